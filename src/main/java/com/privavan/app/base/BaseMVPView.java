package com.privavan.app.base;

import com.privavan.app.core.domain.AppErrorInfo;

/**
 * View contract every screen offers its presenter; the base activity and fragment implement it.
 */
public interface BaseMVPView {
    void showProgress();

    void hideProgress();

    void showErrorMessage(AppErrorInfo errorInfo);

    void finishRefreshAndLoadMoreState();

    void noMoreData(boolean noMoreData);

    void showEmptyView();

    void hideEmptyView();
}
