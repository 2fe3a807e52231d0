// Stand-in for the QQ open SDK (not served; sign-in and sharing are not rebuilt): login asks for the QQ
// login screen with request code 11101, shareToQQ / shareToQzone for the QQ app's share screen with the
// page (QQShare keys) and request code 10103 / 10104. onActivityResultData hands an answer on to the
// listener given, or with none to the listener of the pending share: RESULT_OK with the extra
// "key_response" (the answer as JSON text) -> onComplete(JSONObject); bad JSON -> onError; else onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final String KEY_RESPONSE = "key_response";

    /** request code -> listener of the share waiting for the QQ app's answer */
    private static final Map<Integer, IUiListener> PENDING_SHARES = new HashMap<>();

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent("com.tencent.qq.action.LOGIN")
                .putExtra("client_id", appId).putExtra("scope", scope), 11101);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle page, IUiListener listener) {
        share(activity, "com.tencent.qq.action.SHARE_TO_QQ", page, 10103, listener);
    }

    public void shareToQzone(Activity activity, Bundle page, IUiListener listener) {
        share(activity, "com.tencent.qq.action.SHARE_TO_QZONE", page, 10104, listener);
    }

    private void share(Activity activity, String action, Bundle page, int requestCode, IUiListener listener) {
        PENDING_SHARES.put(requestCode, listener);
        activity.startActivityForResult(new Intent(action).putExtra("client_id", appId).putExtras(page), requestCode);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            listener = PENDING_SHARES.remove(requestCode);
            if (listener == null) {
                return false;
            }
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(KEY_RESPONSE) == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
        return true;
    }
}
