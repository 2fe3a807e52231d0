/*
 * Model for the scan screen; it keeps a reference to the presenter that created it and adds
 * nothing to the base detach step.
 */
package com.privavan.scan.model;

import com.privavan.app.base.BaseMVPModel;
import com.privavan.scan.presenter.ScanActivityPresenter;

public class ScanActivityModel extends BaseMVPModel {

	private ScanActivityPresenter mScanActivityPresenter;

	public ScanActivityModel(ScanActivityPresenter mScanActivityPresenter) {
		this.mScanActivityPresenter = mScanActivityPresenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}

}
