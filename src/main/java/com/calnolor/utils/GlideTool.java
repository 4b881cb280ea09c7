/*
 * Wraps Glide in static loadImage overloads that put a URL or a drawable resource id into an
 * ImageView, plus helpers that clear Glide's memory and disk caches or report the disk cache path.
 * Every loader first checks that the context and view are non-null and then validates the source.
 * An invalid source either returns without touching the view or falls back to a positive default
 * or error resource, loaded with disk caching off. Valid sources are always loaded fitCenter with
 * DiskCacheStrategy.RESULT, sometimes with a placeholder, an error drawable and crossFade. The
 * class keeps no state beyond two shared listeners.
 */
package com.calnolor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Stateless static helper; the two listener fields below are shared by every call that does not
 * pass its own listener.
 */
public class GlideTool {

    private final static String TAG = "GlideTool";

    /**
     * Default listener for URL loads. Both callbacks return false, which tells Glide the event was
     * not consumed, so Glide still sets the loaded drawable or the error drawable on the view
     * itself.
     */
    private static RequestListener<String, GlideDrawable> mRequestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }
        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * Same pass-through behaviour as mRequestListener, but typed for Integer models, so it is used
     * for every load whose model is a resource id, including the fallback loads in the URL
     * overloads.
     */
    private static RequestListener<Integer, GlideDrawable> mResIdRequestListener = new RequestListener<Integer, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };


    /**
     * @desc 如果url为空，不会设置(请注意)
     */
    public static void loadImage(Context mContext, String imageUrl, ImageView myImageView) {
        // Repeated in every loader: with a null context or view nothing is called on the view, so
        // it keeps whatever image it already showed.
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        // TextUtils.isEmpty is true for both null and a zero-length string, so either one ends the
        // call without a request.
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(TAG, "== GlideTool imageUrl Url is emtpy");
            return;
        }

        // fitCenter scales the image to fit inside the view's bounds; RESULT stores the
        // transformed image in the disk cache rather than the original source.
        Glide.with(mContext).load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).listener(mRequestListener).into(myImageView);
    }

    /**
     * Same checks as the three-argument URL overload; only the listener differs, since the
     * caller's listener replaces the shared default.
     */
    public static void loadImage(Context mContext, String imageUrl, ImageView myImageView, RequestListener<String, GlideDrawable> myRequestListener) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(TAG, "== GlideTool imageUrl Url is emtpy");
            return;
        }

        Glide.with(mContext).load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).listener(myRequestListener).into(myImageView);
    }

    /**
     * @desc 如果imageResId != 有效值，不会设置(请注意)
     */
    public static void loadImage(Context mContext, int imageResId, ImageView myImageView) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        // Valid resource ids are positive, so 0 and negative values are rejected before Glide is
        // called.
        if (imageResId <= 0) {
            Log.d(TAG, "== GlideTool imageResId is 0 or smaller than 0");
            return;
        }

        Glide.with(mContext).load(imageResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).listener(mResIdRequestListener).into(myImageView);
    }


    public static void loadImage(Context mContext, int imageResId, ImageView myImageView, int defaultResId) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        // An invalid main id switches to the default resource as the whole image, loaded with
        // DiskCacheStrategy.NONE and no crossFade; a positive id instead uses defaultResId only as
        // the placeholder while it loads.
        if (imageResId <= 0) {
            Log.d(TAG, "== GlideTool imageResId is 0 or smaller than 0");
            if (defaultResId > 0) {
                Glide.with(mContext).load(defaultResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).listener(mResIdRequestListener).into(myImageView);
            } else {
                Log.d(TAG, "== GlideTool defaultResId can't be 0 or smaller than 0");
            }
            return;
        } else {
            Glide.with(mContext).load(imageResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultResId).crossFade().listener(mResIdRequestListener).into(myImageView);
        }
    }


    /**
     * @desc 如果imageUrl为空且defaultResId是 0/负值的情况下，不会设置
     */
    public static void loadImage(Context mContext, String imageUrl, ImageView myImageView, int defaultResId) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        // Mirrors the resource-id overload: an empty URL loads defaultResId directly when it is
        // positive, otherwise logs and leaves the view unchanged.
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(TAG, "== GlideTool imageUrl Url is emtpy");
            if (defaultResId > 0) {
                Glide.with(mContext).load(defaultResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).listener(mResIdRequestListener).into(myImageView);
            } else {
                Log.d(TAG, "== GlideTool defaultResId can't be 0 or smaller than 0");
            }
            return;
        }

        // A non-empty URL is tried even if defaultResId is not positive; defaultResId only affects
        // the placeholder shown during the load.
        Glide.with(mContext).load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultResId).crossFade().listener(mRequestListener).into(myImageView);
    }

    /**
     * This parameter hides the static field of the same name. The URL load below uses the caller's
     * listener, while the fallback load uses mResIdRequestListener.
     */
    public static void loadImage(Context mContext, String imageUrl, ImageView myImageView, int defaultResId, RequestListener<String, GlideDrawable> mRequestListener) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        // Only the URL branch below gets the caller's listener; this fallback load is typed by
        // Integer and so cannot take it.
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(TAG, "== GlideTool imageUrl Url is emtpy");
            if (defaultResId > 0) {
                Glide.with(mContext).load(defaultResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).listener(mResIdRequestListener).into(myImageView);
            } else {
                Log.d(TAG, "== GlideTool defaultResId can't be 0 or smaller than 0");
            }
            return;
        }

        Glide.with(mContext).load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultResId).crossFade().listener(mRequestListener).into(myImageView);
    }


    /**
     * @param errorResId   imageUrl 加载失败时显示；imageUrl 为空且defaultResId无效时也会显示
     * @param defaultResId 占位图；imageUrl 为空时优先显示
     * @desc 如果imageUrl errorResId defaultResId都是 负值/0的情况下，不会设置
     */
    public static void loadImage(Context mContext, String imageUrl, ImageView myImageView, int errorResId, int defaultResId) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        // -1 marks "no resource chosen"; only positive ids are ever assigned, so it stays -1 only
        // when both ids are invalid.
        int realResId = -1;

        // For an empty URL defaultResId has priority over errorResId. Example: defaultResId 0,
        // errorResId 7 gives realResId 7; both 0 leaves -1 and nothing is loaded.
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(TAG, "== GlideTool imageUrl Url is emtpy");
            if (defaultResId > 0) {
                realResId = defaultResId;
                Log.d(TAG, "== GlideTool use defaultResId to display");
            } else {
                if (errorResId > 0) {
                    realResId = errorResId;
                    Log.d(TAG, "== GlideTool use errorResId to display");
                }
            }

            if (realResId != -1) {
                Glide.with(mContext).load(realResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).listener(mResIdRequestListener).into(myImageView);
            } else {
                Log.d(TAG, "== GlideTool realResId can't be 0 or smaller than 0");
            }
            return;
        }

        // Here placeholder shows defaultResId while the URL loads, and error swaps in errorResId
        // if the load fails.
        Glide.with(mContext).load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).error(errorResId).placeholder(defaultResId).crossFade().listener(mRequestListener).into(myImageView);
    }

    /**
     * Same selection logic as the five-argument URL overload, except the URL load reports to the
     * caller's listener; the fallback resource load still uses mResIdRequestListener.
     */
    public static void loadImage(Context mContext, String imageUrl, ImageView myImageView, int errorResId, int defaultResId, RequestListener<String, GlideDrawable> mRequestListener) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        int realResId = -1;

        // With an empty URL the same defaultResId-then-errorResId order applies, and both invalid
        // leaves the view untouched.
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(TAG, "== GlideTool imageUrl Url is emtpy");
            if (defaultResId > 0) {
                realResId = defaultResId;
                Log.d(TAG, "== GlideTool use defaultResId to display");
            } else {
                if (errorResId > 0) {
                    realResId = errorResId;
                    Log.d(TAG, "== GlideTool use errorResId to display");
                }
            }

            if (realResId != -1) {
                Glide.with(mContext).load(realResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).listener(mResIdRequestListener).into(myImageView);
            } else {
                Log.d(TAG, "== GlideTool realResId can't be 0 or smaller than 0");
            }
            return;
        }

        Glide.with(mContext).load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).error(errorResId).placeholder(defaultResId).crossFade().listener(mRequestListener).into(myImageView);
    }

    /**
     * @desc 如果imageResId errorResId defaultResId都是 负值/0的情况下，不会设置(请注意)
     */
    public static void loadImage(Context mContext, int imageResId, ImageView myImageView, int errorResId, int defaultResId) {
        if (mContext == null || myImageView == null) {
            Log.d(TAG, "== GlideTool mContext == null ||myImageView == null");
            return;
        }

        int realResId = -1;

        // The resource-id form applies the same fallback rule: a non-positive imageResId is
        // replaced by defaultResId, then by errorResId, whichever is positive first.
        if (imageResId <= 0) {
            Log.d(TAG, "== GlideTool imageResId is 0 or smaller than 0");
            if (defaultResId > 0) {
                realResId = defaultResId;
                Log.d(TAG, "== GlideTool use defaultResId to display");
            } else {
                if (errorResId > 0) {
                    realResId = errorResId;
                    Log.d(TAG, "== GlideTool use errorResId to display");
                }
            }

            if (realResId != -1) {
                Glide.with(mContext).load(realResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).listener(mResIdRequestListener).into(myImageView);
            } else {
                Log.d(TAG, "== GlideTool realResId can't be 0 or smaller than 0");
            }
            return;
        } else {
            // A positive imageResId loads normally, with errorResId on failure and defaultResId as
            // the placeholder.
            Glide.with(mContext).load(imageResId).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).error(errorResId).placeholder(defaultResId).crossFade().listener(mResIdRequestListener).into(myImageView);
        }
    }

    /**
     * 清理Glide内存缓存
     */
    public static void clearMemoryCache(Context mContext) {
        Log.d(TAG, "== GlideTool clearMemoryCache");

        if (mContext == null) {
            Log.d(TAG, "== GlideTool mContext == null");
            return;
        }

        // Empties Glide's in-memory caches for this context's Glide instance; files on disk are
        // not touched.
        Glide.get(mContext).clearMemory();
    }

    /**
     * 清理Glide文件缓存
     */
    public static void cleanFileCache(Context mContext) {
        Log.d(TAG, "== GlideTool cleanFileCache");

        if (mContext == null) {
            Log.d(TAG, "== GlideTool mContext == null");
            return;
        }

        // getPhotoCacheDir gives Glide's default disk cache directory; only its direct entries are
        // deleted, not the directory itself.
        File cacheDir = Glide.getPhotoCacheDir(mContext);
        if (cacheDir != null && cacheDir.isDirectory()) {
            Log.w(TAG, "== GlideTool cache path: " + cacheDir.getPath());
            for (File file : cacheDir.listFiles()) {
                if (file != null) {
                    Log.w(TAG, "== GlideTool file path: " + file.getPath());
                    // File.delete removes only files and empty directories, so any entry it cannot
                    // remove is logged and left in place.
                    if (!file.delete()) {
                        Log.w(TAG, "== GlideTool cannot delete: " + file);
                    }
                }
            }
        }
    }

    /**
     * 清理Glide所有缓存
     */
    public static void cleanCache(Context mContext) {
        Log.d(TAG, "== GlideTool cleanCache");
        // Memory and disk are cleared in two independent calls; a null context is logged and
        // skipped by each of them.
        clearMemoryCache(mContext);
        cleanFileCache(mContext);
    }

    public static String getFileCachePath(Context mContext) {
        // Stays the empty string when the context is null or Glide reports no cache directory, so
        // callers must handle an empty path.
        String path = "";

        if (mContext == null) {
            Log.d(TAG, "== GlideTool mContext == null");
            return path;
        }

        File cacheDir = Glide.getPhotoCacheDir(mContext);
        if (cacheDir != null) {
            path = cacheDir.getPath();
        }
        return path;
    }

}
