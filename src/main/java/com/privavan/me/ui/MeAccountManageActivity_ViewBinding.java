package com.privavan.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds the account rows; every row goes to onViewClick.
 */
public class MeAccountManageActivity_ViewBinding implements Unbinder {
  private MeAccountManageActivity target;

  private View viewMeAccountTelLayout;

  private View viewMeAccountPwdLayout;

  private View viewMeAccountQqLayout;

  private View viewMeAccountWxLayout;

  public MeAccountManageActivity_ViewBinding(MeAccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeAccountManageActivity_ViewBinding(final MeAccountManageActivity target, View source) {
    this.target = target;

    View view;
    target.meAccountTel = Utils.findRequiredViewAsType(source, R.id.me_account_tel, "field 'meAccountTel'", TextView.class);
    target.qqAccount = Utils.findRequiredViewAsType(source, R.id.me_account_qq, "field 'qqAccount'", TextView.class);
    target.wxAccount = Utils.findRequiredViewAsType(source, R.id.me_account_wx, "field 'wxAccount'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    view = Utils.findRequiredView(source, R.id.me_account_tel_layout, "method 'onViewClick'");
    viewMeAccountTelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_pwd_layout, "method 'onViewClick'");
    viewMeAccountPwdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_qq_layout, "method 'onViewClick'");
    viewMeAccountQqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_wx_layout, "method 'onViewClick'");
    viewMeAccountWxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeAccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meAccountTel = null;
    target.qqAccount = null;
    target.wxAccount = null;
    target.container = null;

    viewMeAccountTelLayout.setOnClickListener(null);
    viewMeAccountTelLayout = null;
    viewMeAccountPwdLayout.setOnClickListener(null);
    viewMeAccountPwdLayout = null;
    viewMeAccountQqLayout.setOnClickListener(null);
    viewMeAccountQqLayout = null;
    viewMeAccountWxLayout.setOnClickListener(null);
    viewMeAccountWxLayout = null;
  }
}
