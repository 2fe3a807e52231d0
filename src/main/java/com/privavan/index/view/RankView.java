/*
 * One callback that delivers the loaded rank data as a RankBean.
 */
package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.RankBean;

public interface RankView extends BaseMVPView {

    void getRankListSuccess(RankBean rankBean);
}
