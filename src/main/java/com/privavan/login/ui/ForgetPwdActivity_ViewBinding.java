/*
 * Binds the forgotten-password activity's views to its fields and routes clicks from three buttons
 * to its onViewClick. The constructor looks up every view, and unbind clears the fields and
 * detaches the listeners. Each binding must be unbound at most once, because a second call throws.
 */
package com.privavan.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;
import com.privavan.app.comp.CountDownTimerView;

/**
 * Binds both steps of the forgotten-password form; the code button and the two confirm buttons
 * share onViewClick.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View[] clickViews;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The lookup uses the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or its view has another type, instead of
    // leaving the field null.
    target.forgetPwdLayout = Utils.findRequiredViewAsType(source, R.id.forget_pwd_layout, "field 'forgetPwdLayout'", RelativeLayout.class);
    target.resetPwdLayout = Utils.findRequiredViewAsType(source, R.id.reset_pwd_layout, "field 'resetPwdLayout'", RelativeLayout.class);
    target.forgetPwdUpdateTelEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_update_tel_et, "field 'forgetPwdUpdateTelEt'", EditText.class);
    target.forgetPwdUpdateTelCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_update_tel_code_et, "field 'forgetPwdUpdateTelCodeEt'", EditText.class);
    target.resetPwdUpdateTelEt = Utils.findRequiredViewAsType(source, R.id.reset_pwd_update_tel_et, "field 'resetPwdUpdateTelEt'", EditText.class);
    target.resetPwdUpdateTelCodeEt = Utils.findRequiredViewAsType(source, R.id.reset_pwd_update_tel_code_et, "field 'resetPwdUpdateTelCodeEt'", EditText.class);
    // verifyCode is both a field and a click target, so it is reused in the array. The two confirm
    // buttons are kept only in clickViews.
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.forget_pwd_update_tel_code_btn, "field 'verifyCode' and method 'onViewClick'", CountDownTimerView.class);
    clickViews = new View[]{target.verifyCode,
        Utils.findRequiredView(source, R.id.forget_pwd_update_tel_confirm_btn, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.reset_pwd_update_tel_confirm_btn, "method 'onViewClick'")};
    for (View view : clickViews) {
      // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap reaches onViewClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so onViewClick must tell the three buttons apart by
          // that view.
          target.onViewClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing this.target before clearing the fields makes a second unbind fail here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPwdLayout = null;
    target.resetPwdLayout = null;
    target.forgetPwdUpdateTelEt = null;
    target.forgetPwdUpdateTelCodeEt = null;
    target.resetPwdUpdateTelEt = null;
    target.resetPwdUpdateTelCodeEt = null;
    target.verifyCode = null;

    // Detaching the listeners drops the anonymous classes' references to the activity that the
    // views held.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
