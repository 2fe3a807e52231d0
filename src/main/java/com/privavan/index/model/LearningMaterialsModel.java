/*
 * Keeps a reference to its LearningMaterialsPresenter but issues no requests. detachModel only
 * defers to BaseMVPModel.
 */
package com.privavan.index.model;

import com.privavan.app.base.BaseMVPModel;
import com.privavan.index.presenter.LearningMaterialsPresenter;

public class LearningMaterialsModel extends BaseMVPModel {

    private LearningMaterialsPresenter mLearningMaterialsPresenter;

    public LearningMaterialsModel(LearningMaterialsPresenter mLearningMaterialsPresenter){
        this.mLearningMaterialsPresenter = mLearningMaterialsPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
