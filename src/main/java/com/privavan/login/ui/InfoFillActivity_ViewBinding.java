/*
 * Binds the grade-and-class form's views to InfoFillActivity's fields and sends clicks from the
 * picker and the submit button to onViewClicked. unbind clears the fields and listeners, and a
 * second unbind throws.
 */
package com.privavan.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds the grade and class form; the grade picker and the submit button share onViewClicked.
 */
public class InfoFillActivity_ViewBinding implements Unbinder {
  private InfoFillActivity target;

  private View[] clickViews;

  public InfoFillActivity_ViewBinding(InfoFillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoFillActivity_ViewBinding(final InfoFillActivity target, View source) {
    this.target = target;

    // container and arrow are looked up as plain View, so only View methods can be used on them
    // without a cast.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.registerWelcomeText = Utils.findRequiredViewAsType(source, R.id.register_welcome_text, "field 'registerWelcomeText'", TextView.class);
    // registerSpinner is a TextView that serves as both a field and a click target, which is why
    // the array reuses it.
    target.registerSpinner = Utils.findRequiredViewAsType(source, R.id.register_spinner, "field 'registerSpinner' and method 'onViewClicked'", TextView.class);
    target.registerClassroom = Utils.findRequiredViewAsType(source, R.id.register_classroom, "field 'registerClassroom'", EditText.class);
    target.arrow = Utils.findRequiredView(source, R.id.register_arrow, "field 'arrow'");
    // The submit button is found by btn_login and kept only in clickViews.
    clickViews = new View[]{target.registerSpinner, Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so onViewClicked must tell the picker and the submit
          // button apart by that view.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    InfoFillActivity target = this.target;
    // The null check makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.registerWelcomeText = null;
    target.registerSpinner = null;
    target.registerClassroom = null;
    target.arrow = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
