package com.privavan.app.sso;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Starts a QQ login; the answer comes back to the activity's onActivityResult (request 11101).
 */
public class TencentLoginUtil {

    public static void loginWithQQ(Activity activity, Tencent tencent, IUiListener listener) {
        tencent.login(activity, "all", listener);
    }
}
