/*
 * Binds the password-change screen: three EditTexts, two RelativeLayouts and an eye icon become
 * MeUpdatePwdActivity fields, and the icon plus the confirm and next buttons all call
 * onViewClicked with the clicked view. The constructor fills everything up front; unbind clears
 * the fields, detaches the three listeners and may run only once.
 */
package com.privavan.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds both steps of the password change; buttons go to onViewClicked.
 */
public class MeUpdatePwdActivity_ViewBinding implements Unbinder {
  private MeUpdatePwdActivity target;

  private View viewMeUpdatePwdVisible;

  private View viewMeUpdatePwdConfirmBtn;

  private View viewMeUpdatePwdNextBtn;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public MeUpdatePwdActivity_ViewBinding(MeUpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeUpdatePwdActivity_ViewBinding(final MeUpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source: it is looked up once, then castView checks
    // that it is an ImageView and throws IllegalStateException if the layout gives it another
    // type.
    view = Utils.findRequiredView(source, R.id.me_update_pwd_visible, "field 'meUpdatePwdVisible' and method 'onViewClicked'");
    target.meUpdatePwdVisible = Utils.castView(view, R.id.me_update_pwd_visible, "field 'meUpdatePwdVisible'", ImageView.class);
    viewMeUpdatePwdVisible = view;
    // Debounced: another click before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inputs and layouts get no listeners, but a missing id still throws as for the clickable
    // views.
    target.meUpdatePwdConfirmEt = Utils.findRequiredViewAsType(source, R.id.me_update_pwd_confirm_et, "field 'meUpdatePwdConfirmEt'", EditText.class);
    target.meUpdatePwdLayout = Utils.findRequiredViewAsType(source, R.id.me_update_pwd_layout, "field 'meUpdatePwdLayout'", RelativeLayout.class);
    target.meUpdatePwdNewEt = Utils.findRequiredViewAsType(source, R.id.me_update_pwd_new_et, "field 'meUpdatePwdNewEt'", EditText.class);
    target.meVerifyPwdLayout = Utils.findRequiredViewAsType(source, R.id.me_verify_pwd_layout, "field 'meVerifyPwdLayout'", RelativeLayout.class);
    target.meVerifyPwdEt = Utils.findRequiredViewAsType(source, R.id.me_verify_pwd_et, "field 'meVerifyPwdEt'", EditText.class);
    // The activity holds no field for confirm or next; the private field here exists so unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.me_update_pwd_confirm_btn, "method 'onViewClicked'");
    viewMeUpdatePwdConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_update_pwd_next_btn, "method 'onViewClicked'");
    viewMeUpdatePwdNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fields are cleared before listeners are removed; each listener holds the activity, so
   * detaching them releases it from the views.
   */
  @Override
  public void unbind() {
    MeUpdatePwdActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meUpdatePwdVisible = null;
    target.meUpdatePwdConfirmEt = null;
    target.meUpdatePwdLayout = null;
    target.meUpdatePwdNewEt = null;
    target.meVerifyPwdLayout = null;
    target.meVerifyPwdEt = null;

    viewMeUpdatePwdVisible.setOnClickListener(null);
    viewMeUpdatePwdVisible = null;
    viewMeUpdatePwdConfirmBtn.setOnClickListener(null);
    viewMeUpdatePwdConfirmBtn = null;
    viewMeUpdatePwdNextBtn.setOnClickListener(null);
    viewMeUpdatePwdNextBtn = null;
  }
}
