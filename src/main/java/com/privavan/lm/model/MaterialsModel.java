/*
 * Builds the network calls for the materials screen: a paged search and a purchase, each returning
 * a Flowable from IndexService for the presenter to subscribe to.
 */
package com.privavan.lm.model;

import com.privavan.app.base.BaseMVPModel;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.Page;
import com.privavan.lm.domain.MaterialBean;
import com.privavan.lm.presenter.MaterialsPresenter;

import io.reactivex.Flowable;

/**
 * 学习资料MVP的Model
 */
public class MaterialsModel extends BaseMVPModel {

    /**
     * Set once, in the constructor, to the presenter that creates this model.
     */
    private MaterialsPresenter mLearnMaterialsPresenter;

    public MaterialsModel(MaterialsPresenter learnMaterialsPresenter) {
        mLearnMaterialsPresenter = learnMaterialsPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * 分页搜索学习资料，type固定为STORE
     *
     * @param pageNum
     * @param pageSize
     * @param grade
     * @param term
     */
    public Flowable<ResponseModel<Page<MaterialBean>>> searchMaterials(int pageNum, int pageSize, String materialType, String keyword, String grade, String term) {

        // The store type is always the fixed value "STORE", and the service takes materialType
        // before the page numbers, unlike this method's parameter order.
        return ServiceGenerator.createService(
            IndexService.class).searchMaterials("STORE", materialType, pageNum, pageSize, keyword, grade, term);
    }


    /**
     * Returns the raw response; the presenter reads its success flag and message.
     */
    public Flowable<ResponseModel> buyKm(String materialId) {
        return
            ServiceGenerator.createService(IndexService.class).buyKm(materialId);
    }
}
