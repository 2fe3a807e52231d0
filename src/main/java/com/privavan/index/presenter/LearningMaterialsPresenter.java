/*
 * Connects a LearningMaterialsView to a new LearningMaterialsModel. It declares no requests of its
 * own beyond what BaseMVPPresenter provides.
 */
package com.privavan.index.presenter;

import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.index.model.LearningMaterialsModel;
import com.privavan.index.view.LearningMaterialsView;

public class LearningMaterialsPresenter extends BaseMVPPresenter<LearningMaterialsView, LearningMaterialsModel> {
    public LearningMaterialsPresenter(LearningMaterialsView view) {
        attachView(view);
    }

    @Override
    protected LearningMaterialsModel initModel() {
        return new LearningMaterialsModel(this);
    }


}
