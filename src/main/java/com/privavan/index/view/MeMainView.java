/*
 * Callbacks that deliver the list of MeModule entries and report a successful sign action.
 */
package com.privavan.index.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.index.domain.MeModule;

import java.util.ArrayList;

public interface MeMainView extends BaseMVPView {
    void getModuleListSuccess(ArrayList<MeModule> moduleList);

    void signSuccess();
}
