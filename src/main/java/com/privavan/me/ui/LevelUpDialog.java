/*
 * Builds a centered level-up dialog. newInstance packs the credit and level name into the
 * arguments. onCreateView binds the views, starts an endless spin on the shine image and fills
 * both texts from those arguments. onDestroyView stops the spin and releases the bindings, and the
 * button dismisses the dialog.
 */
package com.privavan.me.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privavan.R;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.me.widget.BaseDialog;

public class LevelUpDialog extends BaseDialog {
  ImageView mLevelupIcon;
  TextView mLevelupPoint;
  TextView mLevelupText;
  Button mLevelupButton;
  ImageView buddhaShiny;
  ObjectAnimator rotation;

  Unbinder unbinder;

  /**
   * 创建升级弹窗
   * @param credit 积分
   * @param levelName 等级名称
   */
  public static LevelUpDialog newInstance(int credit, String levelName) {
    LevelUpDialog levelUpDialog = new LevelUpDialog();
    Bundle args = new Bundle();
    args.putInt("credit", credit);
    args.putString("levelName", levelName);
    levelUpDialog.setArguments(args);
    return levelUpDialog;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.levelup_dialog;
  }

  @Override
  protected void init() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding must come before the animator and text calls below, since they use the bound views.
    unbinder = ButterKnife.bind(this, rootView);
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setWindowAnimations(R.style.PopupScaleAnimation);
    }
    // One full turn every 8000 ms with a linear interpolator and infinite repeats gives a steady
    // spin that stops only when cancelled.
    rotation = ObjectAnimator.ofFloat(buddhaShiny, "rotation",0f,360f);
    //设置动画运行的时长
    rotation.setDuration(8000);
    rotation.setInterpolator(new LinearInterpolator());
    //设置动画重复播放次数
    rotation.setRepeatCount(ValueAnimator.INFINITE);
    rotation.start();

    // These keys must match the ones written in newInstance.
    String levelName = getArguments().getString("levelName");
    int credit = getArguments().getInt("credit");
    mLevelupPoint.setText(String.valueOf(credit));
    mLevelupText.setText(ResourcesUtils.getString(R.string.home_credit_level_up, levelName));
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // The animator repeats forever, so it is cancelled before the view goes away; unbinding runs
    // last, after the superclass teardown.
    rotation.cancel();
    super.onDestroyView();
    unbinder.unbind();
  }

  public void onViewClicked() {
    dismiss();
  }

  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }
}
