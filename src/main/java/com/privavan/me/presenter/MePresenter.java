/*
 * Connects MeView to MeModel. Each public method subscribes to one model request and reports the
 * result to the view. Requests that return data (user, account list, upload url) use
 * applySchedulersWithBase and receive the data in onNext. Detail, head-image and account bind or
 * unbind requests share update, which uses applySchedulersWithoutBase and checks the response's
 * success flag itself.
 */
package com.privavan.me.presenter;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.login.domain.User;
import com.privavan.me.bean.ThdAccount;
import com.privavan.me.model.MeModel;
import com.privavan.me.view.MeView;
import com.galmetra.android.mc.util.DateUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Profile presenter: loads the user (kept in MainApplication), sends gender, birthday, signature
 * and head image updates, binds and unbinds QQ / WeChat accounts and uploads the avatar.
 */
public class MePresenter extends BaseMVPPresenter<MeView, MeModel> {

    public MePresenter(MeView view) {
        // The view is attached in the constructor, so mView is set before any request method can
        // run.
        attachView(view);
    }

    @Override
    protected MeModel initModel() {
        return new MeModel();
    }

    public void getUserInfo() {
        mModel.userInfo()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(User user) {
                        // The user is stored before the view is told, so the view can read the
                        // fresh user from MainApplication in getUserInfoSuccess.
                        MainApplication.setUserInfo(user);
                        mView.getUserInfoSuccess();
                    }
                });
    }

    /**
     * 1 male, 0 female, -1 unknown.
     */
    public void updateGender(int sex) {
        // Each detail update sends only its own value and passes null for the other two.
        update(mModel.updateUserDetail(null, sex, null));
    }

    public void updateBirthday(Date birthday) {
        // The date is sent as a string in DateUtil's YYYY_MM_DD pattern.
        update(mModel.updateUserDetail(null, null, DateUtil.formatDate(birthday, DateUtil.YYYY_MM_DD)));
    }

    public void updateSignature(String description) {
        update(mModel.updateUserDetail(description, null, null));
    }

    public void updateHeadImg(String headImg) {
        update(mModel.updateHeadImg(headImg));
    }

    public void qqAccountBind(String accessToken) {
        // QQ binding sends an access token with a null code, while WeChat binding does the
        // opposite.
        update(mModel.bindThdAccount("QQ_MOBILE", accessToken, null));
    }

    /**
     * @param code the WeChat auth code
     */
    public void wxAccountBind(String code) {
        update(mModel.bindThdAccount("WX_MOBILE", null, code));
    }

    public void unbindThdAccount(String id) {
        update(mModel.unbindThdAccount(id));
    }

    public void thdAccountList() {
        mModel.thdAccountList()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<List<ThdAccount>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(List<ThdAccount> thdAccounts) {
                        // The account list is passed to the view as received, and nothing is
                        // stored here.
                        mView.getThdAccountSuccess(thdAccounts);
                    }
                });
    }

    public void upload(File file) {
        mModel.upload(file)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(String url) {
                        // The url is only reported; saving it as the head image needs a separate
                        // updateHeadImg call.
                        mView.uploadSuccess(url);
                    }
                });
    }

    /**
     * Sends an update whose answer carries no data; success tells the view, failure shows the
     * server's message.
     */
    private void update(Flowable<? extends ResponseModel> request) {
        request.compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel response) {
                        // Boolean.TRUE.equals treats a null success flag as failure.
                        if (Boolean.TRUE.equals(response.getSuccess())) {
                            mView.updateUserInfoSuccess();
                        } else {
                            // Wrapping the server message in AppErrorInfo sends both failure paths
                            // through showErrorMessage. Every update reports success through the
                            // same updateUserInfoSuccess, so the view cannot tell which update
                            // finished.
                            mView.showErrorMessage(new AppErrorInfo(response.getMessage()));
                        }
                    }
                });
    }
}
