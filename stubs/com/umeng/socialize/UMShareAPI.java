// Stand-in for the Umeng share SDK (not served; sharing is not rebuilt): takes the activity results the
// share SDK would read and hands them on to the QQ stand-in, which answers its pending share.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.Tencent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }
}
