/*
 * Lazily creates one shared instance using double-checked locking, and its initSDK sets up the
 * HTTP helper, the HTTP cache and the image cache from a given context.
 */
package com.valnotor.countytelevision.ui;

import android.content.Context;

import com.android.wondervolley.cache.ImageCacheManager;
import com.android.wondervolley.http.HttpUtil;

public class MiguApiManager {

    private static final String TAG = MiguApiManager.class.getSimpleName();

    private static MiguApiManager sInstance = null;

    public static MiguApiManager getInstance() {
        // The null check is repeated inside the class lock so that two threads passing the first
        // check together still create only one instance.
        if (sInstance == null) {
            synchronized (MiguApiManager.class) {
                if (sInstance == null) {
                    sInstance = new MiguApiManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 初始化相关sdk
     *
     * @param context 上下文依赖
     */
    public void initSDK(Context context) {
        // The HTTP helper is initialised before its cache. The image cache is then initialised
        // twice, the second time with a "bitmap" argument.
        HttpUtil.init(context);
        HttpUtil.initCache(context);
        ImageCacheManager.getInstance().init(context);
        ImageCacheManager.getInstance().init(context, "bitmap");
    }

}
