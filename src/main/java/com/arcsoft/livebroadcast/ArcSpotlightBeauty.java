package com.arcsoft.livebroadcast;

import android.content.Context;

/**
 * Desc: Beauty & Adjust Function
 */
public class ArcSpotlightBeauty extends ArcSpotlightBase {
    private static final int SKINSOFTEN = 0x01;
    private static final int SKINBRIGHT = 0x02;

    public enum BeautyFeature {
        SkinSoften,                              /* 磨皮*/
        SkinBright                               /* 美白*/
    }

    private Context mContext;

    public ArcSpotlightBeauty(Context context) {
        mContext = context;
        // The native handle is created here. Every other call passes it along, and finalize
        // destroys it.
        nativeObjectRef = nativeCreateEngine();
    }

    @Override
    protected void finalize() throws Throwable {
        // This runs only when the object is collected. uninitialize calls a different native
        // function and does not take its place.
        nativeDestroyEngine(nativeObjectRef);
        super.finalize();
    }

    /**
     * 初始化化妆和滤镜引擎
     */
    public int initialize() {
        // This needs the handle from the constructor, so it can only run after construction. The
        // native result is returned as is.
        return nativeInitial(mContext, nativeObjectRef);
    }

    /**
     * 销毁化妆和滤镜引擎
     */
    public void uninitialize() {
        nativeUninitial(nativeObjectRef);
    }

    /**
     * 设置美颜等级
     *
     * @param feature ArcSpotlightBeauty.BeautyFeature
     * @param value   美颜特征等级
     */
    public void setFeatureLevel(BeautyFeature feature, int value) {
        // Maps each enum value to its native feature code: SkinSoften to 0x01 and SkinBright to
        // 0x02. value is passed through without a range check.
        switch (feature) {
            case SkinSoften:
                nativeSetFeatureLevel(SKINSOFTEN, value, nativeObjectRef);
                break;
            case SkinBright:
                nativeSetFeatureLevel(SKINBRIGHT, value, nativeObjectRef);
                break;
            default:
                break;
        }
    }

    /**
     * 处理图像处理接口
     *
     * @param imageIn  图像处理输入数据
     * @param imageOut 图像处理输出数据
     */
    public int process(ArcSpotlightOffscreen imageIn, ArcSpotlightOffscreen imageOut) {
        // Returns the native result unchanged. Nothing is checked on the Java side, including null
        // images.
        return nativeProcess(imageIn, imageOut, nativeObjectRef);
    }

    /**
     * 获取版本号
     */
    @Override
    public native Object                nativeGetVersion(long objectref);
    /**
     * 创建美颜滤镜实例
     *
     * @return 美颜滤镜类本地实例地址
     */
    private native long                 nativeCreateEngine();
    /**
     * 销毁美颜滤镜引擎
     *
     * @param objectref 美颜滤镜类本地实例地址
     */
    private native void                 nativeDestroyEngine(long objectref);
    /**
     * 初始化美颜滤镜引擎
     *
     * @param context   应用上下文对象
     * @param objectref 美颜滤镜类本地实例地址
     */
    private native int                  nativeInitial(Context context, long objectref);
    /**
     * 销毁美颜滤镜引擎
     *
     * @param objectref 美颜滤镜类本地实例地址
     */
    private native void                 nativeUninitial(long objectref);
    /**
     * 设置美颜等级
     *
     * @param feature   美颜特征值
     * @param value     美颜特征等级
     * @param objectref 美颜滤镜类本地实例地址
     */
    private native void                 nativeSetFeatureLevel(int feature, int value, long objectref);
    /**
     * 美颜处理接口
     *
     * @param imageIn   图像处理输入数据
     * @param imageOut  图像处理输出数据
     * @param objectref 美颜滤镜类本地实例地址
     */
    private native int                  nativeProcess(ArcSpotlightOffscreen imageIn, ArcSpotlightOffscreen imageOut, long objectref);
}
