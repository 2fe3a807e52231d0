package com.privavan.index.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds the Me tab's header, module grid and quick entries; every click goes to onViewClick.
 */
public class MeMainFragment_ViewBinding implements Unbinder {
  private MeMainFragment target;

  private View viewMeInfoAvatar;

  private View viewMeSignTv;

  private View viewMeHistoryResultRl;

  private View viewMeLearnAnalysisRl;

  private View viewMeQuestionBankRl;

  private View viewMeRank;

  private View viewScan;

  public MeMainFragment_ViewBinding(final MeMainFragment target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.me_info_avatar, "field 'meInfoAvatar' and method 'onViewClick'");
    target.meInfoAvatar = Utils.castView(view, R.id.me_info_avatar, "field 'meInfoAvatar'", ImageView.class);
    viewMeInfoAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.meInfoName = Utils.findRequiredViewAsType(source, R.id.me_info_name, "field 'meInfoName'", TextView.class);
    target.meInfoPoint = Utils.findRequiredViewAsType(source, R.id.me_info_point, "field 'meInfoPoint'", TextView.class);
    target.meInfoPointProgress = Utils.findRequiredViewAsType(source, R.id.me_info_point_progress, "field 'meInfoPointProgress'", ProgressBar.class);
    target.meInfoCoin = Utils.findRequiredViewAsType(source, R.id.me_info_coin, "field 'meInfoCoin'", TextView.class);
    target.meInfoMedalIcon = Utils.findRequiredViewAsType(source, R.id.me_info_medal_icon, "field 'meInfoMedalIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.me_sign_tv, "field 'meSignTv' and method 'onViewClick'");
    target.meSignTv = Utils.castView(view, R.id.me_sign_tv, "field 'meSignTv'", TextView.class);
    viewMeSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.me_history_result_rl, "method 'onViewClick'");
    viewMeHistoryResultRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_learn_analysis_rl, "method 'onViewClick'");
    viewMeLearnAnalysisRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_question_bank_rl, "method 'onViewClick'");
    viewMeQuestionBankRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rank, "method 'onViewClick'");
    viewMeRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.meInfoAvatar = null;
    target.meInfoName = null;
    target.meInfoPoint = null;
    target.meInfoPointProgress = null;
    target.meInfoCoin = null;
    target.meInfoMedalIcon = null;
    target.recyclerView = null;
    target.meSignTv = null;
    target.container = null;

    viewMeInfoAvatar.setOnClickListener(null);
    viewMeInfoAvatar = null;
    viewMeSignTv.setOnClickListener(null);
    viewMeSignTv = null;
    viewMeHistoryResultRl.setOnClickListener(null);
    viewMeHistoryResultRl = null;
    viewMeLearnAnalysisRl.setOnClickListener(null);
    viewMeLearnAnalysisRl = null;
    viewMeQuestionBankRl.setOnClickListener(null);
    viewMeQuestionBankRl = null;
    viewMeRank.setOnClickListener(null);
    viewMeRank = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
