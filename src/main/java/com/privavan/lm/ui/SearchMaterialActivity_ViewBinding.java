/*
 * Binds SearchMaterialActivity to its layout. Starting from a root view, it looks up each view
 * field by id, and Butter Knife's findRequired calls throw when an id is absent. It routes the
 * clear and cancel buttons to onViewClick through debouncing listeners. unbind nulls every field
 * and detaches both listeners, and it may run only once.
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

public class SearchMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SearchMaterialActivity target;

  /**
   * Kept only so unbind can remove the clear button's listener.
   */
  private View view2131296537;

  /**
   * Kept only so unbind can remove the cancel button's listener.
   */
  private View view2131296536;

  @UiThread
  public SearchMaterialActivity_ViewBinding(SearchMaterialActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMaterialActivity_ViewBinding(final SearchMaterialActivity target, View source) {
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
    view2131296537 = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before onViewClick
    // is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_search_history_cancel, "method 'onViewClick'");
    view2131296536 = view;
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
    SearchMaterialActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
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

    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
