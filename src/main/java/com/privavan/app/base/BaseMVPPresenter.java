package com.privavan.app.base;

import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.index.domain.Page;

import java.util.List;

/**
 * Presenter base: holds the view and its model, and pages lists (page 1 on loadPageData, the next
 * page on loadPageDataMore) through loadPageDataSource.
 */
public abstract class BaseMVPPresenter<V extends BaseMVPView, M extends BaseMVPModel> implements IBasePresenter<V> {

    protected static final int PAGE_SIZE = 10;

    protected V mView;

    protected M mModel;

    private int currentPage = 1;

    @Override
    public void attachView(V view) {
        mView = view;
        mModel = initModel();
    }

    @Override
    public void detachView() {
        if (mModel != null) {
            mModel.detachModel();
        }
        RxJavaUtil.cancelRequests(mView);
        mView = null;
    }

    protected abstract M initModel();

    protected void loadPageDataSource(int pageNum, int pageSize, Object... args) {
    }

    public void loadPageData(Object... args) {
        currentPage = 1;
        loadPageDataSource(currentPage, PAGE_SIZE, args);
    }

    public void loadPageDataMore(Object... args) {
        currentPage++;
        loadPageDataSource(currentPage, PAGE_SIZE, args);
    }

    /**
     * Ends refresh and load more, shows the empty view for an empty first page and tells the view
     * whether more pages follow.
     */
    protected void handlePageState(Page<?> page) {
        mView.finishRefreshAndLoadMoreState();
        List<?> list = page.getList();
        int size = list == null ? 0 : list.size();
        if (currentPage == 1 && size == 0) {
            mView.showEmptyView();
        } else {
            mView.hideEmptyView();
        }
        mView.noMoreData((long) currentPage * PAGE_SIZE >= page.getTotal() || size < PAGE_SIZE);
    }
}
