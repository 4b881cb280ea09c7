/*
 * Keeps one shared disk cache for images. getInstance lazily creates a single instance under a
 * lock, and init must run before any cache exists; it builds a DiskBasedCache in a folder of that
 * name under the app's cache directory.
 */
package com.android.wondervolley.cache;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * The image cache: one disk cache under the app's cache folder, named by init.
 */
public class ImageCacheManager {

    private static final String DEFAULT_NAME = "images";
    /**
     * 10 * 1024 * 1024 bytes, so the cache is capped at 10 MiB.
     */
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static ImageCacheManager sInstance;

    private DiskBasedCache mDiskCache;

    public static synchronized ImageCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCacheManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        init(context, DEFAULT_NAME);
    }

    public void init(Context context, String name) {
        // A second call replaces the cache held before; initialize() then loads the entries
        // already stored in the folder.
        mDiskCache = new DiskBasedCache(new File(context.getCacheDir(), name), DISK_CACHE_SIZE);
        mDiskCache.initialize();
    }
}
