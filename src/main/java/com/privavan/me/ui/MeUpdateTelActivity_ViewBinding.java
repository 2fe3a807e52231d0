/*
 * Binds the phone-change screen into MeUpdateTelActivity: three EditTexts, two RelativeLayouts, an
 * eye icon and a countdown button. Four views share onViewClicked (the icon, the countdown button,
 * confirm and next), and the handler gets the clicked view and must branch on it. All lookups
 * happen in the constructor, and unbind reverses them exactly once.
 */
package com.privavan.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.privavan.app.comp.CountDownTimerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds both steps of the phone change; buttons go to onViewClicked.
 */
public class MeUpdateTelActivity_ViewBinding implements Unbinder {
  private MeUpdateTelActivity target;

  private View viewMeUpdateTelVisible;

  private View viewMeUpdateTelCodeBtn;

  private View viewMeUpdateTelConfirmBtn;

  private View viewMeUpdateTelNextBtn;

  /**
   * Reads from the window's decor view, so call it only after the content view is set.
   */
  public MeUpdateTelActivity_ViewBinding(MeUpdateTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeUpdateTelActivity_ViewBinding(final MeUpdateTelActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once for both uses; castView then requires an ImageView and throws
    // IllegalStateException otherwise.
    view = Utils.findRequiredView(source, R.id.me_update_tel_visible, "field 'meUpdateTelVisible' and method 'onViewClicked'");
    target.meUpdateTelVisible = Utils.castView(view, R.id.me_update_tel_visible, "field 'meUpdateTelVisible'", ImageView.class);
    viewMeUpdateTelVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meUpdateTelPwdLayout = Utils.findRequiredViewAsType(source, R.id.me_update_tel_pwd_layout, "field 'meUpdateTelPwdLayout'", RelativeLayout.class);
    target.meUpdateTel = Utils.findRequiredViewAsType(source, R.id.me_update_tel, "field 'meUpdateTel'", EditText.class);
    target.meUpdateTelCode = Utils.findRequiredViewAsType(source, R.id.me_update_tel_code, "field 'meUpdateTelCode'", EditText.class);
    target.meUpdateTelLayout = Utils.findRequiredViewAsType(source, R.id.me_update_tel_layout, "field 'meUpdateTelLayout'", RelativeLayout.class);
    target.meUpdateTelPwd = Utils.findRequiredViewAsType(source, R.id.me_update_tel_pwd, "field 'meUpdateTelPwd'", EditText.class);
    // The button must be a CountDownTimerView from the app's comp package; the activity gets it
    // with that type while clicks still arrive as a plain View.
    view = Utils.findRequiredView(source, R.id.me_update_tel_code_btn, "field 'verifyCode' and method 'onViewClicked'");
    target.verifyCode = Utils.castView(view, R.id.me_update_tel_code_btn, "field 'verifyCode'", CountDownTimerView.class);
    viewMeUpdateTelCodeBtn = view;
    // Debounced, so a second tap before the main looper re-enables clicks does not reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm and next have no activity field; only this class keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.me_update_tel_confirm_btn, "method 'onViewClicked'");
    viewMeUpdateTelConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_update_tel_next_btn, "method 'onViewClicked'");
    viewMeUpdateTelNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Activity fields go first, then the listeners are detached, since each one holds the activity.
   */
  @Override
  public void unbind() {
    MeUpdateTelActivity target = this.target;
    // A repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meUpdateTelVisible = null;
    target.meUpdateTelPwdLayout = null;
    target.meUpdateTel = null;
    target.meUpdateTelCode = null;
    target.meUpdateTelLayout = null;
    target.meUpdateTelPwd = null;
    target.verifyCode = null;

    viewMeUpdateTelVisible.setOnClickListener(null);
    viewMeUpdateTelVisible = null;
    viewMeUpdateTelCodeBtn.setOnClickListener(null);
    viewMeUpdateTelCodeBtn = null;
    viewMeUpdateTelConfirmBtn.setOnClickListener(null);
    viewMeUpdateTelConfirmBtn = null;
    viewMeUpdateTelNextBtn.setOnClickListener(null);
    viewMeUpdateTelNextBtn = null;
  }
}
