package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.UserWork;

public interface DailyWorkView extends BaseMVPView {
    /**
     * The init flag marks a first load versus appending a later page.
     */
    void loadPageDataSuccess(boolean init, Page<UserWork> page);

    void gainEncourageSuccess(UserWork dailyWork);

    /**
     * Reports that claiming the reward for a work item failed.
     */
    void gainEncourageFailed();

}
