/*
 * Connects the materials view to MaterialsModel. Paged searches pass a positional argument list of
 * material type, keyword, grade and term down to the model, and results or errors go back to the
 * view. A successful purchase marks the item as bought, and a balance failure goes to its own view
 * callback.
 */
package com.privavan.lm.presenter;

import android.content.Context;

import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.index.domain.Page;
import com.privavan.lm.domain.MaterialBean;
import com.privavan.lm.model.MaterialsModel;
import com.privavan.lm.view.MaterialsView;

/**
 * 学习资料调度者
 */
public class MaterialsPresenter extends BaseMVPPresenter<MaterialsView, MaterialsModel> {

    public MaterialsPresenter(MaterialsView view) {
        attachView(view);
    }

    @Override
    protected MaterialsModel initModel() {
        return new MaterialsModel(this);
    }

    @Override
    protected void loadPageDataSource(int currentPage, int pageSize, Object... args) {
        searchMaterials(currentPage, pageSize, args);
    }

    /**
     * Arguments are read by position: 0 material type, 1 keyword, 2 grade, 3 term. Missing
     * positions become null, and a non-String value throws ClassCastException. A null array sends
     * no request and leaves the view's refresh state untouched.
     */
    private void searchMaterials(int currentPage, int pageSize, Object... args) {
        if (args == null) {
            return;
        }
        String materialType = args.length > 0 ? (String) args[0] : null;
        String keyword = args.length > 1 ? (String) args[1] : null;
        String grade = args.length > 2 ? (String) args[2] : null;
        String term = args.length > 3 ? (String) args[3] : null;
        mModel.searchMaterials(currentPage, pageSize, materialType, keyword, grade, term)
                .compose(RxJavaUtil.applySchedulersWithBase(mView))
                .subscribe(new BaseSubscriber<Page<MaterialBean>>() {
                    @Override
                    public void onError(AppErrorInfo error) {
                        mView.showErrorMessage(error);
                        // Stops the refresh and load-more indicators so a failed request does not
                        // leave them running.
                        mView.finishRefreshAndLoadMoreState();
                    }

                    @Override
                    public void onNext(Page<MaterialBean> pageListData) {
                        handlePageState(pageListData);
                        // Pages after the first are appended: currentPage 1 gives false, so the
                        // view replaces its list, while page 2 gives true.
                        mView.loadPageDataSuccess(currentPage > 1, pageListData);
                    }
                });
    }

    public void searchMaterialsByKeyword(String keyword, String materialType) {
        // The parameters are swapped into positional order, material type first; grade and term
        // are not passed and so reach the search as null.
        loadPageData(materialType, keyword);
    }

    public void searchMaterialsByKeywordMore(String keyword, String materialType) {
        loadPageDataMore(materialType, keyword);
    }

    public void buyKm(Context context, MaterialBean item) {
        if (item == null) {
            return;
        }
        buyKm(item);
    }

    private void buyKm(MaterialBean item) {
        mModel.buyKm(item.getId())
            .compose(RxJavaUtil.applySchedulersWithoutBase(mView))
            .subscribe(new BaseSubscriber<ResponseModel>() {
                @Override
                public void onNext(ResponseModel t) {

                    // Setting the flag on the same MaterialBean object lets a rebind show it as
                    // bought without reloading.
                    if (t.getSuccess()) {
                        item.setBought(true);
                        mView.buyKmSuccess();
                    } else {
                        // Only a failure whose message equals this exact literal goes to
                        // coinNotEnough; every other failure is wrapped and shown through onError.
                        if ("账户余额不足".equals(t.getMessage())) {
                            mView.coinNotEnough();
                        } else {
                            onError(new AppErrorInfo(t.getMessage()));
                        }
                    }
                }

                @Override
                public void onError(AppErrorInfo error) {
                    mView.showErrorMessage(error);
                }
            });
    }
}
