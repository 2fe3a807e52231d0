/*
 * Extends the base MVP view with one callback, onRefreshCache, which UpdateActivity leaves empty.
 */
package com.privavan.me.view;

import com.privavan.app.base.BaseMVPView;

public interface MeSettingView extends BaseMVPView {
    void onRefreshCache();
}
