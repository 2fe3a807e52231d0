package com.privavan.scan.view;

import com.privavan.app.base.BaseMVPView;

/**
 * View层，显示数据或View状态
 */
public interface ScanActivityView extends BaseMVPView {


}
