/*
 * Callbacks through which the materials presenter delivers paged results, purchase success and
 * insufficient-coin outcomes to a screen.
 */
package com.privavan.lm.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.Page;
import com.privavan.lm.domain.MaterialBean;

public interface MaterialsView extends BaseMVPView {

    /**
     * 加载分页资源数据成功
     *
     * @param isLoadMore 是否加载更多
     * @param page       资源分页数据
     */
    void loadPageDataSuccess(boolean isLoadMore, Page<MaterialBean> page);

    /**
     * 购买资源成功
     */
    void buyKmSuccess();

    /**
     * 币不足
     */
    void coinNotEnough();
}
