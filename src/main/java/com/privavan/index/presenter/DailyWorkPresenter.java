/*
 * Lists the user's works page by page and claims the reward box for a single work. Paging always
 * queries the model with the fixed type "WORK". gainEncourage sends the current result id of the
 * work's paper. It then writes the returned amount into that same UserWork before handing it to
 * the view, so the caller's object is changed in place.
 */
package com.privavan.index.presenter;

import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.index.domain.BoxResult;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.UserWork;
import com.privavan.index.model.DailyWorkModel;
import com.privavan.index.view.DailyWorkView;

public class DailyWorkPresenter extends BaseMVPPresenter<DailyWorkView, DailyWorkModel> {
    public DailyWorkPresenter(DailyWorkView view) {
        attachView(view);
    }

    @Override
    protected DailyWorkModel initModel() {
        return new DailyWorkModel(this);
    }

    @Override
    protected void loadPageDataSource(int pageNum, int pageSize, Object... args) {
        // Any extra paging arguments are ignored.
        this.getUserPaperList(pageNum, pageSize);
    }

    public void getUserPaperList(int pageNum, int pageSize) {
        this.mModel.getUserPaperList("WORK",pageNum, pageSize)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<Page<UserWork>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(Page<UserWork> workPage) {
                        handlePageState(workPage);
                        // The flag is true for pages after the first: pageNum 1 gives false and 2
                        // gives true.
                        mView.loadPageDataSuccess(pageNum > 1,workPage);
                    }
                });
    }

    public void gainEncourage(UserWork userWork) {
        this.mModel.gainEncourage("CLASS_BOX","CLASS_BOX",userWork.getPaper().getCurrentResultId())
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<BoxResult>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                       // The error details are not passed on; the view only learns that the claim
                       // failed.
                       mView.gainEncourageFailed();
                    }

                    @Override
                    public void onNext(BoxResult boxResult) {
                        // A null amount is stored as "0". Otherwise intValue() drops any
                        // fractional part, so an amount of 5 becomes "5".
                        userWork.setScore(String.valueOf(boxResult.getGainAmount() == null ? 0:boxResult.getGainAmount().intValue()));
                        mView.gainEncourageSuccess(userWork);
                    }
                });
    }
}
