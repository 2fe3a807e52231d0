// Stand-in for the Umeng push SDK (not served; push is not rebuilt): the push agent InitCenter.initUmengPush
// returns. It registers nowhere and delivers no messages.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }
}
