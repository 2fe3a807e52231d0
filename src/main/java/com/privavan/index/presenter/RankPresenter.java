/*
 * Fetches a student credit ranking of a given type and passes it to the view. Before that, it tags
 * the current user's entry in the ranking with the requested type.
 */
package com.privavan.index.presenter;

import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.index.domain.RankBean;
import com.privavan.index.model.RankModel;
import com.privavan.index.view.RankView;

public class RankPresenter extends BaseMVPPresenter<RankView, RankModel> {

    public RankPresenter(RankView view) {
        attachView(view);
    }

    @Override
    protected RankModel initModel() {
        return new RankModel(this);
    }

    public void getStudentCreditRankList(String rankType){
        this.mModel.getStudentCreditRankList(rankType)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<RankBean>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        mView.showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(RankBean rankList) {
                        // The reply must include a user entry. That entry is stamped with the
                        // requested rankType before display, so a request for type X leaves
                        // getUser().getRankType() equal to X.
                        rankList.getUser().setRankType(rankType);
                        mView.getRankListSuccess(rankList);
                    }
                });
    }
}
