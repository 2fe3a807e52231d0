package com.privavan.app.util;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders.
 */
public class AppPathUtil {

    /**
     * Glide's disk cache, inside the app's cache folder.
     */
    public static File getImageDiskCacheDir(Context context) {
        return new File(context.getCacheDir(), "image_cache");
    }
}
