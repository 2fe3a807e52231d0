/*
 * Binds the recharge screen into PayActivity: title bar, tab indicator and pager, three radio
 * buttons, a terms check box, the pay button and a set of price, QR image and text views. Five
 * views (the three radios, the terms text and the pay button) call onViewClicked with the clicked
 * view; the check box and the rest only hold data. The constructor does every lookup, and unbind
 * reverses it once.
 */
package com.privavan.me.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds the recharge screen; the pay choices, pay button and terms link go to onViewClicked.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewWechatRadio;

  private View viewAlipayRadio;

  private View viewPayInsteadRadio;

  private View viewPayWeb;

  private View viewPayButton;

  /**
   * Reads from the window's decor view, so the content view must be set first.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mReturnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'mReturnBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The indicator and pager are only bound here; linking them is left to the activity.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.nonePager = Utils.findRequiredViewAsType(source, R.id.none_pager, "field 'nonePager'", ViewPager.class);
    // Each radio is also a click source, so it is fetched once and castView then checks that it is
    // a RadioButton, throwing IllegalStateException for any other type.
    view = Utils.findRequiredView(source, R.id.wechat_radio, "field 'mWechatRadio' and method 'onViewClicked'");
    target.mWechatRadio = Utils.castView(view, R.id.wechat_radio, "field 'mWechatRadio'", RadioButton.class);
    viewWechatRadio = view;
    // A RadioButton toggles its checked state before its click listener runs, so onViewClicked
    // already sees the new state; a second click before the main thread re-enables clicks is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_radio, "field 'mAlipayRadio' and method 'onViewClicked'");
    target.mAlipayRadio = Utils.castView(view, R.id.alipay_radio, "field 'mAlipayRadio'", RadioButton.class);
    viewAlipayRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_instead_radio, "field 'mInsteadRadio' and method 'onViewClicked'");
    target.mInsteadRadio = Utils.castView(view, R.id.pay_instead_radio, "field 'mInsteadRadio'", RadioButton.class);
    viewPayInsteadRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The terms box has no listener here, so the activity can only read its state, not react to it
    // on click.
    target.mCheckTerms = Utils.findRequiredViewAsType(source, R.id.check_terms, "field 'mCheckTerms'", CheckBox.class);
    // A TextView used as a click target; it must still be a TextView or the cast throws.
    view = Utils.findRequiredView(source, R.id.pay_web, "field 'mPayWeb' and method 'onViewClicked'");
    target.mPayWeb = Utils.castView(view, R.id.pay_web, "field 'mPayWeb'", TextView.class);
    viewPayWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button shares the same handler, so onViewClicked must check the view's id.
    view = Utils.findRequiredView(source, R.id.pay_button, "field 'mPayButton' and method 'onViewClicked'");
    target.mPayButton = Utils.castView(view, R.id.pay_button, "field 'mPayButton'", Button.class);
    viewPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as ViewGroup, so any container type may carry these ids.
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", ViewGroup.class);
    target.mInsteadLayout = Utils.findRequiredViewAsType(source, R.id.instead_layout, "field 'mInsteadLayout'", ViewGroup.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPrice'", TextView.class);
    target.mPayInsteadQrCode = Utils.findRequiredViewAsType(source, R.id.pay_instead_qr_code, "field 'mPayInsteadQrCode'", ImageView.class);
    target.mPayInsteadDesc = Utils.findRequiredViewAsType(source, R.id.pay_instead_desc, "field 'mPayInsteadDesc'", TextView.class);
    target.mPayInsteadAmount = Utils.findRequiredViewAsType(source, R.id.pay_instead_amount, "field 'mPayInsteadAmount'", TextView.class);
  }

  /**
   * Clears all sixteen activity fields, then detaches the five listeners, each of which holds the
   * activity.
   */
  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturnBtn = null;
    target.mTitle = null;
    target.magicIndicator = null;
    target.nonePager = null;
    target.mWechatRadio = null;
    target.mAlipayRadio = null;
    target.mInsteadRadio = null;
    target.mCheckTerms = null;
    target.mPayWeb = null;
    target.mPayButton = null;
    target.mPayLayout = null;
    target.mInsteadLayout = null;
    target.mPayPrice = null;
    target.mPayInsteadQrCode = null;
    target.mPayInsteadDesc = null;
    target.mPayInsteadAmount = null;

    // These private fields point to the same views as the activity fields cleared above, so the
    // listeners can still be removed after those are nulled.
    viewWechatRadio.setOnClickListener(null);
    viewWechatRadio = null;
    viewAlipayRadio.setOnClickListener(null);
    viewAlipayRadio = null;
    viewPayInsteadRadio.setOnClickListener(null);
    viewPayInsteadRadio = null;
    viewPayWeb.setOnClickListener(null);
    viewPayWeb = null;
    viewPayButton.setOnClickListener(null);
    viewPayButton = null;
  }
}
