/*
 * Thin wrapper over android.util.Log in which every call is gated by the single showLog switch.
 * Overloads without a tag log under the app's package name.
 */
package com.privavan.app.util;

import android.util.Log;

import com.privavan.MainApplication;

public class LogUtil {
    /**
     * Read once from MainApplication.getInstance() when the class is first used, so the default
     * tag stays fixed for the process.
     */
    private static String commonTarget = MainApplication.getInstance().getPackageName();

    /**
     * Public and mutable: setting it to false silences every method here.
     */
    public static boolean showLog = true;

    public static void debug(String target, String msg) {
        if (showLog) {
            Log.d(target, msg);
        }
    }

    public static void debug(String msg) {
        if (showLog) {
            Log.d(commonTarget, msg);
        }
    }

    public static void warn(String target, String msg) {
        if (showLog) {
            Log.w(target, msg);
        }
    }

    public static void warn(String msg) {
        if (showLog) {
            Log.w(commonTarget, msg);
        }
    }

    public static void error(String target, String msg, Throwable tr) {
        if (showLog) {
            Log.e(target, msg, tr);
        }
    }

    public static void error(String target, Throwable tr) {
        if (showLog) {
            Log.e(target, "", tr);
        }
    }

    public static void error(Throwable tr) {
        if (showLog) {
            Log.e(commonTarget, "", tr);
        }
    }
}
