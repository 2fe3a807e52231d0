/*
 * Binds the register form's inputs, checkbox, privacy text and buttons to RegisterActivity's
 * fields. It sends clicks from the register, code and password-visibility buttons to onViewClick.
 * unbind nulls every field and then detaches the listeners through clickViews, and a second unbind
 * throws.
 */
package com.privavan.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;
import com.privavan.app.comp.CountDownTimerView;

/**
 * Binds the register form; the register, code and show-password buttons share onViewClick.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View[] clickViews;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'etLoginMobile'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // The code button has the id ll_code_btn and must be a CountDownTimerView, or the required
    // lookup throws.
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.ll_code_btn, "field 'verifyCode' and method 'onViewClick'", CountDownTimerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    // btnLogin and pwdVisible are both fields and click targets, like verifyCode.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClick'", Button.class);
    target.pwdVisible = Utils.findRequiredViewAsType(source, R.id.btn_pwd_visible, "field 'pwdVisible' and method 'onViewClick'", ImageView.class);
    // All three click targets are already fields, so the array needs no extra lookups; its order
    // is btnLogin, verifyCode, pwdVisible.
    clickViews = new View[]{target.btnLogin, target.verifyCode, target.pwdVisible};
    for (View view : clickViews) {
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
    RegisterActivity target = this.target;
    // The null check makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginName = null;
    target.etLoginMobile = null;
    target.etLoginCode = null;
    target.etLoginPwd = null;
    target.verifyCode = null;
    target.checkBox = null;
    target.tvPrivate = null;
    target.btnLogin = null;
    target.pwdVisible = null;

    // This still works after the fields were nulled above, because clickViews holds its own
    // references to the views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
