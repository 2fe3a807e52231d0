/*
 * A view with no callbacks beyond those of BaseMVPView.
 */
package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;

public interface LearningMaterialsView extends BaseMVPView {

}
