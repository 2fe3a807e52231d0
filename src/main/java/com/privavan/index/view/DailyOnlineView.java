package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.Paper;

/**
 * View callbacks for the paged daily online paper list.
 */
public interface DailyOnlineView extends BaseMVPView {

    /**
     * isLoadMore is true when a later page is appended, false on a first load.
     */
    void loadPageDataSuccess(boolean isLoadMore, Page<Paper> page);
}
