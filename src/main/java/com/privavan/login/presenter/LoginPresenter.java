/*
 * Runs every login-screen action by calling the matching LoginModel method, applying RxJavaUtil
 * schedulers bound to the view, and subscribing with a BaseSubscriber whose errors go to
 * showErrorMessage. Flows using applySchedulersWithBase let the subscriber receive the unwrapped
 * data (User or Boolean), while applySchedulersWithoutBase passes the whole ResponseModel so
 * onNext checks the success flag itself. Successful logins and registrations share one order:
 * notify the view, store the user in MainApplication, then save the token and credentials through
 * updateLoginSp. Checks that come before a request are chained with flatMap, which turns a failed
 * check into onError.
 */
package com.privavan.login.presenter;

import android.text.TextUtils;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.AppOpenException;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.ToastUtil;
import com.privavan.login.domain.User;
import com.privavan.login.model.LoginModel;
import com.privavan.login.view.LoginView;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;

public class LoginPresenter extends BaseMVPPresenter<LoginView, LoginModel> {

    /**
     * Attaches the view when the presenter is built, so mView is set before any request callback
     * can run.
     */
    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    @Override
    protected LoginModel initModel() {
        // The model is given this presenter when it is created.
        return new LoginModel(this);
    }

    public void doLogin(String username, String password, Boolean rememberMe) {
        mModel.doLogin(username, password, rememberMe)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(User user) {
                        // "need_read_privacy" is saved as true only when privacyRead is explicitly
                        // false; a null or true value saves false.
                        if (user.getPrivacyRead() != null && !user.getPrivacyRead()) {
                            TbcSharedPreferences.save("need_read_privacy", true);
                        } else {
                            TbcSharedPreferences.save("need_read_privacy", false);
                        }
                        // Notifies the view before the global user and saved credentials are
                        // updated.
                        mView.loginSuccess(user);
                        MainApplication.setUserInfo(user);
                        updateLoginSp(user.getToken(), username, password);
                    }
                });
    }

    public void doQQLogin(String accessToken, String openId) {
        // QQ sends its token and openId with no code, while the WeChat path sends only a code.
        doThdLogin("QQ_MOBILE", accessToken, openId, null);
    }

    public void doWeiXinLogin(String code) {
        doThdLogin("WX_MOBILE", null, null, code);
    }

    private void doThdLogin(String loginType, String accessToken, String openId, String code) {
        mModel.doThdLogin(loginType, accessToken, openId, code)
                .compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel<User>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel<User> response) {
                        // On failure, status "NEED_CREATE_USER" hands loginType, accessToken and
                        // code (but not openId) to needRegister so registration can continue
                        // through registerThd; any other failure shows the server message.
                        if (response.getSuccess()) {
                            mView.loginSuccess(response.getData());
                            MainApplication.setUserInfo(response.getData());
                            // Third-party login has no password, so the mobile phone is saved as
                            // the login name and an empty string as the password.
                            updateLoginSp(response.getData().getToken(), response.getData().getMobilePhone(), "");
                        } else {
                            if ("NEED_CREATE_USER".equals(response.getStatusCode())) {
                                mView.needRegister(loginType, accessToken, code);
                            } else {
                                mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                            }
                        }
                    }
                });
    }

    public void requestSmsCode(String phone) {
        // The SMS code is sent only after checkPhone succeeds, and a null success flag is treated
        // as failure.
        mModel.checkPhone(phone).flatMap(model -> {
            if (model.getSuccess() == null || !model.getSuccess()) {
                throw new AppOpenException("", model.getMessage());
            }
            return mModel.sendSmsCode(phone);
        }).compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel response) {
                        if (response.getSuccess()) {
                            mView.requestSmsCodeSuccess();
                        } else {
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                        }
                    }
                });
    }

    @Deprecated
    public void reg(String name, String phone, String smsCode, String pwd, String loginType, String token, String code) {
        // A null or empty loginType selects plain registration; any other value selects
        // third-party registration with the token and code.
        if (TextUtils.isEmpty(loginType)) {
            register(name, phone, smsCode, pwd);
        } else {
            registerThd(name, phone, smsCode, pwd, loginType, token, code);
        }
    }

    @Deprecated
    private void register(String username, String phone, String smsCode, String password) {
        mModel.register(username, phone, smsCode, password)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(User user) {
                        mView.loginSuccess(user);
                        MainApplication.setUserInfo(user);
                        // The phone, not the chosen username, is saved as the login name.
                        updateLoginSp(user.getToken(), phone, password);
                    }
                });
    }

    public void registerThd(String name, String phone, String smsCode, String pwd, String loginType, String token, String code) {
        mModel.registerThd(name, phone, smsCode, pwd, loginType, token, code)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(User user) {
                        mView.loginSuccess(user);
                        MainApplication.setUserInfo(user);
                        updateLoginSp(user.getToken(), phone, pwd);
                    }
                });
    }

    // executeOnExist: send the code only to an already registered phone; otherwise only to a new one
    public void requestSmsCodeWithoutCheck(String phone, boolean executeOnExist) {
        mModel.checkPhone(phone).flatMap(model -> {
            // A null check response becomes an error carrying a fixed message instead of a failure
            // further down.
            if (model == null) {
                throw new AppOpenException("", "\u8bf7\u6c42\u51fa\u9519");
            }
            // With executeOnExist true, the code is sent only when the check fails with
            // "EXIST_PHONE"; with it false, only when the check succeeds. Every other case is an
            // error with the server message, so a new phone is refused in the first case and a
            // registered one in the second.
            if (executeOnExist && !model.getSuccess() && "EXIST_PHONE".equals(model.getStatusCode())) {
                return mModel.sendSmsCode(phone);
            }
            if (!executeOnExist && model.getSuccess()) {
                return mModel.sendSmsCode(phone);
            }
            throw new AppOpenException("", model.getMessage());
        }).compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel response) {
                        if (response.getSuccess()) {
                            mView.requestSmsCodeSuccess();
                        } else {
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                        }
                    }
                });
    }

    public void chkSmsCode(String phone, String smsCode) {
        mModel.chkSmsCode(phone, smsCode).compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel response) {
                        if (response.getSuccess()) {
                            mView.checkSmsCodeSuccess();
                        } else {
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                        }
                    }
                });
    }

    public void resetPwd(String pwd, String rePwd) {
        // Changing the password while logged in sends the current user id and no phone, whereas
        // forgetPwd below sends the phone and a null id.
        resetPwd(MainApplication.getUserInfo().getId(), pwd, rePwd, null);
    }

    public void forgetPwd(String pwd, String rePwd, String phone) {
        resetPwd(null, pwd, rePwd, phone);
    }

    private void resetPwd(String userId, String pwd, String rePwd, String phone) {
        // A mismatch shows a toast and returns before any request; TextUtils.equals counts two
        // nulls as equal.
        if (!TextUtils.equals(pwd, rePwd)) {
            ToastUtil.show("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01");
            return;
        }
        mModel.updatePwdOrMobilePhone(userId, pwd, phone).compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel<Object>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel<Object> response) {
                        // A null success flag is treated as failure, so the view shows the
                        // message.
                        if (response.getSuccess() != null && response.getSuccess()) {
                            mView.updatePwdOrMobilePhoneSuccess();
                        } else {
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                        }
                    }
                });
    }

    public void checkPwd(String pwd) {
        mModel.checkPwd(pwd).compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(Boolean isPwdCorrect) {
                        // A wrong password only shows a toast, and the view gets no callback.
                        if (isPwdCorrect) {
                            mView.checkPwdSuccess();
                        } else {
                            ToastUtil.show("\u5bc6\u7801\u9519\u8bef\uff01");
                        }
                    }
                });
    }

    public void updateTel(String phone, String smsCode) {
        // The phone is changed only after its SMS code is accepted, and the null password makes
        // the model send the "phone" update type.
        mModel.chkSmsCode(phone, smsCode).flatMap(model -> {
            if (model.getSuccess() == null || !model.getSuccess()) {
                throw new AppOpenException("", model.getMessage());
            }
            return mModel.updatePwdOrMobilePhone(MainApplication.getUserInfo().getId(), null, phone);
        }).compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel<Object>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel<Object> response) {
                        if (response.getSuccess() != null && response.getSuccess()) {
                            mView.updatePwdOrMobilePhoneSuccess();
                        } else {
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                        }
                    }
                });
    }

    private void updateLoginSp(String token, String username, String password) {
        // Each successful login overwrites the token, login name and password together.
        LoginLocalDataSource.updateTokenSp(token);
        LoginLocalDataSource.updateLoginName(username);
        LoginLocalDataSource.updateLoginPassword(password);
    }

    public void addToGrade(int index, String classNumber) {
        // An empty class number is sent as null.
        if (TextUtils.isEmpty(classNumber)) {
            classNumber = null;
        }
        mModel.addToGrade(index, classNumber).compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel response) {
                        if (response.getSuccess()) {
                            // loginSuccess is reused with a null user to signal that joining the
                            // grade succeeded.
                            mView.loginSuccess(null);
                        } else {
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                        }
                    }
                });
    }
}
