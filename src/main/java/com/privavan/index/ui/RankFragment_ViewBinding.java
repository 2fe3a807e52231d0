/*
 * Ties a RankFragment to the root view it is given. Every view field is looked up by id, and the
 * share and medal buttons call onViewClick. Unlike the activity binding, it has only the
 * constructor that takes an explicit source view. unbind works once, nulling the fields and
 * detaching both listeners, and throws on a repeat call.
 */
package com.privavan.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Kept only so that unbind can detach the share and medal buttons' listeners.
   */
  private View view7f0901e6;

  private View view7f0901e4;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source, naming the field in the message, so a
    // mismatched layout fails during binding.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.rank_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'viewPager'", ViewPager.class);
    target.rankMeAvatar = Utils.findRequiredViewAsType(source, R.id.rank_me_avatar, "field 'rankMeAvatar'", ImageView.class);
    target.rankMeName = Utils.findRequiredViewAsType(source, R.id.rank_me_name, "field 'rankMeName'", TextView.class);
    target.rankMeCredit = Utils.findRequiredViewAsType(source, R.id.rank_me_credit, "field 'rankMeCredit'", TextView.class);
    target.rankMeSchool = Utils.findRequiredViewAsType(source, R.id.rank_me_school, "field 'rankMeSchool'", TextView.class);
    target.rankMeChange = Utils.findRequiredViewAsType(source, R.id.rank_me_change, "field 'rankMeChange'", TextView.class);
    target.rankMePlace = Utils.findRequiredViewAsType(source, R.id.rank_me_place, "field 'rankMePlace'", TextView.class);
    target.rankMeLayout = Utils.findRequiredView(source, R.id.rank_me_layout, "field 'rankMeLayout'");
    target.rankMeInfoLayout = Utils.findRequiredView(source, R.id.rank_me_info_layout, "field 'rankMeInfoLayout'");
    view = Utils.findRequiredView(source, R.id.rank_share_btn, "method 'onViewClick'");
    view7f0901e6 = view;
    // Both buttons share one handler, which onViewClick tells apart by view id. The debouncing
    // listener drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_medal_btn, "method 'onViewClick'");
    view7f0901e4 = view;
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
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rankMeAvatar = null;
    target.rankMeName = null;
    target.rankMeCredit = null;
    target.rankMeSchool = null;
    target.rankMeChange = null;
    target.rankMePlace = null;
    target.rankMeLayout = null;
    target.rankMeInfoLayout = null;

    // Dropping the listeners removes the button views' hold on the fragment through the target
    // they capture.
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
  }
}
