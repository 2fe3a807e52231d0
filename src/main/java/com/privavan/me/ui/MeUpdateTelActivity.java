/*
 * Two-step phone number change. The current password is checked first; then the user enters a new
 * number, requests an SMS code, and submits the number with the code. checkPwdSuccess opens the
 * number step, and requestSmsCodeSuccess starts a cooldown on the code button.
 * updatePwdOrMobilePhoneSuccess shows a toast and finishes. Back from the number step returns to
 * the password step and clears its field.
 */
package com.privavan.me.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.comp.CountDownTimerView;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.ViewUtil;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;
import com.privavan.login.view.LoginView;

public class MeUpdateTelActivity extends BaseMVPActivity<LoginPresenter> implements LoginView{


    @BindView(R.id.me_update_tel_visible)
    ImageView meUpdateTelVisible;
    @BindView(R.id.me_update_tel_pwd_layout)
    RelativeLayout meUpdateTelPwdLayout;
    @BindView(R.id.me_update_tel)
    EditText meUpdateTel;
    @BindView(R.id.me_update_tel_code)
    EditText meUpdateTelCode;
    @BindView(R.id.me_update_tel_layout)
    RelativeLayout meUpdateTelLayout;
    @BindView(R.id.me_update_tel_pwd)
    EditText meUpdateTelPwd;
    @BindView(R.id.me_update_tel_code_btn)
    CountDownTimerView verifyCode;

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel);
        // Opens on the password step.
        showPwdLayout();

    }

    @OnClick({R.id.me_update_tel_visible, R.id.me_update_tel_confirm_btn, R.id.me_update_tel_code_btn, R.id.me_update_tel_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_update_tel_visible:
                meUpdateTelVisible.setSelected(!meUpdateTelVisible.isSelected());
                // The selected state of the eye icon decides whether the password field shows its
                // text.
                ViewUtil.setPwdVisibleState(meUpdateTelPwd, meUpdateTelVisible.isSelected());
                break;
            case R.id.me_update_tel_confirm_btn:
                // Number and code only need to be non-empty here; no format check is done before
                // calling updateTel.
                if (ViewUtil.isInfoNotEmpty(this, meUpdateTel, meUpdateTelCode)) {
                    mPresenter.updateTel(meUpdateTel.getText().toString(), meUpdateTelCode.getText().toString());
                }
                break;
            case R.id.me_update_tel_code_btn:
                if (ViewUtil.isInfoNotEmpty(this, meUpdateTel)) {
                    // A request for the number already on the account is refused with a toast, so
                    // no code is sent for a change that changes nothing. The comparison is on
                    // exact text, so a number with extra spaces counts as different.
                    String oldUserPhone = MainApplication.getUserInfo().getMobilePhone();
                    if(TextUtils.equals(meUpdateTel.getText().toString(), oldUserPhone)){
                        ToastUtil.show("您当前已绑定该手机号");
                        return;
                    }
                    // The cooldown starts only after the presenter reports success through
                    // requestSmsCodeSuccess, so a failed request leaves the button usable.
                    mPresenter.requestSmsCodeWithoutCheck(meUpdateTel.getText().toString(), false);
                }
                break;
            case R.id.me_update_tel_next_btn:
                if (ViewUtil.isInfoNotEmpty(this, meUpdateTelPwd)) {
                    mPresenter.checkPwd(meUpdateTelPwd.getText().toString());
                }
                break;
        }
    }

    public void startDownCount() {
        // Runs for 60 * 1000 = 60000 ms in 1000 ms ticks, which is 60 ticks, with "%02ds" as the
        // label format.
        verifyCode.start(60 * 1000, 1 * 1000, "%02ds");
        // The button is disabled during the countdown so repeated taps cannot request more codes.
        verifyCode.setEnabled(false);
        verifyCode.setOnFinishListener(() -> {
            // The null check guards a finish that fires after the views are released.
            if (verifyCode != null) {
                verifyCode.setEnabled(true);
                verifyCode.setText("发送验证码");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A hidden password layout means the number step is showing, so back returns to the
        // password step instead of leaving.
        if (meUpdateTelPwdLayout.getVisibility() == View.GONE)
            showPwdLayout();
        else
            super.onBackPressed();
    }

    private void showTelLayout() {
        meUpdateTelPwdLayout.setVisibility(View.GONE);
        meUpdateTelLayout.setVisibility(View.VISIBLE);
        // Number and code are cleared each time the step opens.
        meUpdateTel.setText("");
        meUpdateTelCode.setText("");
    }

    private void showPwdLayout() {
        meUpdateTelPwdLayout.setVisibility(View.VISIBLE);
        meUpdateTelLayout.setVisibility(View.GONE);
        // Clearing the password forces it to be entered again after backing out of step two.
        meUpdateTelPwd.setText("");
    }

    @Override
    public void loginSuccess(User user) {

    }

    @Override
    public void requestSmsCodeSuccess() {
        startDownCount();
    }

    @Override
    public void checkPwdSuccess() {
        showTelLayout();
    }

    @Override
    public void updatePwdOrMobilePhoneSuccess() {
        ToastUtil.show("手机号修改成功！");
        finish();
    }

    /**
     * The unused LoginView callbacks stay empty.
     */
    @Override
    public void checkSmsCodeSuccess() {

    }


    @Override
    public void needRegister(String loginType, String token, String code) {

    }

}
