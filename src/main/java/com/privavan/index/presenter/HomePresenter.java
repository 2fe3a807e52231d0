/*
 * Loads the home screen's user, version, pending-task and privacy data. loadData starts two
 * independent requests. The first loads the user profile; on success it stores the user and its
 * tags in MainApplication, binds notices, and posts an "app_user_info_update" event on the default
 * EventBus. The second loads the latest app version, which is stored only when the reply reports
 * success and carries data. The remaining public methods each make one request and pass its result
 * straight to the view.
 */
package com.privavan.index.presenter;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.domain.AppVersion;
import com.privavan.index.model.HomeModel;
import com.privavan.index.view.HomeView;
import com.privavan.login.domain.User;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends BaseMVPPresenter<HomeView, HomeModel> {

    public HomePresenter(HomeView baseView) {
        attachView(baseView);
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel(this);
    }

    public void loadData() {
        this.mModel.userInfo()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(User user) {
                        // The user is stored before the event is posted, so subscribers that read
                        // MainApplication see the new data. bindNotice runs only after a user has
                        // arrived.
                        MainApplication.setUserInfo(user);
                        MainApplication.setTags(user);
                        bindNotice();
                        EventBus.getDefault().post(new MessageEvent("app_user_info_update", user));
                    }
                });

        //获取最新APP版本号
        this.mModel.appVersion()
                .compose(RxJavaUtil.applySchedulersWithoutBase(mView))
                .subscribe(new BaseSubscriber<ResponseModel<AppVersion>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {

                    }

                    @Override
                    public void onNext(ResponseModel<AppVersion> responseModel) {
                        // Both the success flag and a non-null payload are required. Otherwise the
                        // stored version is left unchanged.
                        if (responseModel.getSuccess() && responseModel.getData() != null) {
                            MainApplication.setAppVersion(responseModel.getData());
                        }
                    }
                });
    }

    private void bindNotice() {
        // This chain uses the scheduler variant that takes no view, and onError checks mView for
        // null before reporting. The emitted value is ignored.
        this.mModel.bindNotice()
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        if (mView != null) {
                            mView.showErrorMessage(errorInfo);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    public void unFinishInfo() {

        this.mModel.unFinishInfo()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<Map<String, String>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(Map<String, String> unFinishInfo) {
                        // The map goes to the view unchanged, with no filtering or defaults added.
                        mView.showUnFinishInfo(unFinishInfo);
                    }
                });
    }

    public void checkPrivacy(){
        this.mModel.getPrivacyReadStatus()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(Boolean status) {
                        mView.checkPrivacy(status);
                    }
                });
    }
}
