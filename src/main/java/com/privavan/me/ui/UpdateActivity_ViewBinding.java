/*
 * Binds the update screen's text and two buttons into UpdateActivity; both buttons call
 * onViewClicked with the clicked view, so the handler tells them apart by id. Lookups happen in
 * the constructor, and unbind undoes them once.
 */
package com.privavan.me.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds the update notice and its two buttons.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View viewUpdateNow;

  private View viewUpdateAfter;

  /**
   * Uses the decor view, so the content view must already be set.
   */
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mUpdateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'mUpdateContent'", TextView.class);
    // Fetched once, then castView requires a Button; any other type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.update_now, "field 'mUpdateNow' and method 'onViewClicked'");
    target.mUpdateNow = Utils.castView(view, R.id.update_now, "field 'mUpdateNow'", Button.class);
    viewUpdateNow = view;
    // Debounced: a quick second tap is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_after, "field 'mUpdateAfter' and method 'onViewClicked'");
    target.mUpdateAfter = Utils.castView(view, R.id.update_after, "field 'mUpdateAfter'", Button.class);
    viewUpdateAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields before detaching the listeners; a second call throws at the null check.
   */
  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateContent = null;
    target.mUpdateNow = null;
    target.mUpdateAfter = null;

    viewUpdateNow.setOnClickListener(null);
    viewUpdateNow = null;
    viewUpdateAfter.setOnClickListener(null);
    viewUpdateAfter = null;
  }
}
