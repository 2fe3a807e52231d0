/*
 * Binds SearchCourseActivity's view fields and its two click handlers to the views of a layout,
 * and undoes all of it on unbind. The one-argument constructor uses the activity's window decor
 * view as the root, so it must run after the content view is set. Each lookup throws with a
 * message naming the field or method when an id is missing or has the wrong type. Both buttons use
 * debouncing listeners that pass the clicked view to onViewClick, which tells clear from cancel by
 * id.
 */
package com.privavan.lm.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;
import com.privavan.app.comp.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCourseActivity_ViewBinding implements Unbinder {
  private SearchCourseActivity target;

  /**
   * The two button views are kept only so that unbind can remove their listeners.
   */
  private View viewHistoryClear;

  private View viewHistoryCancel;

  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    // Binding before setContentView would find none of the required views and would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.lm_search_history_flow, "field 'flowLayout'", TagFlowLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.lm_search_et, "field 'searchEt'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lm_search_content_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lm_search_content_list, "field 'recyclerView'", RecyclerView.class);
    target.searchHistoryLayout = Utils.findRequiredView(source, R.id.lm_search_history_layout, "field 'searchHistoryLayout'");
    target.searchContentLayout = Utils.findRequiredView(source, R.id.lm_search_content_layout, "field 'searchContentLayout'");
    target.searchContentHeader = Utils.findRequiredViewAsType(source, R.id.lm_search_content_header, "field 'searchContentHeader'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.lm_search_history_clear, "method 'onViewClick'");
    viewHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_search_history_cancel, "method 'onViewClick'");
    viewHistoryCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCourseActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.searchEt = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.searchHistoryLayout = null;
    target.searchContentLayout = null;
    target.searchContentHeader = null;
    target.emptyView = null;

    // Removing the listeners stops later clicks from reaching the activity after unbinding; the
    // view references are then dropped as well.
    viewHistoryClear.setOnClickListener(null);
    viewHistoryClear = null;
    viewHistoryCancel.setOnClickListener(null);
    viewHistoryCancel = null;
  }
}
