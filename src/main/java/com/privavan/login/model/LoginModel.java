/*
 * Turns each login, registration, SMS, password, phone and grade operation into a call on
 * LoginService and returns the resulting Flowable for the presenter to schedule and subscribe to.
 * The methods add the fixed values the endpoints expect, such as the "STUDENT" role and the
 * "android" client label. Only register chains two requests, and it stops before registering when
 * the SMS check fails. Password checks and grade changes read the current user id from
 * MainApplication, so a user must already be stored there.
 */
package com.privavan.login.model;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.AppOpenException;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.util.IpUtil;
import com.privavan.login.api.LoginService;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;

import io.reactivex.Flowable;

public class LoginModel extends BaseMVPModel {
    /**
     * Index table for addToGrade: index 2 gives "GRADE_THREE", and only 0 to 8 are valid, since
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] GRADELIST = {"GRADE_ONE", "GRADE_TWO", "GRADE_THREE", "GRADE_FOUR", "GRADE_FIVE", "GRADE_SIX", "GRADE_SEVEN", "GRADE_EIGHT", "GRADE_NINE"};

    private LoginPresenter mLoginPresenter;

    public LoginModel(LoginPresenter loginPresenter) {
        mLoginPresenter = loginPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * A new service is created through ServiceGenerator on every call, and none is cached in this
     * model.
     */
    private LoginService getService() {
        return ServiceGenerator.createService(LoginService.class);
    }

    public Flowable<ResponseModel<User>> doLogin(String username, String password, Boolean rememberMe) {
        return getService().doLogin("STUDENT", username, password, "APP_MOBILE", rememberMe);
    }

    /**
     * Adds the device IP address, looked up with the application instance, so the caller supplies
     * only the credential fields.
     */
    public Flowable<ResponseModel<User>> doThdLogin(String loginType, String accessToken, String openId, String code) {
        return getService().doThdLogin(loginType, accessToken, openId, IpUtil.getIPAddress(MainApplication.getInstance()), code,"android");
    }

    public Flowable<ResponseModel<Object>> checkPhone(String phone) {
        return getService().checkPhone(phone, "STUDENT");
    }

    public Flowable<ResponseModel> sendSmsCode(String phone) {
        return getService().sendSmsCode(phone, "N");
    }

    @Deprecated
    public Flowable<ResponseModel<User>> register(String username, String phone, String smsCode, String password) {
        // The SMS code must be accepted before reg is called, and a null success flag counts as
        // failure; the exception thrown inside flatMap reaches subscribers as an error carrying
        // the server message.
        return chkSmsCode(phone, smsCode).flatMap(model -> {
            if (model.getSuccess() == null || !model.getSuccess()) {
                throw new AppOpenException("", model.getMessage());
            }
            return getService().reg("STUDENT", username, phone, password);
        });
    }

    public Flowable<ResponseModel<User>> registerThd(String name, String phone, String smsCode, String pwd, String loginType, String token, String code) {
        return getService().regThd("STUDENT", name, phone, smsCode, pwd, loginType, token, code,"android");
    }

    public Flowable<ResponseModel> chkSmsCode(String phone, String smsCode) {
        return getService().chkSmsCode(phone, smsCode);
    }

    public Flowable<ResponseModel<Boolean>> checkPwd(String password) {
        // The user id comes from the user that MainApplication.setUserInfo stored at login or
        // registration.
        return getService().checkPwd(MainApplication.getUserInfo().getId(), password);
    }

    public Flowable<ResponseModel<Object>> updatePwdOrMobilePhone(String userId, String password, String phone) {
        // The update type follows from which value is given: a non-null password sends "password",
        // while null sends "phone", as in updateTel.
        return getService().updatePwdOrMobilePhone(userId, password, phone, password != null ? "password" : "phone");
    }

    public Flowable<ResponseModel> addToGrade(int index, String classNumber) {
        return getService().addUserToGrade(MainApplication.getUserInfo().getId(), GRADELIST[index], classNumber);
    }

}
