/*
 * Backs the personal "me" screen: it builds a fixed module grid from resource ids and runs the
 * profile, daily sign-in and goods-info requests. The module list is built locally without any
 * request, pairing each name string with the icon at the same index. Profile and goods results are
 * stored in MainApplication instead of being shown directly. The profile is also broadcast as an
 * "app_user_info_update" EventBus event. Sign-in reads the user id from MainApplication, so a user
 * must already be stored there.
 */
package com.privavan.index.presenter;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.domain.MeModule;
import com.privavan.index.model.MeMainModel;
import com.privavan.index.view.MeMainView;
import com.privavan.login.domain.User;
import com.privavan.me.bean.GoodsInfo;
import com.privavan.me.bean.GoodsInfoList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeMainPresenter extends BaseMVPPresenter<MeMainView, MeMainModel> {

    /**
     * This array runs parallel to iconRes: entry i in each describes the same module, so both must
     * keep the same length and order.
     */
    private int[] nameRes = {R.string.me_module_point,
            R.string.me_module_coin,
            R.string.me_module_class,
            R.string.me_module_materials,
            R.string.me_module_invite,
            R.string.me_module_message,
            R.string.me_module_help,
            R.string.me_module_setting};

    private int[] iconRes = {R.drawable.me_icon_module_point,
            R.drawable.me_icon_module_coin,
            R.drawable.me_icon_module_class,
            R.drawable.me_icon_module_materials,
            R.drawable.me_icon_module_invite,
            R.drawable.me_icon_module_message,
            R.drawable.me_icon_module_help,
            R.drawable.me_icon_module_setting};

    public MeMainPresenter(MeMainView view) {
        attachView(view);
    }

    @Override
    protected MeMainModel initModel() {
        return new MeMainModel(this);
    }


    public void getModuleList() {
        ArrayList<MeModule> datas = new ArrayList<>();
        // The loop is bounded by nameRes, so iconRes needs at least as many entries. With eight
        // entries in each array, eight modules are built in array order.
        for (int i = 0; i < nameRes.length; i++) {
            datas.add(new MeModule(iconRes[i], nameRes[i]));
        }
        mView.getModuleListSuccess(datas);
    }


    public void getUserInfo() {
        this.mModel.userInfo()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(User user) {
                        // Unlike the home screen's profile load, this path neither sets tags nor
                        // binds notices.
                        MainApplication.setUserInfo(user);
                        EventBus.getDefault().post(new MessageEvent("app_user_info_update", user));
                    }
                });
    }

    public void dailySign() {
        // A user must already be stored in MainApplication before this call, because its id is
        // read when the request is built.
        this.mModel.sign(MainApplication.getUserInfo().getId())
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(String data) {
                        // The text returned by the sign-in request is shown as a long toast before
                        // the view is told that sign-in succeeded.
                        ToastUtil.showLong(MainApplication.getInstance(),data);
                        mView.signSuccess();
                    }
                });
    }

    public void getGoodsInfo(){
        this.mModel.getGoodsInfo()
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<GoodsInfoList<GoodsInfo>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(GoodsInfoList<GoodsInfo> goodsInfoList) {
                        // The list is only cached in MainApplication; the view is not notified.
                        MainApplication.setGoodsInfo(goodsInfoList);
                     }
                });
    }

}
