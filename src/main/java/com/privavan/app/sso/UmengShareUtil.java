package com.privavan.app.sso;

import android.app.Activity;

import com.privavan.app.util.ShareUtil;

/**
 * Stand-in for the Umeng share service, which is not served here: a choice from the share sheet
 * goes on to the app's own ShareUtil.share (WeChat and Moments through the WeChat SDK, whose answer
 * comes back to WXEntryActivity).
 */
public class UmengShareUtil {

    /**
     * @param shareType the channel's string resource id
     * @param params    title, then description
     */
    public static void share(int shareType, Activity activity, String url, String... params) {
        ShareUtil.share(shareType, activity, url, params);
    }
}
