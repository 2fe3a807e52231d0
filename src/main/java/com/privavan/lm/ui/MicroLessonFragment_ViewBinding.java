/*
 * Connects MicroLessonFragment's three view fields to the views under a given root and clears them
 * on unbind. Each lookup throws an exception that names the field if the id is missing or has the
 * wrong type.
 */
package com.privavan.lm.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MicroLessonFragment_ViewBinding implements Unbinder {
  private MicroLessonFragment target;

  @UiThread
  public MicroLessonFragment_ViewBinding(MicroLessonFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ml_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ml_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    MicroLessonFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
