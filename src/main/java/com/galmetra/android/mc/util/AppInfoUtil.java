/*
 * Reads the app's own PackageInfo and returns its version name or code. A failed lookup yields an
 * empty string or 0.
 */
package com.galmetra.android.mc.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用信息: the installed package's version name and code.
 */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Any lookup failure becomes null, and both getters map null to their fallback.
            return null;
        }
    }
}
