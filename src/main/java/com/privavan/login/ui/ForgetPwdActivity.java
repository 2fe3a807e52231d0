/*
 * Runs a two-step password reset: the first screen takes a phone number and SMS code, and the
 * second takes the entries that are sent to reset the password. Each click goes to LoginPresenter,
 * which calls back through the LoginView methods. A sent code starts the resend countdown, a
 * passed check swaps to the reset screen, and a finished reset shows a toast and closes the
 * activity. Both steps share mobilePhone, and Back on the second screen returns to the first step.
 */
package com.privavan.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.comp.CountDownTimerView;
import com.privavan.app.util.RegUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.ViewUtil;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;
import com.privavan.login.view.LoginView;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {

    RelativeLayout forgetPwdLayout;
    RelativeLayout resetPwdLayout;
    EditText forgetPwdUpdateTelEt;
    EditText forgetPwdUpdateTelCodeEt;
    EditText resetPwdUpdateTelEt;
    EditText resetPwdUpdateTelCodeEt;
    CountDownTimerView verifyCode;
    /**
     * Set when the code check is submitted and read by the reset step. It is cleared whenever the
     * first screen is shown again.
     */
    private String mobilePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        showForgetPwdLayout();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_update_tel_code_btn:
                // A code is requested only when the field is filled and RegUtil accepts the
                // number; otherwise nothing is sent from here.
                if (ViewUtil.isInfoNotEmpty(this, forgetPwdUpdateTelEt)) {
                    if(RegUtil.isMobileValidate(forgetPwdUpdateTelEt.getText().toString())){
                        mPresenter.requestSmsCodeWithoutCheck(forgetPwdUpdateTelEt.getText().toString(), true);
                    }
                }
                break;
            case R.id.forget_pwd_update_tel_confirm_btn:
                if (ViewUtil.isInfoNotEmpty(this, forgetPwdUpdateTelEt, forgetPwdUpdateTelCodeEt)) {
                    // Saved before the check runs, so the reset step can still send this number
                    // after the reset screen replaces the first one.
                    mobilePhone = forgetPwdUpdateTelEt.getText().toString();
                    mPresenter.chkSmsCode(forgetPwdUpdateTelEt.getText().toString(), forgetPwdUpdateTelCodeEt.getText()
                            .toString());
                }
                break;
            case R.id.reset_pwd_update_tel_confirm_btn:
                if (ViewUtil.isInfoNotEmpty(this, resetPwdUpdateTelEt, resetPwdUpdateTelCodeEt)) {
                    // The third argument is the number saved at the check step. The reset screen
                    // only appears after that check succeeds.
                    mPresenter.forgetPwd(resetPwdUpdateTelEt.getText().toString(), resetPwdUpdateTelCodeEt.getText()
                            .toString(), mobilePhone);
                }
                break;
            default:
                break;
        }
    }

    //开始倒计时
    public void startDownCount() {
        //开始倒计时
        verifyCode.start(60 * 1000, 1000, "%02ds");
        verifyCode.setEnabled(false);
        verifyCode.setOnFinishListener(() -> {
            // The listener may fire after the view is gone, so the field is checked before it is
            // touched.
            if (verifyCode != null) {
                verifyCode.setEnabled(true);
                verifyCode.setText("发送验证码");
            }
        });
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void loginSuccess(User user) {
    }

    @Override
    public void requestSmsCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // the button is tapped.
        startDownCount();
    }

    @Override
    public void needRegister(String loginType, String token, String code) {
    }

    @Override
    public void checkSmsCodeSuccess() {
        showResetPwdLayout();
    }

    @Override
    public void checkPwdSuccess() {
    }

    @Override
    public void updatePwdOrMobilePhoneSuccess() {
        ToastUtil.show("密码重置成功，请使用新密码登录！");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back on the reset screen goes to the first step instead of closing the activity.
        if (resetPwdLayout.getVisibility() == View.VISIBLE) {
            showForgetPwdLayout();
        } else {
            super.onBackPressed();
        }
    }

    private void showForgetPwdLayout() {
        //当前为忘记密码界面
        forgetPwdLayout.setVisibility(View.VISIBLE);
        resetPwdLayout.setVisibility(View.GONE);
        forgetPwdUpdateTelEt.setText("");
        forgetPwdUpdateTelCodeEt.setText("");
        // Clearing the fields and the saved number forces a fresh verification before any new
        // reset.
        mobilePhone = null;
    }

    private void showResetPwdLayout() {
        //当前为找回密码界面
        forgetPwdLayout.setVisibility(View.GONE);
        resetPwdLayout.setVisibility(View.VISIBLE);
        resetPwdUpdateTelEt.setText("");
        resetPwdUpdateTelCodeEt.setText("");
    }

}
