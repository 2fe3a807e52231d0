package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.Paper;

/**
 * View callbacks for the paged daily online paper list.
 */
public interface DailyOnlineView extends BaseMVPView {

    /**
     * The init flag marks a first load versus appending a later page.
     */
    void loadPageDataSuccess(boolean init, Page<Paper> page);
}
