/*
 * Feeds DailyWorkPresenter with the user's paged paper list and with the call that claims a box
 * reward for a given paper result. Both methods return IndexService Flowables unchanged.
 */
package com.privavan.index.model;

import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.BoxResult;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.UserWork;
import com.privavan.index.presenter.DailyWorkPresenter;

import io.reactivex.Flowable;

public class DailyWorkModel extends BaseMVPModel {
    private DailyWorkPresenter presenter;

    public DailyWorkModel(DailyWorkPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * type, pageNum and pageSize pass straight through. The returned items are UserWork entries,
     * each nesting its Paper.
     */
    public Flowable<ResponseModel<Page<UserWork>>> getUserPaperList(String type, int pageNum, int pageSize){
        return ServiceGenerator.createService(IndexService.class).getUserPaperList(type, pageNum, pageSize);
    }

    /**
     * All three values become query parameters of a GET, and a null one is left out of the URL.
     * The payload is a BoxResult holding the gained amount and award type.
     */
    public Flowable<ResponseModel<BoxResult>> gainEncourage(String ruleType,String code,String paperResultId){
        return ServiceGenerator.createService(IndexService.class).gainEncourage(ruleType,code,paperResultId);
    }

}
