/*
 * Assigns DailyOnlineTestFragment's list, refresh layout and empty view from the source view,
 * failing at bind time if any is missing or of another type. unbind clears them again; no click
 * handlers are involved.
 */
package com.privavan.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyOnlineTestFragment_ViewBinding implements Unbinder {
  private DailyOnlineTestFragment target;

  @UiThread
  public DailyOnlineTestFragment_ViewBinding(DailyOnlineTestFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.online_test_recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.online_test_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyOnlineTestFragment target = this.target;
    // Each binding may be cleared once; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
