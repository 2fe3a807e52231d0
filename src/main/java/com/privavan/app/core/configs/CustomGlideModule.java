/*
 * Points Glide's image disk cache at the app's image cache directory, limited to
 * MAX_DISK_CACHE_SIZE; Glide calls applyOptions while building its instance and only runs the
 * factory's build when the disk cache is first needed.
 */
package com.privavan.app.core.configs;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;
import com.privavan.app.util.AppPathUtil;

import java.io.File;

/**
 * 图片glide缓存引擎.
 *     磁盘缓存存放在应用的图片缓存目录下,大小为{@link #MAX_DISK_CACHE_SIZE}.
 */
public class CustomGlideModule implements GlideModule {
    public static final int MB = 1024 * 1024;
    /**
     * 40 * 1048576 = 41943040 bytes.
     */
    public static final int MAX_DISK_CACHE_SIZE = 40 * MB;
    public static final long maxSize = 100 * MB;
	
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        final File imageCacheFile = AppPathUtil.getImageDiskCacheDir(context);

        builder.setDiskCache(
                new DiskCache.Factory() {
                    @Override
                    public DiskCache build() {
                        // Creates the directory just before the cache opens; an existing directory
                        // is fine because the result of mkdirs is not checked.
                        imageCacheFile.mkdirs();
                        return DiskLruCacheWrapper.get(imageCacheFile, MAX_DISK_CACHE_SIZE);
                    }
                }
        );
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

}
