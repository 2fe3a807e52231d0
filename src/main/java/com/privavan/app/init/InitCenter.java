package com.privavan.app.init;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * Sets up the outside services that wait for the user's consent.
 */
public class InitCenter {

    /**
     * Returns the push agent of this app (the push service is a stand-in here).
     */
    public static PushAgent initUmengPush(Context context) {
        return PushAgent.getInstance(context.getApplicationContext());
    }
}
