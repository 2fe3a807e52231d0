package com.privavan.me.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.me.view.MeSettingView;

import io.reactivex.Flowable;

/**
 * Settings presenter: clears the image cache, and opens the app's page in the app market for a
 * mark.
 */
public class MeSettingPresenter extends BaseMVPPresenter<MeSettingView, BaseMVPModel> {

    public MeSettingPresenter(MeSettingView view) {
        attachView(view);
    }

    @Override
    protected BaseMVPModel initModel() {
        return new BaseMVPModel() {
        };
    }

    /**
     * Glide's disk cache is cleared off the main thread; the view then shows the new size.
     */
    public void clearCache() {
        Flowable.fromCallable(() -> {
            Glide.get(MainApplication.getInstance()).clearDiskCache();
            return true;
        }).compose(RxJavaUtil.applySchedulers())
                .subscribe(done -> {
                    if (mView != null) {
                        mView.onRefreshCache();
                    }
                }, Throwable::printStackTrace);
    }

    public void getMark() {
        MainApplication app = MainApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            app.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未找到应用市场");
        }
    }
}
