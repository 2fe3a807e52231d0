/*
 * Binds WelcomeActivity's banner and button layout, and sends clicks from the login and register
 * guide buttons to onViewClicked. Unlike the array-based bindings, it keeps each button in its own
 * field so unbind can detach them one by one. A second unbind throws.
 */
package com.privavan.login.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmetra.android.mc.comp.convenientbanner.ConvenientBanner;
import com.privavan.R;

/**
 * Binds the guide banner and the button area; both guide buttons go to onViewClicked.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * loginView and registerView are kept only so unbind can remove their listeners, since the
   * activity has no fields for them.
   */
  private View loginView;

  private View registerView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressWarnings("unchecked")
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    // One local variable is reused for both buttons, and each is saved to its field before the
    // variable is overwritten.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.btnLayout = Utils.findRequiredView(source, R.id.guide_button_layout, "field 'btnLayout'");
    view = Utils.findRequiredView(source, R.id.guide_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method with the clicked view, so onViewClicked must tell them
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the null check above.
    this.target = null;

    target.banner = null;
    target.btnLayout = null;

    // Each listener is detached before its field is nulled, because the field is the only
    // reference to the button.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
