/*
 * Points IndexActivity's tab layout and pager fields at their views and clears both fields again
 * on unbind.
 */
package com.privavan.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.R;
import com.privavan.app.comp.NoScrollViewPager;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    // Without a given root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field.
    target.tlIndexTabsTab = Utils.findRequiredViewAsType(source, R.id.tl_index_tabs_Tab, "field 'tlIndexTabsTab'", TabLayout.class);
    target.vpIndexContainer = Utils.findRequiredViewAsType(source, R.id.vp_index_container, "field 'vpIndexContainer'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind fails here, since the target was dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlIndexTabsTab = null;
    target.vpIndexContainer = null;
  }
}
