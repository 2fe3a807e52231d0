/*
 * Presenter for the scan screen: the constructor attaches the given view, and the base class
 * obtains its model from initModel, which builds one wired back to this presenter.
 */
package com.privavan.scan.presenter;

import com.privavan.app.base.BaseMVPPresenter;
import com.privavan.scan.model.ScanActivityModel;
import com.privavan.scan.view.ScanActivityView;

/**
 * Presenter层，持有视图接口和逻辑实体类
 */
public class ScanActivityPresenter extends BaseMVPPresenter<ScanActivityView, ScanActivityModel> {

	public ScanActivityPresenter(ScanActivityView mScanActivityView) {
		attachView(mScanActivityView);
	}

	@Override
	protected ScanActivityModel initModel() {
		// Passes this presenter to the model, so both hold a reference to each other.
		return new ScanActivityModel(this);
	}

}
