/*
 * Loads one page of papers for the online view, choosing between two model queries by a
 * result-type string. loadPageDataSource overrides the base paging hook and reads that type from
 * its first extra argument. entrancePage then routes the request: "MOLE" goes to examPage and any
 * other value goes to the model's entrancePage. Both branches handle the reply the same way. They
 * update the page state first and then pass the page to the view.
 */
package com.privavan.index.presenter;

import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.Paper;
import com.privavan.index.model.DailyOnlineModel;
import com.privavan.index.view.DailyOnlineView;

public class DailyOnlinePresenter extends BaseMVPPresenter<DailyOnlineView, DailyOnlineModel> {
    public DailyOnlinePresenter(DailyOnlineView view) {
        attachView(view);
    }

    @Override
    protected DailyOnlineModel initModel() {
        return new DailyOnlineModel(this);
    }

    @Override
    protected void loadPageDataSource(int pageNum, int pageSize, Object... args) {
        // args must hold at least one element. String.valueOf turns a null first argument into the
        // text "null", which takes the non-MOLE branch.
        this.entrancePage(pageNum, pageSize, String.valueOf(args[0]));
     }

    public void entrancePage(int pageNum, int pageSize , String resultType){
        // The comparison is case-sensitive, so "mole" goes to the else branch. resultType must not
        // be null.
        if(resultType.equals("MOLE")){
            this.mModel.examPage(pageNum,pageSize)
                    .compose(RxJavaUtil.applySchedulersWithBase(mView))
                    .subscribe(new BaseSubscriber<Page<Paper>>() {
                        @Override
                        public void onError(AppErrorInfo errorInfo) {
                            mView.showErrorMessage(errorInfo);
                        }

                        @Override
                        public void onNext(Page<Paper> paperPage) {
                            handlePageState(paperPage);
                            // The flag is true for any page after the first. For example, pageNum
                            // 1 passes false and pageNum 3 passes true.
                            mView.loadPageDataSuccess(pageNum > 1, paperPage);
                        }
                    });
        }else{
            this.mModel.entrancePage(pageNum,pageSize)
                    .compose(RxJavaUtil.applySchedulersWithBase(mView))
                    .subscribe(new BaseSubscriber<Page<Paper>>() {
                        @Override
                        public void onError(AppErrorInfo errorInfo) {
                            mView.showErrorMessage(errorInfo);
                        }

                        @Override
                        public void onNext(Page<Paper> paperPage) {
                            handlePageState(paperPage);
                            mView.loadPageDataSuccess(pageNum > 1, paperPage);
                        }
                    });
        }
    }

}
