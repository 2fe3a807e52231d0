/*
 * Binds DailyWorkFragment's list, refresh layout, add-class link and empty view to views found
 * under the given root, and clears them on unbind. This class adds no click listeners; the
 * fragment sets its own in initViewAndData.
 */
package com.privavan.index.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyWorkFragment_ViewBinding implements Unbinder {
  private DailyWorkFragment target;

  public DailyWorkFragment_ViewBinding(DailyWorkFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_work_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.daily_work_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dailyWorkAddClass = Utils.findRequiredViewAsType(source, R.id.daily_work_add_class, "field 'dailyWorkAddClass'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DailyWorkFragment target = this.target;
    // Calling unbind twice throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.dailyWorkAddClass = null;
    target.emptyView = null;
  }
}
