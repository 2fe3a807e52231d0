/*
 * Two-step password change. First the user enters the current password, which the presenter
 * checks. checkPwdSuccess then swaps to a form for the new password and its confirmation. Each
 * step's layout is shown while the other is hidden, and each switch clears that step's inputs.
 * Back from the second step returns to the first instead of closing, and a successful update shows
 * a toast and finishes.
 */
package com.privavan.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.ViewUtil;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;
import com.privavan.login.view.LoginView;

public class MeUpdatePwdActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {


    @BindView(R.id.me_update_pwd_visible)
    ImageView meUpdatePwdVisible;
    @BindView(R.id.me_update_pwd_confirm_et)
    EditText meUpdatePwdConfirmEt;
    @BindView(R.id.me_update_pwd_layout)
    RelativeLayout meUpdatePwdLayout;
    @BindView(R.id.me_update_pwd_new_et)
    EditText meUpdatePwdNewEt;
    @BindView(R.id.me_verify_pwd_layout)
    RelativeLayout meVerifyPwdLayout;
    @BindView(R.id.me_verify_pwd_et)
    EditText meVerifyPwdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // Starts on the verify step with an empty field.
        showVerifyPwdLayout();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void checkPwdSuccess() {
        showUpdatePwdLayout();
    }

    @Override
    public void updatePwdOrMobilePhoneSuccess() {
        ToastUtil.show("密码修改成功！");
        finish();
    }

    @Override
    public void onBackPressed() {
        // The visibility of the update layout tells which step is active; back leaves the screen
        // only from the first step.
        if (meUpdatePwdLayout.getVisibility() == View.VISIBLE)
            showVerifyPwdLayout();
        else
            super.onBackPressed();
    }

    @OnClick({R.id.me_update_pwd_visible, R.id.me_update_pwd_confirm_btn, R.id.me_update_pwd_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_update_pwd_visible:
                // The selected state of the eye icon stores whether text is shown; the toggle
                // applies to the current-password field only.
                meUpdatePwdVisible.setSelected(!meUpdatePwdVisible.isSelected());
                ViewUtil.setPwdVisibleState(meVerifyPwdEt, meUpdatePwdVisible.isSelected());
                break;
            case R.id.me_update_pwd_confirm_btn:
                // Only emptiness is checked here; both strings go to the presenter as typed,
                // without trimming.
                if (ViewUtil.isInfoNotEmpty(this, meUpdatePwdNewEt, meUpdatePwdConfirmEt)) {
                    mPresenter.resetPwd(meUpdatePwdNewEt.getText().toString(), meUpdatePwdConfirmEt.getText().toString());
                }
                break;
            case R.id.me_update_pwd_next_btn:
                if (ViewUtil.isInfoNotEmpty(this, meVerifyPwdEt)) {
                    mPresenter.checkPwd(meVerifyPwdEt.getText().toString());
                }
                break;
        }
    }

    private void showVerifyPwdLayout() {
        meVerifyPwdLayout.setVisibility(View.VISIBLE);
        meUpdatePwdLayout.setVisibility(View.GONE);
        // Clearing the old password means that returning from step two requires entering it again.
        meVerifyPwdEt.setText("");
    }

    private void showUpdatePwdLayout() {
        meVerifyPwdLayout.setVisibility(View.GONE);
        meUpdatePwdLayout.setVisibility(View.VISIBLE);
        // Both new-password fields are wiped each time step two opens, so an earlier attempt does
        // not carry over.
        meUpdatePwdConfirmEt.setText("");
        meUpdatePwdNewEt.setText("");
    }

    /**
     * The login and SMS callbacks of LoginView are not used here.
     */
    @Override
    public void loginSuccess(User user) {
    }

    @Override
    public void checkSmsCodeSuccess() {
    }

    @Override
    public void requestSmsCodeSuccess() {
    }


    @Override
    public void needRegister(String loginType, String token, String code) {
    }

}
