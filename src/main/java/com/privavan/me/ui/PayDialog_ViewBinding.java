/*
 * Generated ButterKnife binding for PayDialog. It looks up the user name text, the close image and
 * the recycler view in the inflated layout, routes close clicks to onViewClicked, and unbind
 * undoes all of it.
 */
package com.privavan.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View closeView;

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    target.mUserNamePay = Utils.findRequiredViewAsType(source, R.id.user_name_pay, "field 'mUserNamePay'", TextView.class);
    View view;
    // Required lookup: a layout without this id throws instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mPayRecyclerview = Utils.findRequiredViewAsType(source, R.id.pay_recyclerview, "field 'mPayRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNamePay = null;
    target.mClose = null;
    target.mPayRecyclerview = null;

    // Removing the listener drops the reference back to the dialog that the click handler holds.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
