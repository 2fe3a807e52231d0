/*
 * Fetches the credit ranking list for RankPresenter, scoped to the logged-in user. The caller
 * chooses only the ranking type.
 */
package com.privavan.index.model;

import com.privavan.MainApplication;
import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.RankBean;
import com.privavan.index.presenter.RankPresenter;

import io.reactivex.Flowable;

public class RankModel extends BaseMVPModel {
    private RankPresenter mRankPresenter;

    public RankModel(RankPresenter mRankPresenter){
        this.mRankPresenter = mRankPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public Flowable<ResponseModel<RankBean>> getStudentCreditRankList(String rankType){
        // Reads the user id from MainApplication.getUserInfo() at call time, so the user must be
        // set first, or getId() fails before a request exists. A null rankType is dropped from the
        // query.
        return ServiceGenerator.createService(IndexService.class).getStudentCreditRankList(MainApplication.getUserInfo().getId(),rankType);
    }

}
