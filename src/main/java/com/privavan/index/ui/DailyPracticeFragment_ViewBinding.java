/*
 * Binds a DailyPracticeFragment's view fields to views found under the given root, and sends
 * clicks on the practice_select view to the fragment's onViewClick. unbind then clears those
 * fields and detaches the listener. ButterKnife's findRequired* helpers throw if an id is missing
 * or a view has the wrong type, so the root must already hold the inflated layout.
 */
package com.privavan.index.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyPracticeFragment_ViewBinding implements Unbinder {
  private DailyPracticeFragment target;

  /**
   * Holds the practice_select view that got the click listener, so unbind can detach it after the
   * fragment fields are cleared.
   */
  private View view2131296704;

  public DailyPracticeFragment_ViewBinding(final DailyPracticeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.daily_practice_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.practice_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.practice_category, "field 'textView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    // The quoted description only appears in the error thrown when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.practice_select, "method 'onViewClick'");
    view2131296704 = view;
    // ButterKnife's debouncing listener drops taps that arrive while an earlier one is still being
    // handled, so rapid taps call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    DailyPracticeFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.container = null;
    target.recyclerView = null;
    target.textView = null;
    target.emptyView = null;

    // Clears the listener so the view no longer holds the anonymous class, which references the
    // fragment.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
  }
}
