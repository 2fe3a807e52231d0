package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.UserWork;

public interface DailyWorkView extends BaseMVPView {
    /**
     * isLoadMore is true when a later page is appended, false on a first load.
     */
    void loadPageDataSuccess(boolean isLoadMore, Page<UserWork> page);

    void gainEncourageSuccess(UserWork dailyWork);

    /**
     * Reports that claiming the reward for a work item failed.
     */
    void gainEncourageFailed();

}
