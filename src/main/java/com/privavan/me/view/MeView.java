/*
 * Callbacks its presenter calls on the view after an image upload, loading third-party accounts,
 * and loading or updating user info.
 */
package com.privavan.me.view;

import com.privavan.app.base.BaseMVPView;
import com.privavan.me.bean.ThdAccount;

import java.util.List;

public interface MeView extends BaseMVPView {

    void uploadSuccess(String imgUrl);

    void getThdAccountSuccess(List<ThdAccount> thdAccounts);


    void getUserInfoSuccess();

    void updateUserInfoSuccess();
}
