/*
 * Serves MeMainPresenter with the user's profile, the sign-in call and the coin goods list. Each
 * is a direct IndexService call whose Flowable is returned unchanged.
 */
package com.privavan.index.model;

import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.presenter.MeMainPresenter;
import com.privavan.login.domain.User;
import com.privavan.me.bean.GoodsInfo;
import com.privavan.me.bean.GoodsInfoList;

import io.reactivex.Flowable;

public class MeMainModel extends BaseMVPModel {

    private MeMainPresenter mMeMainPresenter;

    public MeMainModel(MeMainPresenter mMeMainPresenter){
        this.mMeMainPresenter = mMeMainPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public Flowable<ResponseModel<User>> userInfo(){
        return ServiceGenerator.createService(IndexService.class).userInfo();
    }

    /**
     * The caller supplies the user id here, whereas RankModel reads it from MainApplication
     * itself.
     */
    public Flowable<ResponseModel<String>> sign(String userId){
        return ServiceGenerator.createService(IndexService.class).sign(userId);
    }

    public Flowable<ResponseModel<GoodsInfoList<GoodsInfo>>> getGoodsInfo(){
        // Always asks for page 1 with a page size of 10, so this model never fetches goods beyond
        // that first page.
        return ServiceGenerator.createService(IndexService.class).getGoodsInfo(1,10);
    }

}
