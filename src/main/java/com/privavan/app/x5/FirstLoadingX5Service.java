/*
 * Background service whose only work is to call QbSdk.preInit when it is created; binding is not
 * supported because onBind returns null.
 */
package com.privavan.app.x5;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 首次加载X5Service
 */
public class FirstLoadingX5Service extends Service {

    public FirstLoadingX5Service() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        QbSdk.preInit(this);
        super.onCreate();
    }
}
