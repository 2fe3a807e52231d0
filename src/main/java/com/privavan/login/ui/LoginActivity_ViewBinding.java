/*
 * Binds LoginActivity's checkboxes, inputs and privacy text to its fields, and sends clicks from
 * five buttons to onViewClick. Views come from the window's decor view unless a source is given.
 * unbind nulls the fields and detaches every listener, and a second unbind throws.
 */
package com.privavan.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds the login form; the login, forget, register, QQ and WeChat buttons share onViewClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View[] clickViews;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.cbSave = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cbSave'", CheckBox.class);
    target.mLoginNameEt = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mLoginNameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mPasswordEt'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    // None of these five buttons is a field, so they are found by id in a loop, and clickViews[i]
    // is the view for ids[i].
    int[] ids = {R.id.btn_login, R.id.tv_pwd_forget, R.id.tv_register, R.id.iv_third_sign_qq, R.id.iv_third_sign_weixin};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so onViewClick must tell the five buttons apart by that
          // view.
          target.onViewClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSave = null;
    target.mLoginNameEt = null;
    target.mPasswordEt = null;
    target.checkBox = null;
    target.tvPrivate = null;

    // clickViews is the only reference to the five buttons, so it is needed here to detach their
    // listeners.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
