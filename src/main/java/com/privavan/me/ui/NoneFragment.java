/*
 * Fragment that only inflates pay_diaolog_fragment; its setup and visibility hooks are left empty.
 */
package com.privavan.me.ui;

import android.view.View;

import com.privavan.R;
import com.privavan.app.base.BaseAppFragment;

public class NoneFragment extends BaseAppFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.pay_diaolog_fragment;
    }

    @Override
    protected void initViewAndData(View root) {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
