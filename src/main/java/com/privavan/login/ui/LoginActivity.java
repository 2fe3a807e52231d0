/*
 * Shows the password login screen and passes its input to LoginPresenter, which answers through
 * the LoginView callbacks loginSuccess and needRegister. While the stored "IS_AGREE" flag is
 * false, showPer opens a full-screen consent dialog that cannot be cancelled. Accepting it fills
 * in the last login name, adds the environment-switch watcher, builds the agreement text, saves
 * the flag, starts X5 WebView preloading and creates the QQ and WeChat SDK objects; declining
 * exits the app. QQ and WeChat logins finish outside this screen and come back as EventBus
 * MessageEvents, which are passed on to the presenter. The agreement checkbox, the
 * remember-password choice and the saved password are kept in TbcSharedPreferences across
 * launches.
 */
package com.privavan.login.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.core.engine.util.DecodeUtils;
import com.privavan.app.sso.TencentAuthListener;
import com.privavan.app.sso.TencentLoginUtil;
import com.privavan.app.util.AppExitDialogUtil;
import com.privavan.app.util.ApplicationUtil;
import com.privavan.app.util.DebuggerUtils;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.StatusBarUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.ViewUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.app.util.spanutil.RxTextTool;
import com.privavan.app.x5.FirstLoadingX5Service;
import com.privavan.debug.constant.DebugConstant;
import com.privavan.debug.ui.AppEnvListActivity;
import com.privavan.index.IndexActivity;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;
import com.privavan.login.view.LoginView;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.Tencent;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView, CustomAdapt {
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.cb_save)
    CheckBox cbSave;
    @BindView(R.id.et_login_name)
    EditText mLoginNameEt;
    @BindView(R.id.et_login_pwd)
    EditText mPasswordEt;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    /**
     * The WeChat, QQ and auth-listener objects are created only after consent, either in onCreate
     * or in the dialog's accept handler, so they stay null until one of those runs.
     */
    private IWXAPI iwxapi;
    private Tencent mTencent;
    private TencentAuthListener loginListener;
    /**
     * Holds the consent dialog; it is created in onCreate before showPermission, because showPer
     * fills and shows this same instance.
     */
    private Dialog mDialog;
    /**
     * Callback passed to QbSdk.preInit by preInitX5WebCore; only the view-init result is acted on.
     */
    private QbSdk.PreInitCallback myCallback = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean isX5) {
            // A WebView is constructed only when initialisation reports the X5 core; otherwise
            // nothing happens.
            if (isX5) {
                //x5內核初始化完成
                new WebView(LoginActivity.this);
            }
        }

        @Override
        public void onCoreInitFinished() {

        }
    };

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        LoginLocalDataSource.updateNewUserSp(false);
        mDialog = new Dialog(this, R.style.BottomDialog);
        // The Done key on the password field starts the same login path as the login button. The
        // listener returns true for every action, so other editor actions are consumed as well.
        mPasswordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                loginAction();
            }
            return true;
        });
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setButtonTintList(ColorStateList.valueOf(0xFF704A0A));
            cbSave.setButtonTintList(ColorStateList.valueOf(0xFF704A0A));
        }
        // The agreement and remember-password checkboxes are restored from their saved flags
        // before the password field is filled.
        checkBox.setChecked(TbcSharedPreferences.get("IS_AGREE_PRI", false));
        cbSave.setChecked(TbcSharedPreferences.get("SAVE_PASSWORD", false));
        // With SAVE_PASSWORD set, the password is decoded from the TEMP_SP value that loginSuccess
        // wrote with DecodeUtils.encodeMessage; otherwise the field is cleared.
        if (!TbcSharedPreferences.get("SAVE_PASSWORD", false)) {
            mPasswordEt.setText("");
        } else {
            mPasswordEt.setText(DecodeUtils.decodeMessages(TbcSharedPreferences.get("TEMP_SP", "")));
        }
        // Agreement changes are saved at once, so the ticked state carries over to the next launch
        // even if no login succeeds.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> TbcSharedPreferences.save("IS_AGREE_PRI", isChecked));
        // Must run after mDialog is created above, because the first-launch branch shows that
        // dialog.
        showPermission();
        // On launches after consent, the accept handler in showPer never runs, so the SDK objects
        // are created here instead.
        if (TbcSharedPreferences.get("IS_AGREE", false)) {
            loginListener = new TencentAuthListener();
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            iwxapi.registerApp("YOUR_WX_APP_ID");

        }
    }

    /**
     * Builds the agreement line under the login form. Three titles are coloured with themeColor
     * and made clickable, and each opens MainWebViewActivity on the module link for SERVICE,
     * PRIVACY or CHILDREN_PRIVACY. Each styling call comes right after the title it belongs to,
     * and updateDrawState removes the usual link underline.
     */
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
     * Fills the consent layout with the same three links plus a notice about SDK data collection,
     * wires its two buttons and shows it in a window sized to the whole display.
     */
    private void showPer() {
        final ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.dialog_reminder, null);
        // The accept order matters: the login name, env watcher and agreement text are set up
        // exactly as in showPermission's agreed branch, IS_AGREE is saved so later launches skip
        // the dialog, and only then do the X5 and third-party SDKs start.
        constraintLayout.findViewById(R.id.eye_care_later).setOnClickListener(view -> {
            mDialog.dismiss();
            showLastLoginInfo();
            switchEnv();
            initPrivate();
            TbcSharedPreferences.save("IS_AGREE", true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                DebuggerUtils.checkDebuggableInNotDebugModel(getApplicationContext());
            }
            initX5Sdk();
            loginListener = new TencentAuthListener();
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            iwxapi.registerApp("YOUR_WX_APP_ID");

        });
        // Declining closes the dialog and exits the app, so the login screen cannot be used
        // without consent.
        constraintLayout.findViewById(R.id.exit_reenter).setOnClickListener(view -> {
            mDialog.dismiss();
            ApplicationUtil.exitApp(this);
        });


        RxTextTool
                .getBuilder()
                .append("我们非常重视您的个人信息和隐私保护，为了更好的保障您的权益，请认真阅读")
                .append("《用户协议》")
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
                .append("的全部内容，同意并接受全部条款后开始使用我们的产品和服务。\n\n在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的android_id、Mac地址、IMEI、IMSI和应用安装列表，以保障App正常数据统计和安全风控。")
                .into(constraintLayout.findViewById(R.id.reminder));

        // Not cancelable, so the back key or an outside tap cannot dismiss it without choosing one
        // of the two buttons.
        mDialog.setCancelable(false);
        mDialog.setContentView(constraintLayout);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width and height are both set to the display's pixel size, so the dialog window covers
        // the whole screen at a centred position of 0,0.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        constraintLayout.measure(0, 0);
        lp.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Chooses between the first-launch consent dialog and the direct setup used once consent is
     * stored.
     */
    private void showPermission() {
        if (!TbcSharedPreferences.get("IS_AGREE", false)) {
            showPer();
        } else {
            showLastLoginInfo();
            switchEnv();
            initPrivate();
        }
    }

    /**
     * Called at startup and again after an environment switch, so the field always shows the
     * currently stored login name.
     */
    private void showLastLoginInfo() {
        mLoginNameEt.setText(LoginLocalDataSource.getLoginName());
    }

    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.btn_login, R.id.tv_pwd_forget, R.id.tv_register, R.id.iv_third_sign_qq, R.id.iv_third_sign_weixin})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // 登陆
            case R.id.btn_login:
                loginAction();
                break;

            // 忘记密码
            case R.id.tv_pwd_forget:
                startActivity(ForgetPwdActivity.class);
                break;

            // 注册
            case R.id.tv_register:
                // The screen finishes itself when opening registration; RegisterActivity's
                // onBackPressed starts LoginActivity again.
                startActivity(RegisterActivity.class);
                finish();
                break;

            // QQ登陆
            case R.id.iv_third_sign_qq:
                // The progress indicator stays visible until a "third_login_dismiss_dialog" event
                // reaches onReceiveDismissCommand.
                TencentLoginUtil.loginWithQQ(this, mTencent, loginListener);
                showProgress();
                break;

            // 微信登陆
            case R.id.iv_third_sign_weixin:
                doWeixinLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Stops with a toast if the WeChat client is missing. Otherwise it sends an auth request with
     * the snsapi_userinfo scope and a fixed state string. The reply arrives later as a
     * "third_login_weixin_success" event.
     */
    private void doWeixinLogin() {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端！");
            hideProgress();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_ebc_android";
        iwxapi.sendReq(req);
        showProgress();
    }

    /**
     * Login needs the agreement box ticked, then a non-empty name and password; when
     * ViewUtil.isInfoNotEmpty reports an empty field, the method returns without calling the
     * presenter.
     */
    private void loginAction() {
        if (checkBox.isChecked()) {
            String loginName = mLoginNameEt.getText().toString();
            String loginPwd = mPasswordEt.getText().toString();
            if (!ViewUtil.isInfoNotEmpty(this, mLoginNameEt, mPasswordEt)) {
                return;
            }
            // Passes the saved SAVE_PASSWORD flag rather than the current cbSave state; the
            // checkbox value is saved only in loginSuccess.
            mPresenter.doLogin(loginName, loginPwd, TbcSharedPreferences.get("SAVE_PASSWORD", false));
        } else {
            ToastUtil.show("同意各项协议后方能登录");
        }
    }

    /**
     * Saves the remember choice first, then either the encoded password or an empty TEMP_SP.
     * onCreate reads these on the next launch to refill or clear the field.
     */
    @Override
    public void loginSuccess(User user) {
        TbcSharedPreferences.save("SAVE_PASSWORD", cbSave.isChecked());
        if (cbSave.isChecked()) {
            TbcSharedPreferences.save("TEMP_SP", DecodeUtils.encodeMessage(mPasswordEt.getText().toString()));
        } else {
            TbcSharedPreferences.save("TEMP_SP", "");
        }
        startActivity(IndexActivity.class);
        finish();
    }

    /**
     * The bundle keys loginType, token and code must match the extras that
     * RegisterActivity.initViewAndData reads.
     */
    @Override
    public void needRegister(String loginType, String token, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("loginType", loginType);
        bundle.putString("token", token);
        bundle.putString("code", code);
        startActivity(RegisterActivity.class, bundle);
        finish();
    }

    /**
     * A back key-down opens the exit dialog and consumes the event; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppExitDialogUtil.showExitDialog(LoginActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each edit compares the whole login-name text with DebugConstant.envConfigKey; an exact match
     * opens AppEnvListActivity for a result under DebugConstant.switchEnv_requestcode.
     */
    private void switchEnv() {
        mLoginNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (DebugConstant.envConfigKey.equals(s.toString())) {
                    Intent intent = new Intent(LoginActivity.this, AppEnvListActivity.class);
                    startActivityForResult(intent, DebugConstant.switchEnv_requestcode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Runs on the main thread, so hiding the progress view here is safe from any posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDismissCommand(MessageEvent event) {
        if ("third_login_dismiss_dialog".equals(event.getType())) {
            hideProgress();
        }
    }

    /**
     * A WeChat success carries a String that goes to doWeiXinLogin. A QQ success carries a
     * JSONObject whose access_token and openid go to doQQLogin; if either key is missing, the
     * catch only prints the stack trace and no presenter call is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveThirdLoginSuccess(MessageEvent event) {
        if ("third_login_weixin_success".equals(event.getType())) {
            mPresenter.doWeiXinLogin((String) event.getMessage());
        } else if ("third_login_qq_success".equals(event.getType())) {
            JSONObject jsonObject = (JSONObject) event.getMessage();
            try {
                String accessToken = jsonObject.getString("access_token");
                String openId = jsonObject.getString("openid");
                mPresenter.doQQLogin(accessToken, openId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The password, SMS-code and phone-update callbacks of LoginView have empty bodies on this
     * screen.
     */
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

    }

    /**
     * Results with request code 11101 go to Tencent.onActivityResultData before the RESULT_OK
     * check, so the QQ listener also receives cancelled results. Only an OK result from the
     * environment list refreshes the login name and calls ServiceGenerator.release.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (11101 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }

        if (Activity.RESULT_OK != resultCode) return;

        switch (requestCode) {
            case DebugConstant.switchEnv_requestcode:
                showLastLoginInfo();
                ServiceGenerator.release();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the X5 core pre-init first, then the preload service; it is called only from the
     * consent accept handler.
     */
    private void initX5Sdk() {

        preInitX5WebCore();
        preInitX5WithService();
    }

    /**
     * 预加载的服务
     */
    private void preInitX5WithService() {
        Intent intent = new Intent(this, FirstLoadingX5Service.class);
        startService(intent);
    }

    /**
     * 预初始化X5内核
     */
    private void preInitX5WebCore() {
        // Pre-init is skipped when QbSdk already reports the core as initialised.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(MainApplication.getInstance(), myCallback);
        }
    }

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen so that its height matches a
     * 667 dp design.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
