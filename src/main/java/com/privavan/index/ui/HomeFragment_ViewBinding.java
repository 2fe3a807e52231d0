/*
 * Binds HomeFragment's tabs, pager, water images, texts and dot images to views found under the
 * given root. It also routes clicks on the three tab containers to the fragment's onViewClick.
 * Each tab view is looked up once, cast into its field and given a debouncing listener. unbind
 * nulls every field and removes the three listeners, and a second unbind throws.
 */
package com.privavan.index.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three fields keep the study, work and test tab views so unbind can detach their
   * listeners.
   */
  private View view2131296459;

  private View view2131296468;

  private View view2131296463;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view's error reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.home_study, "field 'mHomeStudy' and method 'onViewClick'");
    // castView throws if the found view is not a LinearLayout.
    target.mHomeStudy = Utils.castView(view, R.id.home_study, "field 'mHomeStudy'", LinearLayout.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClick can choose the page by the view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_work, "field 'mHomeWork' and method 'onViewClick'");
    target.mHomeWork = Utils.castView(view, R.id.home_work, "field 'mHomeWork'", LinearLayout.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_page, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_test, "field 'mHomeTest' and method 'onViewClick'");
    target.mHomeTest = Utils.castView(view, R.id.home_test, "field 'mHomeTest'", LinearLayout.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.homeWater = Utils.findRequiredViewAsType(source, R.id.home_study_water, "field 'homeWater'", ImageView.class);
    target.testWater = Utils.findRequiredViewAsType(source, R.id.home_test_water, "field 'testWater'", ImageView.class);
    target.workWater = Utils.findRequiredViewAsType(source, R.id.home_work_water, "field 'workWater'", ImageView.class);
    target.homeText = Utils.findRequiredViewAsType(source, R.id.home_study_text, "field 'homeText'", TextView.class);
    target.testText = Utils.findRequiredViewAsType(source, R.id.home_test_text, "field 'testText'", TextView.class);
    target.workText = Utils.findRequiredViewAsType(source, R.id.home_work_text, "field 'workText'", TextView.class);
    target.workPoint = Utils.findRequiredViewAsType(source, R.id.home_work_point, "field 'workPoint'", ImageView.class);
    target.studyPoint = Utils.findRequiredViewAsType(source, R.id.home_study_point, "field 'studyPoint'", ImageView.class);
    target.testPoint = Utils.findRequiredViewAsType(source, R.id.home_test_point, "field 'testPoint'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeStudy = null;
    target.mHomeWork = null;
    target.viewPager = null;
    target.mHomeTest = null;
    target.homeWater = null;
    target.testWater = null;
    target.workWater = null;
    target.homeText = null;
    target.testText = null;
    target.workText = null;
    target.workPoint = null;
    target.studyPoint = null;
    target.testPoint = null;

    // Detaches each tab listener before dropping the reference, so the views no longer reference
    // the fragment.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
