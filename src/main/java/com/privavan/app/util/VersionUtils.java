/*
 * Returns the installed app's version name for a context, as read by AppInfoUtil.
 */
package com.privavan.app.util;

import android.content.Context;

import com.galmetra.android.mc.util.AppInfoUtil;

/**
 * The installed app's version.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        return AppInfoUtil.getVersionName(context);
    }
}
