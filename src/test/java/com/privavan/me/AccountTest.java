/*
 * Exercises the account-management, change-password and change-phone screens against the server
 * started in MeTestSupport, checking both the labels shown and the server's account record.
 * Third-party binding is driven by posting the same EventBus messages that WeChat and QQ logins
 * produce, and unbinding goes through the popup list. Password and phone changes each require a
 * check of the current password before the second step's layout becomes visible.
 */
package com.privavan.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.comp.CountDownTimerView;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.me.ui.MeAccountManageActivity;
import com.privavan.me.ui.MeUpdatePwdActivity;
import com.privavan.me.ui.MeUpdateTelActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** E9: third-party accounts, phone and password. */
public class AccountTest extends MeTestSupport {

    /**
     * Sets the text directly, so no key events or input filters are involved.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void weChatAndQqBindAndUnbind() throws Exception {
        MeAccountManageActivity accounts = Robolectric.buildActivity(MeAccountManageActivity.class).setup().get();
        // Waits for the account data to load, since the WeChat label only shows the unbound text
        // after the request answers.
        idleUntil(() -> "未绑定".equals(text(accounts, R.id.me_account_wx)));
        assertEquals(me.phone, text(accounts, R.id.me_account_tel));
        // unbound: a tap asks WeChat to sign in, and there is no WeChat here
        click(accounts, R.id.me_account_wx_layout);
        // Robolectric has no WeChat client installed, so the tap ends in this toast instead of a
        // sign-in.
        idleUntilToast("您还未安装微信客户端！");

        // The event type and the code payload match what a successful WeChat login delivers, so
        // the screen binds WeChat as if the user had just signed in.
        EventBus.getDefault().post(new MessageEvent("third_login_weixin_success", "wx-code"));
        idleUntil(() -> text(accounts, R.id.me_account_wx).startsWith("微信用户"));
        // The QQ event carries a JSON object holding an access token and an openid, not a plain
        // code.
        EventBus.getDefault().post(new MessageEvent("third_login_qq_success",
                new JSONObject().put("access_token", "qq-token").put("openid", "qq-open")));
        idleUntil(() -> text(accounts, R.id.me_account_qq).startsWith("QQ用户"));

        // bound: a tap offers to unbind
        click(accounts, R.id.me_account_wx_layout);
        // Row 0 of the popup is the unbind choice; afterwards WeChat is unbound while QQ stays
        // bound, so unbinding one account leaves the other untouched.
        clickRow(popupList(R.id.popup_recycler), 0);
        idleUntil(() -> "未绑定".equals(text(accounts, R.id.me_account_wx)));
        assertEquals(true, text(accounts, R.id.me_account_qq).startsWith("QQ用户"));
    }

    @Test
    public void passwordChangesAfterTheOldOneIsChecked() {
        MeUpdatePwdActivity pwd = Robolectric.buildActivity(MeUpdatePwdActivity.class).setup().get();
        // With the field empty, the toast is already the latest one when click returns, so no
        // polling is needed.
        click(pwd, R.id.me_update_pwd_next_btn);
        assertEquals("请输入当前密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.me_verify_pwd_et, "wrong");
        click(pwd, R.id.me_update_pwd_next_btn);
        idleUntilToast("密码错误！");
        // After a rejected password the new-password layout stays hidden.
        assertEquals(View.GONE, pwd.findViewById(R.id.me_update_pwd_layout).getVisibility());

        // secret1 is the current password of the account signed in by MeTestSupport.
        type(pwd, R.id.me_verify_pwd_et, "secret1");
        click(pwd, R.id.me_update_pwd_next_btn);
        idleUntil(() -> pwd.findViewById(R.id.me_update_pwd_layout).getVisibility() == View.VISIBLE);
        type(pwd, R.id.me_update_pwd_new_et, "new456");
        // The confirmation differs from the new password by one character, which gives the
        // mismatch toast.
        type(pwd, R.id.me_update_pwd_confirm_et, "new457");
        click(pwd, R.id.me_update_pwd_confirm_btn);
        idleUntilToast("两次输入密码不一致！");
        type(pwd, R.id.me_update_pwd_confirm_et, "new456");
        click(pwd, R.id.me_update_pwd_confirm_btn);
        idleUntilToast("密码修改成功！");
        // The server's record holds the new password, not just the screen.
        assertEquals("new456", me.password);
    }

    @Test
    public void phoneChangesWithItsCodeAfterThePasswordIsChecked() {
        // The controller is kept so this screen can be cycled later and shown to reload the phone
        // number.
        ActivityController<MeAccountManageActivity> accounts = Robolectric.buildActivity(MeAccountManageActivity.class).setup();
        MeUpdateTelActivity tel = Robolectric.buildActivity(MeUpdateTelActivity.class).setup().get();
        // the code button's text is 13sp where the layout sets no size; one made in code takes text too
        TextView code = tel.findViewById(R.id.count_down_timer_text);
        // The delta is 0, so the text size must equal the 13sp dimension exactly in pixels.
        assertEquals(tel.getResources().getDimensionPixelSize(R.dimen.mc_sp_13), code.getTextSize(), 0);
        new CountDownTimerView(tel).setText("获取验证码");
        type(tel, R.id.me_update_tel_pwd, "secret1");
        click(tel, R.id.me_update_tel_next_btn);
        idleUntil(() -> tel.findViewById(R.id.me_update_tel_layout).getVisibility() == View.VISIBLE);
        type(tel, R.id.me_update_tel, "13700000001");
        click(tel, R.id.me_update_tel_code_btn);
        // Polls the server until it has recorded a code for the new number, then types that code.
        idleUntil(() -> server.lastSmsCode("13700000001") != null);
        type(tel, R.id.me_update_tel_code, server.lastSmsCode("13700000001"));
        click(tel, R.id.me_update_tel_confirm_btn);
        idleUntilToast("手机号修改成功！");
        assertNotNull(server.account("13700000001"));
        // Stopping and restarting the account screen makes it load the account again, so the new
        // number appears.
        accounts.pause().stop().restart().start().resume();
        idleUntil(() -> "13700000001".equals(text(accounts.get(), R.id.me_account_tel)));
    }
}
