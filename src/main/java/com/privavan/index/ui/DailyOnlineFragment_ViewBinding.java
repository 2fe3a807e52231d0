/*
 * Connects DailyOnlineFragment's annotated fields to views found under the given source view, and
 * routes clicks on the two tab layouts to onViewClick. unbind undoes all of it: it nulls the
 * fields and detaches both click listeners. One instance serves one binding, and a second unbind
 * throws IllegalStateException.
 */
package com.privavan.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

public class DailyOnlineFragment_ViewBinding implements Unbinder {
  private DailyOnlineFragment target;

  /**
   * Keeps the mole tab layout so unbind can detach the click listener set on it.
   */
  private View view2131296378;

  /**
   * Keeps the enter tab layout for the same reason.
   */
  private View view2131296375;

  @UiThread
  public DailyOnlineFragment_ViewBinding(final DailyOnlineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is absent or has another
    // type, so a layout change surfaces as a clear failure at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.daily_online_viewPage, "field 'viewPager'", ViewPager.class);
    target.mEnterExam = Utils.findRequiredViewAsType(source, R.id.daily_enter_exam, "field 'mEnterExam'", TextView.class);
    target.mEnterExamIv = Utils.findRequiredViewAsType(source, R.id.daily_enter_exam_iv, "field 'mEnterExamIv'", ImageView.class);
    target.mMoleExam = Utils.findRequiredViewAsType(source, R.id.daily_mole_exam, "field 'mMoleExam'", TextView.class);
    target.mMoleExamIv = Utils.findRequiredViewAsType(source, R.id.daily_mole_exam_iv, "field 'mMoleExamIv'", ImageView.class);
    // The layout is looked up once and then used both for the field and for the click handler,
    // hence findRequiredView followed by castView rather than one typed lookup.
    view = Utils.findRequiredView(source, R.id.daily_mole_layout, "field 'moleLayout' and method 'onViewClick'");
    target.moleLayout = Utils.castView(view, R.id.daily_mole_layout, "field 'moleLayout'", LinearLayout.class);
    view2131296378 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so a double tap
    // does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_enter_layout, "field 'enterLayout' and method 'onViewClick'");
    target.enterLayout = Utils.castView(view, R.id.daily_enter_layout, "field 'enterLayout'", LinearLayout.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent, so the null check above rejects any later
    // call.
    this.target = null;

    target.viewPager = null;
    target.mEnterExam = null;
    target.mEnterExamIv = null;
    target.mMoleExam = null;
    target.mMoleExamIv = null;
    target.moleLayout = null;
    target.enterLayout = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
