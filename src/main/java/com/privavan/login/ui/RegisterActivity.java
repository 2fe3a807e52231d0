/*
 * Collects name, mobile number, SMS code and password to create an account through LoginPresenter,
 * which reports back through the LoginView callbacks. The loginType, token and code extras that
 * LoginActivity.needRegister puts in its bundle are read in initViewAndData and sent unchanged,
 * together with the form values, to registerThd. Tapping the code button calls requestSmsCode, and
 * the requestSmsCodeSuccess callback starts a 60-second countdown on that button. loginSuccess
 * moves on to InfoFillActivity with the entered name, and going back starts LoginActivity again,
 * since that screen finishes itself before opening this one.
 */
package com.privavan.login.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.comp.CountDownTimerView;
import com.privavan.app.util.RegUtil;
import com.privavan.app.util.StatusBarUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.ViewUtil;
import com.privavan.app.util.spanutil.RxTextTool;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;
import com.privavan.login.view.LoginView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.autosize.internal.CustomAdapt;

public class RegisterActivity extends BaseMVPActivity<LoginPresenter> implements LoginView, CustomAdapt {
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_mobile)
    EditText etLoginMobile;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.ll_code_btn)
    CountDownTimerView verifyCode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_pwd_visible)
    ImageView pwdVisible;
    /**
     * Third-party login details passed on to registerThd; when LoginActivity's register link opens
     * this screen without a bundle, getStringExtra leaves all three null.
     */
    private String loginType;
    private String token;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViewAndData();
        initPrivate();
    }

    private void initPrivate() {
        RxTextTool
                .getBuilder()
                .append("我已阅读并同意")
                .append("《星河学堂用户协议》")
                .setForegroundColor(getApplicationContext().getResources().getColor(R.color.themeColor))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        MainWebViewActivity.start(getApplicationContext(), LinkUtil.getModuleLink(LinkConstant.SERVICE));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                })
                .append("、")
                .append("《隐私政策》")
                .setForegroundColor(getApplicationContext().getResources().getColor(R.color.themeColor))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        MainWebViewActivity.start(getApplicationContext(), LinkUtil.getModuleLink(LinkConstant.PRIVACY));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                })
                .append("和")
                .append("《儿童隐私政策》")
                .setForegroundColor(getApplicationContext().getResources().getColor(R.color.themeColor))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        MainWebViewActivity.start(getApplicationContext(), LinkUtil.getModuleLink(LinkConstant.CHILDREN_PRIVACY));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                })
                .into(tvPrivate);
    }


    /**
     * Reads the extras before any click can reach doRegisterAction, and tints the agreement
     * checkbox on Lollipop and later, where setButtonTintList is available.
     */
    private void initViewAndData() {
        loginType = getIntent().getStringExtra("loginType");
        token = getIntent().getStringExtra("token");
        code = getIntent().getStringExtra("code");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setButtonTintList(ColorStateList.valueOf(0xFF704A0A));
        }
    }

    @OnClick({R.id.btn_login, R.id.ll_code_btn, R.id.btn_pwd_visible})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Registration is blocked with a toast until the agreement box is ticked.
                if (checkBox.isChecked()) {
                    doRegisterAction();
                } else {
                    ToastUtil.show("同意各项协议后方能注册");
                }
                break;

            case R.id.ll_code_btn:
                String mobilePhone = etLoginMobile.getText().toString();
                // A code is requested only for a non-empty number that RegUtil.isMobileValidate
                // accepts; otherwise the handler returns without calling the presenter.
                if (!ViewUtil.isInfoNotEmpty(this, etLoginMobile) || !RegUtil.isMobileValidate(mobilePhone)) {
                    return;
                }
                mPresenter.requestSmsCode(mobilePhone);
                break;

            case R.id.btn_pwd_visible:
                // The icon's selected state is flipped first and then used as the visibility flag,
                // so each tap alternates between showing and hiding the password.
                pwdVisible.setSelected(!pwdVisible.isSelected());
                ViewUtil.setPwdVisibleState(etLoginPwd, pwdVisible.isSelected());
                break;

            default:
                break;
        }
    }

    /**
     * All four fields must be non-empty before registerThd is called with them and the stored
     * third-party details.
     */
    private void doRegisterAction() {
        if (!ViewUtil.isInfoNotEmpty(this, etLoginName, etLoginMobile, etLoginCode, etLoginPwd)) {
            return;
        }
        mPresenter.registerThd(
                etLoginName.getText().toString(),
                etLoginMobile.getText().toString(),
                etLoginCode.getText().toString(),
                etLoginPwd.getText().toString(),
                loginType,
                token,
                code);
    }

    /**
     * Runs a 60 000 ms countdown with 1 000 ms ticks, using the format "%02ds" for the label, so 9
     * seconds left reads "09s". The button stays disabled until the finish listener turns it back
     * on and restores the "发送验证码" label; that listener checks verifyCode for null first.
     */
    public void startDownCount() {
        verifyCode.start(60 * 1000, 1000, "%02ds");

        verifyCode.setEnabled(false);

        verifyCode.setOnFinishListener(() -> {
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
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void checkPwdSuccess() {

    }

    @Override
    public void checkSmsCodeSuccess() {

    }

    @Override
    public void updatePwdOrMobilePhoneSuccess() {

    }

    @Override
    public void requestSmsCodeSuccess() {
        // The countdown starts only after the presenter reports that the code request succeeded,
        // so a failed request leaves the button enabled.
        startDownCount();
    }

    /**
     * After a successful registration, InfoFillActivity opens with real_name taken from the name
     * field. This screen is not finished, so it stays on the back stack.
     */
    @Override
    public void loginSuccess(User user) {
        Intent intent = new Intent(this, InfoFillActivity.class);
        intent.putExtra("real_name",etLoginName.getText().toString());
        startActivity(intent);
    }

    @Override
    public void needRegister(String loginType, String token, String code) {

    }

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen so that its height matches a
     * 667 dp design, the same as the login screen.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * LoginActivity is started before the default back handling closes this screen, because
     * LoginActivity finished itself when it opened registration.
     */
    @Override
    public void onBackPressed() {
        startActivity(LoginActivity.class);
        super.onBackPressed();
    }
}
