/*
 * Stores filter settings and keeps two running totals of how long beauty and sticker have been on,
 * measured with elapsedRealtime so wall-clock changes do not affect them. Each toggle folds the
 * elapsed time into the total before switching; billing reads a total with getArcsoft_* and resets
 * it with setArcsoft_*.
 */
package com.zendarel.migulivelianmai.videofilter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

/**
 * 内存数据方式的滤镜：保存工厂传来的美颜、贴纸和预览设置，并累计美颜、贴纸开启的时长（毫秒），
 * 供计费上报（arcsoftBeauty / arcsoftSticker）读取和清零。
 */
public class VideoFilterMemDemo extends ZegoVideoFilter {
    private Context mContext;
    private View mView;
    private boolean mEnableBeautify = false;
    private boolean mEnableSticker = false;
    private boolean mEnableGPU = false;
    private boolean mEnableFront = true;
    private int mBrightGrade;
    private int mSkinGrade;
    // 已累计的时长，和当前这次开启的起点
    private long mBeautyTime;
    private long mBeautyStart;
    private long mStickerTime;
    private long mStickerStart;

    public VideoFilterMemDemo(Context context) {
        mContext = context;
    }

    public void setView(View view) {
        mView = view;
    }

    public void setEnableBeautify(boolean enable) {
        // The time so far is folded in and the interval restarts before the flag changes, e.g. on
        // for 3000 ms then switched off: mBeautyTime becomes 3000 and later reads stay at 3000.
        mBeautyTime = getArcsoft_beauty();
        mBeautyStart = SystemClock.elapsedRealtime();
        mEnableBeautify = enable;
    }

    public void setEnableSticker(boolean enable) {
        mStickerTime = getArcsoft_sticker();
        mStickerStart = SystemClock.elapsedRealtime();
        mEnableSticker = enable;
    }

    public void setEnableGPU(boolean enable) {
        mEnableGPU = enable;
    }

    public void setEnableBeautyEffect(int brightGrade, int skinGrade) {
        mBrightGrade = brightGrade;
        mSkinGrade = skinGrade;
    }

    public void setEnableFront(boolean enable) {
        mEnableFront = enable;
    }

    public long getArcsoft_beauty() {
        // While enabled the live interval is added on top, e.g. a total of 3000 with the interval
        // started 500 ms ago returns 3500.
        return mBeautyTime + (mEnableBeautify ? SystemClock.elapsedRealtime() - mBeautyStart : 0);
    }

    public void setArcsoft_beauty(long time) {
        mBeautyTime = time;
        // Restarting the interval matters: setting 0 while enabled counts only time after this
        // call, so time already reported is not counted twice.
        mBeautyStart = SystemClock.elapsedRealtime();
    }

    public long getArcsoft_sticker() {
        return mStickerTime + (mEnableSticker ? SystemClock.elapsedRealtime() - mStickerStart : 0);
    }

    public void setArcsoft_sticker(long time) {
        mStickerTime = time;
        mStickerStart = SystemClock.elapsedRealtime();
    }
}
