/*
 * Runs the sign-in flows of LoginActivity and the screens it leads to against a local
 * BackendServer: the consent dialog, password login, registration with an SMS code and a grade,
 * password reset, WeChat and QQ answers, and the ipconfig environment switch. Each activity is
 * opened through open, which keeps its controller so that tearDown can pause, stop and destroy it
 * before stopping the server. Clicks go through click, which idles the main looper so that posted
 * work finishes. Server replies are awaited with TestBackend.await on toasts, started intents or
 * server state. setUp saves IS_AGREE as true, and the consent test sets it false before opening
 * LoginActivity.
 */
package com.privavan.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.privavan.R;
import com.privavan.app.constant.AppConstant;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.debug.ui.AppEnvListActivity;
import com.privavan.index.IndexActivity;
import com.privavan.login.api.LoginService;
import com.privavan.login.ui.ForgetPwdActivity;
import com.privavan.login.ui.InfoFillActivity;
import com.privavan.login.ui.LoginActivity;
import com.privavan.login.ui.RegisterActivity;
import com.privavan.testutil.TestBackend;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Jobs A2, A4 and B1-B6 from LoginActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private BackendServer server;
    /**
     * Holds every activity built during a test, so that each one can be taken through the end of
     * its lifecycle afterwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The flag is saved before any activity is built; the consent test shows LoginActivity
        // checks it when it opens.
        TbcSharedPreferences.save("IS_AGREE", true);
    }

    @After
    public void tearDown() {
        // The activities are taken down first, then the server is stopped.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views can be clicked right away.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs work the click posted to the main thread, such as toasts; server replies are
        // not waited for here.
        shadowOf(getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        // The toast follows a server reply, so the test waits for it instead of asserting at once.
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent awaitStarted(Activity a, Class<?> type) {
        // A one-slot array lets the lambda keep the intent it found, because captured locals must
        // be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // starts made after it.
        TestBackend.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // The first start found must be of the given class; a start of any other class fails the
        // test rather than being skipped.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void consentDialogAgreeSavesItsLinksOpenPagesRefuseExits() {
        // This overrides the agreement saved in setUp so that the consent dialog shows.
        TbcSharedPreferences.save("IS_AGREE", false);
        LoginActivity login = open(LoginActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.reminder);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[1].onClick(text);
        // The page is started through the application, so the intent is read from the
        // application's shadow and not the activity's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/#/privacy"));
        // In this dialog eye_care_later is the agree action: it closes the dialog and stores
        // IS_AGREE as true.
        dialog.findViewById(R.id.eye_care_later).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(TbcSharedPreferences.get("IS_AGREE", false));
        assertTrue(((TextView) login.findViewById(R.id.tv_private)).getText().toString().contains("隐私政策"));

        TbcSharedPreferences.save("IS_AGREE", false);
        // A second opening with the flag cleared checks the refuse path, which finishes the
        // activity.
        LoginActivity second = open(LoginActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_reenter).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void passwordLoginChecksFieldsAgreementAndPasswordThenRemembersIt() {
        server.createUser("13800000001", "pass123", "小明");
        LoginActivity login = open(LoginActivity.class, null);
        // The agreement box is checked before any field, so empty fields still bring the agreement
        // toast.
        click(login, R.id.btn_login);
        assertEquals("同意各项协议后方能登录", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // With the box ticked, the empty account field is reported next.
        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_name, "13800000001");
        type(login, R.id.et_login_pwd, "wrong1");
        click(login, R.id.btn_login);
        // The server rejects the wrong password, so its toast is awaited.
        awaitToast("用户名或密码错误");

        type(login, R.id.et_login_pwd, "pass123");
        ((CheckBox) login.findViewById(R.id.cb_save)).setChecked(true);
        click(login, R.id.btn_login);
        awaitStarted(login, IndexActivity.class);
        // A successful login stores the server's token for this account locally.
        assertEquals(server.account("13800000001").token, LoginLocalDataSource.getTokenSp());

        LoginActivity again = open(LoginActivity.class, null);
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_login_name)).getText().toString());
        assertEquals("pass123", ((EditText) again.findViewById(R.id.et_login_pwd)).getText().toString());
        // unticking the box forgets the saved password
        ((CheckBox) again.findViewById(R.id.cb_save)).setChecked(false);
        click(again, R.id.btn_login);
        awaitStarted(again, IndexActivity.class);
        // After a login with the box unticked, TEMP_SP is left empty.
        assertEquals("", TbcSharedPreferences.get("TEMP_SP", ""));
    }

    @Test
    public void registerWithLoggedCodeThenGradeAndClassReachHome() {
        server.createUser("13800000002", "pass123", "旧用户");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_register);
        // RegisterActivity is built from the intent LoginActivity started, because Robolectric
        // does not launch it.
        RegisterActivity reg = open(RegisterActivity.class, awaitStarted(login, RegisterActivity.class));
        type(reg, R.id.et_login_mobile, "13800000002");
        click(reg, R.id.ll_code_btn);
        // A code request for an already registered number is refused.
        awaitToast("该手机号已注册");
        type(reg, R.id.et_login_mobile, "13800000003");
        click(reg, R.id.ll_code_btn);
        // The code button turning disabled shows that the request for the new number was accepted.
        TestBackend.await(() -> !reg.findViewById(R.id.ll_code_btn).isEnabled());
        // The server records each code it sends, so the test can read it back.
        String code = server.lastSmsCode("13800000003");
        type(reg, R.id.et_login_name, "小红");
        // This picks a code that must differ from the real one: 111111 if the sent code is 000000,
        // and 000000 otherwise.
        type(reg, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_login_pwd, "pass123");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.btn_login);
        // A wrong code brings a toast and no new screen.
        awaitToast("验证码错误");
        type(reg, R.id.et_login_code, code);
        click(reg, R.id.btn_login);
        InfoFillActivity info = open(InfoFillActivity.class, awaitStarted(reg, InfoFillActivity.class));
        // The welcome line begins with the name that was registered.
        assertTrue(((TextView) info.findViewById(R.id.register_welcome_text)).getText().toString().startsWith("小红"));

        click(info, R.id.register_spinner);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup content is never laid out by a window here, so it is measured 480 wide and at
        // most 800 high and laid out by hand; without this the recycler has no children to click.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        ((ViewGroup) content.findViewById(R.id.spinner_recycler)).getChildAt(2).performClick();
        assertEquals("三年级", ((TextView) info.findViewById(R.id.register_spinner)).getText().toString());
        type(info, R.id.register_classroom, "3");
        click(info, R.id.btn_login);
        awaitStarted(info, IndexActivity.class);
        // The class id joins the chosen grade and the typed classroom, so grade three and class 3
        // give GRADE_THREE-3.
        assertEquals("GRADE_THREE-3", server.account("13800000003").classId);
    }

    @Test
    public void forgottenPasswordIsResetByCodeThenLogsIn() {
        server.createUser("13800000004", "oldpass1", "小刚");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_pwd_forget);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, awaitStarted(login, ForgetPwdActivity.class));
        // A code request for an unknown number is refused before any code is sent.
        type(forget, R.id.forget_pwd_update_tel_et, "13588880009");
        click(forget, R.id.forget_pwd_update_tel_code_btn);
        awaitToast("该手机号未注册");
        type(forget, R.id.forget_pwd_update_tel_et, "13800000004");
        click(forget, R.id.forget_pwd_update_tel_code_btn);
        // The wait ends once the server holds a code for this number, which also means the request
        // has finished.
        TestBackend.await(() -> server.lastSmsCode("13800000004") != null);
        type(forget, R.id.forget_pwd_update_tel_code_et, server.lastSmsCode("13800000004"));
        click(forget, R.id.forget_pwd_update_tel_confirm_btn);
        // A correct code switches the screen to the reset layout.
        TestBackend.await(() -> forget.findViewById(R.id.reset_pwd_layout).getVisibility() == View.VISIBLE);
        type(forget, R.id.reset_pwd_update_tel_et, "newpass1");
        type(forget, R.id.reset_pwd_update_tel_code_et, "newpass2");
        click(forget, R.id.reset_pwd_update_tel_confirm_btn);
        // Mismatched entries are caught on the device, so the toast is checked right after the
        // click.
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.reset_pwd_update_tel_code_et, "newpass1");
        click(forget, R.id.reset_pwd_update_tel_confirm_btn);
        awaitToast("密码重置成功，请使用新密码登录！");
        // Success finishes the reset screen, which leaves the first LoginActivity open.
        assertTrue(forget.isFinishing());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.et_login_name, "13800000004");
        type(login, R.id.et_login_pwd, "newpass1");
        click(login, R.id.btn_login);
        awaitStarted(login, IndexActivity.class);
    }

    @Test
    public void weChatAndQqAnswersLogInBoundUsersAndSendOthersToRegister() {
        LoginService api = ServiceGenerator.createService(LoginService.class);
        // The bound WeChat user is made through the app's own API: request a code, then register
        // with WX_MOBILE and the code wx-bound.
        api.sendSmsCode("13800000005", "N").blockingFirst();
        api.regThd("STUDENT", "小微", "13800000005", server.lastSmsCode("13800000005"), "pass123",
                "WX_MOBILE", null, "wx-bound", "android").blockingFirst();
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.iv_third_sign_weixin);
        // With no WeChat client installed, login stops with a toast and no progress dialog stays
        // up.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());

        WXEntryActivity wx = open(WXEntryActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-bound";
        // The WeChat answer is delivered by calling onResp on WXEntryActivity directly.
        wx.onResp(resp);
        // A code bound to a user logs in, and the start appears on the login activity.
        awaitStarted(login, IndexActivity.class);
        resp.code = "wx-new";
        wx.onResp(resp);
        // An unbound code opens registration and carries the login type and the code along.
        Intent reg = awaitStarted(login, RegisterActivity.class);
        assertEquals("WX_MOBILE", reg.getStringExtra("loginType"));
        assertEquals("wx-new", reg.getStringExtra("code"));

        click(login, R.id.iv_third_sign_qq);
        // The QQ sign-in start is captured and answered with a token and an open id in the result
        // extras.
        Intent qq = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(qq, Activity.RESULT_OK, new Intent()
                .putExtra(Tencent.KEY_RESPONSE, "{\"access_token\":\"qq-token\",\"openid\":\"qq-open\"}"));
        // An unknown QQ account also goes to registration, with QQ_MOBILE as its type.
        assertEquals("QQ_MOBILE", awaitStarted(login, RegisterActivity.class).getStringExtra("loginType"));
    }

    @Test
    public void ipconfigOpensEnvListWhoseChoiceSwitchesHost() {
        // Before the switch, the video url is built on the current host.
        assertTrue(AppConstant.JY_SERVICES_VIDEO_URL.contains(AppEnvConstants.host));
        LoginActivity login = open(LoginActivity.class, null);
        // Typing ipconfig as the account name opens the environment list with no button pressed.
        type(login, R.id.et_login_name, "ipconfig");
        Intent envIntent = awaitStarted(login, AppEnvListActivity.class);
        AppEnvListActivity env = open(AppEnvListActivity.class, envIntent);
        ListView list = env.findViewById(R.id.app_env_listview);
        // Row 1 is expected to be the test local host entry; its view is built from the adapter
        // and clicked.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(AppEnvConstants.test_local_host, AppEnvConstants.host);
        // Both the base url and the video url are rebuilt from the new host.
        assertEquals("http://" + AppEnvConstants.test_local_host + "/", AppEnvConstants.baseUrl);
        assertEquals("http://" + AppEnvConstants.test_local_host + "/fs/file/v/", AppConstant.JY_SERVICES_VIDEO_URL);
        // The choice is also stored under CURRENT_ENV.
        assertTrue(TbcSharedPreferences.get("CURRENT_ENV", "").contains(AppEnvConstants.test_local_host));
        assertTrue(env.isFinishing());
        // A freshly built row 1 shows the selected icon, so the adapter reflects the new choice.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.app_env_list_item_select_icon).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
