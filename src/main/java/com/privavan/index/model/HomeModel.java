/*
 * Groups the calls behind HomePresenter: user info, push device registration, the latest-version
 * check, per-type unfinished task info and the privacy agreement read status. bindNotice and
 * appVersion build their arguments from application state: the logged-in user, a stored device
 * token and the installed version code. Those values are captured when the method runs, not when
 * the Flowable is subscribed.
 */
package com.privavan.index.model;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.AppVersion;
import com.privavan.index.presenter.HomePresenter;
import com.privavan.login.domain.User;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.galmetra.android.mc.util.AppInfoUtil;

import io.reactivex.Flowable;

import java.util.Map;

public class HomeModel extends BaseMVPModel {

    private HomePresenter mHomePresenter;

    public HomeModel(HomePresenter mHomePresenter){
        this.mHomePresenter = mHomePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public Flowable<ResponseModel<User>> userInfo(){
        return ServiceGenerator.createService(IndexService.class).userInfo();
    }

    public Flowable<ResponseModel<Object>> bindNotice(){
        // MainApplication.getUserInfo() must already hold the logged-in user, because getId() is
        // dereferenced here before any request exists. A token that was never stored falls back to
        // the default given to TbcSharedPreferences.get, and the OS flag is the fixed string
        // "ANDROID".
        return ServiceGenerator.createService(IndexService.class).bindNotice(MainApplication.getUserInfo().getId(),TbcSharedPreferences.get("device_token",""),"ANDROID");
    }

    public Flowable<ResponseModel<AppVersion>> appVersion(){
        // Sends the installed version code, read through AppInfoUtil from the application
        // instance, with osFlag "ANDROID" and a fixed appType of 0.
        return ServiceGenerator.createService(IndexService.class).appVersion("ANDROID", AppInfoUtil.getVersionCode(MainApplication.getInstance()),0);
    }

    public Flowable<ResponseModel<Map<String,String>>> unFinishInfo(){
        return ServiceGenerator.createService(IndexService.class).unFinishInfo();
    }

    public Flowable<ResponseModel<Boolean>> getPrivacyReadStatus(){
        return ServiceGenerator.createService(IndexService.class).getPrivacyReadStatus();
    }


}
