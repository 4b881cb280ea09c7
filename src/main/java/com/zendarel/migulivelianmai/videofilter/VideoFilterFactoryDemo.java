package com.zendarel.migulivelianmai.videofilter;

import android.content.Context;
import android.view.View;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;

/**
 * Holds the beauty and view settings so that each filter create() builds starts with them.
 * mLastFilter keeps the last built filter for the setters below.
 */
public class VideoFilterFactoryDemo extends ZegoVideoFilterFactory {
    private VideoFilterMemDemo mLastFilter;
    private int mode = 0;
    private ZegoVideoFilter mFilter = null;
    private Context context;
    //美颜参数
    private int mBrightGrade;
    private int mSkinGrade;
    private boolean mEnableBeautify = false;
    private boolean mEnableSticker = false;
    private boolean mEnableGPU = false;
    private boolean enableFront = true;
    private View myview;

    public VideoFilterFactoryDemo(Context mContext) {
        context = mContext;
    }

    @Override
    public ZegoVideoFilter create() {
        // mode is never changed in this class, so create() always builds a VideoFilterMemDemo
        // here.
        if (mode == 0)
            mFilter = new VideoFilterMemDemo(context);
        else
            mFilter = new VideoFilterSurfaceTextureDemo();

        mLastFilter = (VideoFilterMemDemo)mFilter;
        if(mLastFilter != null)
        {
            mLastFilter.setView(myview);
            //美颜参数
            mLastFilter.setEnableBeautify(mEnableBeautify);
            mLastFilter.setEnableSticker(mEnableSticker);
            mLastFilter.setEnableGPU(mEnableGPU);
            mLastFilter.setEnableBeautyEffect(mBrightGrade, mSkinGrade);
            mLastFilter.setEnableFront(enableFront);
        }
        return mFilter;
    }

    @Override
    public void destroy(ZegoVideoFilter filter)
    {
        // Only mFilter is cleared here. mLastFilter keeps the last filter, so the getters and
        // setters below still reach it after destroy.
        mFilter = null;
    }

    public long getArcsoft_beauty() {
        if(mLastFilter != null)
        {
            return mLastFilter.getArcsoft_beauty();
        }
        // Returns 0 when create() has not run yet.
        return 0;
    }
    public void  setArcsoft_beauty(){
        if(mLastFilter != null)
        {
            mLastFilter.setArcsoft_beauty(0L);
        }
    }

    public void  setArcsoft_sticker() {
        if(mLastFilter != null)
        {
            mLastFilter.setArcsoft_sticker(0L);
        }
    }

    public long getArcsoft_sticker(){
        if(mLastFilter != null)
        {
            return mLastFilter.getArcsoft_sticker();
        }
        return  0;
    }

    /**
     * The new value is stored for the next create(), and passed to the last filter once create()
     * has run. The setters below behave the same way.
     */
    public void setEnableBeautify(boolean enable){
        mEnableBeautify = enable;
        if(mLastFilter !=null){
            mLastFilter.setEnableBeautify(mEnableBeautify);
        }
    }
    public void setEnableSticker(boolean enable){
        mEnableSticker = enable;
        if(mLastFilter !=null){
            mLastFilter.setEnableSticker(mEnableSticker);
        }
    }
    public void setEnableGPU(boolean enable){
        mEnableGPU = enable;
        if(mLastFilter !=null){
            mLastFilter.setEnableGPU(mEnableGPU);
        }
    }
    public void setEnableBeautyEffect(int brightGrade, int skinGrade){
        mBrightGrade = brightGrade;
        mSkinGrade = skinGrade;
        if(mLastFilter !=null){
            mLastFilter.setEnableBeautyEffect(mBrightGrade,mSkinGrade);
        }
    }
    public void setEnableFront(boolean enable){
        enableFront = enable;
        if(mLastFilter !=null){
            mLastFilter.setEnableFront(enable);
        }
    }

    /**
     * A null view is ignored and the previous one is kept. A non-null view is stored even before
     * create(), which then passes it to each new filter.
     */
    public void setView(View view){
        if(view !=null){
            myview = view;
            if(mFilter!=null) {
                VideoFilterMemDemo filter = (VideoFilterMemDemo) mFilter;
                if(filter !=null) {
                    filter.setView(view);
                }
            }
        }
    }

}
