package com.privavan.app.base;

import android.os.Bundle;

/**
 * Fragment base for the MVP screens: creates the presenter and detaches it on destroy.
 */
public abstract class BaseMVPFragment<P extends BaseMVPPresenter> extends BaseAppFragment implements BaseMVPView {

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    protected abstract P initPresenter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
