package com.privavan.login.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.login.domain.User;

/**
 * Callbacks the login presenter uses to report results to its view.
 */
public interface LoginView extends BaseMVPView{
    /**
     * 登录成功
     **/
    void loginSuccess(User user);

    /**
     * 短信验证码请求成功
     **/
    void requestSmsCodeSuccess();

    /**
     * 账号密码验证成功
     **/
    void checkPwdSuccess();

    /**
     * 短信验证码验证成功
     **/
    void checkSmsCodeSuccess();

    /**
     * 账号密码或手机号修改成功
     **/
    void updatePwdOrMobilePhoneSuccess();

    /**
     * A third-party login found no account: the login type, the QQ access token (null for WeChat)
     * and the WeChat code (null for QQ), for the registration that follows.
     */
    void needRegister(String loginType, String token, String code);
}
