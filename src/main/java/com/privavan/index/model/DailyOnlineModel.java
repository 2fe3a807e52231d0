/*
 * Supplies the entrance and exam paper lists to DailyOnlinePresenter by delegating straight to
 * IndexService. Each method requests the service from ServiceGenerator when called and returns its
 * Flowable unchanged, leaving threading and errors to the caller.
 */
package com.privavan.index.model;

import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.Paper;
import com.privavan.index.presenter.DailyOnlinePresenter;

import io.reactivex.Flowable;

public class DailyOnlineModel extends BaseMVPModel {
    private DailyOnlinePresenter presenter;
    public DailyOnlineModel(DailyOnlinePresenter presenter){
        this.presenter = presenter;
    }
    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * pageNum and pageSize pass through unchanged; this method applies no defaults or bounds.
     */
    public Flowable<ResponseModel<Page<Paper>>> entrancePage(int pageNum,int pageSize) {
        return ServiceGenerator.createService(IndexService.class)
                .entrancePage(pageNum,pageSize);
    }

    public Flowable<ResponseModel<Page<Paper>>> examPage(int pageNum,int pageSize) {
        return ServiceGenerator.createService(IndexService.class)
                .examPage(pageNum,pageSize);
    }
}
