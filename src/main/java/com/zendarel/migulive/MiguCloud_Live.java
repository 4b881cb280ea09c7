/*
 * Process-wide entry point for the live-streaming client. It is a lazily created singleton that
 * must be set up once with inits before any request is sent. All nine request methods (create,
 * modify, push address, preview address, channel list, activity stats, billing, bundle auth, token
 * check) check the same guard. If the guard passes, each hands its arguments unchanged to the
 * LiveFlowList built during inits. The methods return nothing, so any result has to arrive through
 * the listener passed in. unInit drops the singleton, so the next getInstance builds a fresh
 * object that needs inits again.
 */
package com.zendarel.migulive;

import android.content.Context;
import android.text.TextUtils;

import com.android.wondervolley.cache.ImageCacheManager;
import com.android.wondervolley.http.HttpUtil;
import com.zendarel.migulive.bean.SaveUserStatOsHourParams;
import com.zendarel.migulive.bean.params.CreateLiveParam;
import com.zendarel.migulive.bean.params.ModifyChannelParam;
import com.zendarel.migulive.interfaces.BundleListener;
import com.zendarel.migulive.interfaces.CountLiveListener;
import com.zendarel.migulive.interfaces.CreateLiveListener;
import com.zendarel.migulive.interfaces.GetLiveListUrlListener;
import com.zendarel.migulive.interfaces.GetPrepareLiveListener;
import com.zendarel.migulive.interfaces.LivePreviewParamListener;
import com.zendarel.migulive.interfaces.ModifyLiveListener;
import com.zendarel.migulive.interfaces.SaveUserStatOsHourListener;
import com.zendarel.migulive.interfaces.VerifyTokenListener;

public class MiguCloud_Live {
    /**
     * mContext is static and holds the application context, not the caller's, so it does not hold
     * an Activity alive. Each successful inits overwrites it, and unInit leaves it set.
     */
    private static volatile MiguCloud_Live mInstance = null; private static Context mContext;
    /**
     * Null until a successful inits and again after unInit; every request method checks it
     * together with mInitSuccess.
     */
    private LiveFlowList mLiveFlowList;

    /**
     * False on a fresh instance and reassigned by every inits call, so a later call with bad
     * arguments stops forwarding even though the earlier mLiveFlowList is still held.
     */
    private boolean mInitSuccess;
    public static final  String PREFS_LIVE_TOKEN = "atoken";
    public static final  String PREFS_LIVE_URL = "uid";

    /**
     * Double-checked locking: the volatile field makes the unlocked first read see a fully built
     * instance. The second read inside the lock stops two threads that both saw null from creating
     * two objects. The local copy keeps the common path to one volatile read.
     */
    public static MiguCloud_Live getInstance() {
        MiguCloud_Live instance = mInstance;
        if (instance == null) {
            synchronized (MiguCloud_Live.class) {
                instance = mInstance;
                if (instance == null) {
                    mInstance = instance = new MiguCloud_Live();
                }
            }
        }

        return instance;
    }

    /**
     * Returns false without touching mContext or mLiveFlowList when context is null, or when
     * mmsuid or accessToken is null or empty (TextUtils.isEmpty covers both). Otherwise it builds
     * the flow object with the EnvTest flag, marks success, then sets up the HTTP layer and image
     * cache.
     */
    public boolean inits(Context context, String mmsuid,String accessToken, boolean EnvTest) {
        if (context == null || TextUtils.isEmpty(mmsuid) || TextUtils.isEmpty(accessToken)) {
            mInitSuccess = false;
            return mInitSuccess;
        }
        mContext = context.getApplicationContext();
        mLiveFlowList = new LiveFlowList(mContext,mmsuid,accessToken,EnvTest);
        mInitSuccess = true;
        //初始化http
        HttpUtil.init(context);
        HttpUtil.initCache(context);
        ImageCacheManager.getInstance().init(context, "bitmap");
        return mInitSuccess;
    }



    /**
     * 创建直播
     *
     * @param mContext
     * @param createLiveParam
     * @param listener
     */
    public void getCreateLive(final Context mContext, final CreateLiveParam createLiveParam, final CreateLiveListener listener) {
        // Calls made before a successful inits, or through a reference kept after unInit, return
        // silently and never reach the listener.
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }

        mLiveFlowList.getCreateLive(mContext , createLiveParam,listener);
    }

    /**
     * 修改视频信息
     *
     * @param context
     * @param params
     * @param listener
     */
    public void getModifyLive(Context context, ModifyChannelParam params, final ModifyLiveListener listener) {
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }
        mLiveFlowList.getModifyLive(context, params, listener);
    }

    /**
     * 获取推流地址
     *
     * @param context
     * @param channel_id
     * @param listener
     */
    public void getPrepareLive(Context context, String channel_id, GetPrepareLiveListener listener) {
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }
        mLiveFlowList.getPrepareLive(context, channel_id, listener);
    }

    /**
     * 获取预览地址
     *
     * @param context
     * @param channel_id
     * @param listener
     */
    public void getLivePreview(Context context, String channel_id, LivePreviewParamListener listener) {
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }
        mLiveFlowList.getLivePreview(context, channel_id, listener);
    }

    //获取直播间列表信息
    public void getLiveListUrl(Context mContext,int condition_status,int pageSize,int pageNum,String liveType, GetLiveListUrlListener mGetLiveListListener) {
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }
        mLiveFlowList.getLiveListUrl(mContext,condition_status,pageSize,pageNum,liveType,mGetLiveListListener);
    }

    /**
     * 上报用户活跃统计
     *
     * @param context
     * @param params
     * @param listener
     */
    public void saveUserStatOsHour(Context context, SaveUserStatOsHourParams params, SaveUserStatOsHourListener listener) {
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }
        mLiveFlowList.saveUserStatOsHour(context, params, listener);
    }

    /**
     * 上报直播计费
     * @param context
     * @param channelId
     * @param bundle_id
     * @param arcsoftBeauty
     * @param arcsoftSticker
     * @param listener
     */
    public void CountLiveBilling(final Context context, final String channelId,String bundle_id, final long arcsoftBeauty, final long arcsoftSticker,CountLiveListener listener){
        // The beauty and sticker amounts arrive as long values and are forwarded as they are.
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }
        mLiveFlowList.CountLiveBilling(context,channelId,bundle_id,arcsoftBeauty,arcsoftSticker,listener);
    }

    public void  BundleAuth(Context mContext, String bundle_id, BundleListener listener){
        if (!mInitSuccess || mLiveFlowList == null) {
            return;
        }
        mLiveFlowList.BundleAuth(mContext,bundle_id,listener);
    }

    /**
     * Unlike the other requests, this one takes no context.
     */
    public void  verifyToken(VerifyTokenListener verifyTokenListener){
        if(!mInitSuccess || mLiveFlowList == null){
            return;
        }
        mLiveFlowList.verifyToken(verifyTokenListener);
    }
    //清除单例
    public void  unInit(){
        // Only the flow object and the singleton reference are cleared; mContext and this object's
        // mInitSuccess keep their values, but the null flow object still blocks requests through
        // any old reference.
        if (mInstance != null){
            mLiveFlowList = null;
            mInstance = null;
        }
    }
}
