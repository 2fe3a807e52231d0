/*
 * Drop-down popup that lists nine fixed grade labels in a vertical RecyclerView with thin
 * dividers. The constructor first sets window behaviour, then builds the list content. Tapping a
 * row reports the label and its index to the optional listener, then dismisses the popup.
 * Dismissing, by any path that calls dismiss, also reports onDismiss. On API 24 and above,
 * showAsDropDown stretches the popup down to the bottom of the screen.
 */
package com.privavan.login.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.comp.CommonItemDecoration;
import com.privavan.app.util.ResourcesUtils;

import java.util.Arrays;
import java.util.List;

/**
 * @projectName jyot-android
 * @describe 选择年级弹框
 */
public class SelectGradeSpinner extends PopupWindow {

  /**
   * Array order fixes the position index that onClick reports for each label.
   */
  private String[] gradeList = {"\u4e00\u5e74\u7ea7", "\u4e8c\u5e74\u7ea7", "\u4e09\u5e74\u7ea7",
      "\u56db\u5e74\u7ea7", "\u4e94\u5e74\u7ea7", "\u516d\u5e74\u7ea7", "\u4e03\u5e74\u7ea7",
      "\u516b\u5e74\u7ea7", "\u4e5d\u5e74\u7ea7"};

  /**
   * Optional and may be null; both callbacks check for null before calling.
   */
  private OnStateChangeListener listener;

  public SelectGradeSpinner(Context context) {
    super(context);

    init();
    initView(context);
  }

  private void init() {
    this.setOutsideTouchable(true);
    setFocusable(true);
    // A non-null background lets outside touches dismiss the popup on older Android versions.
    setBackgroundDrawable(new BitmapDrawable());
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // With clipping off, the window may extend past the screen edges instead of being shifted to
    // fit.
    setClippingEnabled(false);
    this.setAnimationStyle(R.style.PopupAnimationFromTop);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  private void initView(Context context) {
    View contentView =
        LayoutInflater.from(context)
            .inflate(R.layout.popup_select_grade_spinner, null, false);
    RecyclerView recyclerView = contentView.findViewById(R.id.spinner_recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // Dividers are 0.5dp lines in the hint colour, inset by 15dp on each side through setMargin.
    CommonItemDecoration decoration =
        new CommonItemDecoration(
            context,
            LinearLayoutManager.VERTICAL,
            ResourcesUtils.getDimen(R.dimen.mc_dp_0_5),
            ResourcesUtils.getColor(R.color.login_input_hint_color));
    decoration.setMargin(ResourcesUtils.getDimen(R.dimen.mc_dp_15));
    recyclerView.addItemDecoration(decoration);
    SpinnerAdapter adapter =
        new SpinnerAdapter(Arrays.asList(gradeList), context, R.layout.spinner_item_select);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(
        (holder, position, data) -> {
          if (null != listener) {
            listener.onClick(data, position);
          }
          dismiss();
        });
    setContentView(contentView);
  }

  @Override
  public void showAsDropDown(View anchor) {
    // Example: with a screen height of 1920px and an anchor whose visible bottom is at 400px, the
    // popup height becomes 1520px. Below API 24, the WRAP_CONTENT height from init stays.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Rect rect = new Rect();
      anchor.getGlobalVisibleRect(rect);
      setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
    }
    super.showAsDropDown(anchor);
  }

  @Override
  public void dismiss() {
    // Calls onDismiss after the window closes, on every dismiss call, including the one after an
    // item click.
    super.dismiss();
    if (null != listener) {
      listener.onDismiss();
    }
  }

  public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
    this.listener = onStateChangeListener;
  }

  private class SpinnerAdapter extends BaseAdapter<String> {

    public SpinnerAdapter(List<String> data, Context context, int... layoutIds) {
      super(data, context, layoutIds);
    }

    @Override
    protected void bindData(BaseViewHolder helper, int position, String item) {
      // Each row shows only the label text; the click wiring comes from BaseAdapter.
      TextView tv = helper.getView(R.id.spinner_content);
      tv.setText(item);
    }
  }

  public interface OnStateChangeListener {
    /** 下拉框消失 */
    void onDismiss();

    /** 选中年级 */
    void onClick(String title, int position);
  }
}
