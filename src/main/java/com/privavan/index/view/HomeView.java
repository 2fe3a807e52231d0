/*
 * Callbacks that deliver the privacy acceptance state and unfinished homework details.
 */
package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;

import java.util.Map;

public interface HomeView extends BaseMVPView {

    void checkPrivacy(Boolean privacyAccept);

    void showUnFinishInfo(Map<String, String> homework);
}
