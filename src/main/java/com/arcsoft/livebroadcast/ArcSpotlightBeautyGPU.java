/*
 * Wraps a native beauty filter engine. The constructor creates the native instance and stores its
 * handle in the inherited nativeObjectRef, and every other method forwards that handle to a
 * matching native call. A typical sequence is: construct, initialize, setFeatureLevel as needed,
 * then renderWithImageData for image buffers or renderWithTexture for a GPU texture, and finally
 * uninitialize. The native instance itself is destroyed only in finalize, so it lives until the
 * garbage collector reclaims this object. The enum gives callers typed feature names, which
 * setFeatureLevel maps to the integer codes the native side takes.
 */
package com.arcsoft.livebroadcast;

import android.content.Context;

/**
 * desc: 美颜滤镜并行版本
 */

public class ArcSpotlightBeautyGPU extends ArcSpotlightBase {
    /**
     * Feature codes handed to nativeSetFeatureLevel in place of the enum constants.
     */
    private static final int SKINSOFTEN = 0x01;
    private static final int SKINBRIGHT = 0x02;

    /**
     * setFeatureLevel translates SkinSoften to 0x01 and SkinBright to 0x02.
     */
    public enum BeautyFeatureGPU {
        SkinSoften,                          /* 磨皮 */
        SkinBright                           /* 美白 */
    }

    /**
     * Kept from the constructor and handed to native code only in initialize.
     */
    private Context   mContext;

    public ArcSpotlightBeautyGPU(Context context) {
        mContext = context;
        // The native engine exists from construction onward, before initialize runs, so every
        // later call has a handle to pass.
        nativeObjectRef = nativeCreateEngine();
    }

    /**
     * 初始化化妆和滤镜引擎
     */
    public int initialize() {
        return nativeInitial(mContext, nativeObjectRef);
    }

    /**
     * 销毁化妆和滤镜引擎
     */
    public void uninitialize() {
        // Does not destroy the native instance; that happens only in finalize.
        nativeUninitial(nativeObjectRef);
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs at garbage collection. After this, the handle in nativeObjectRef no longer refers
        // to a live engine.
        nativeDestroyEngine(nativeObjectRef);
        super.finalize();
    }

    /**
     * Set the feature level
     * （内部主要保存美颜/滤镜等级和参数）
     *
     * @param feature   一种美颜方式
     * @param value     美颜程度
     */
    public void setFeatureLevel(BeautyFeatureGPU feature, int value) {
        // A null feature throws NullPointerException at the switch. With only two constants, the
        // default branch is never reached.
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
     * Render with image data
     * （不使用GPU美颜）
     *
     * @param imageIn          待处理图像
     * @param isCameraFront    摄像头是否是前置(true为前置)
     * @param orientation      人脸矫正角度
     * @param rectFace         人脸框信息
     * @param imageOut         处理后的图像
     */
    public int renderWithImageData(ArcSpotlightOffscreen imageIn, boolean isCameraFront,
                                   int orientation, int[] rectFace, ArcSpotlightOffscreen imageOut) {
        // Returns the native status code unchanged, with the engine handle passed last as the
        // native signature requires.
        return nativeRenderWithImageData(imageIn, isCameraFront, orientation, rectFace, imageOut,
                                         nativeObjectRef);
    }

    /**
     * Render with texture
     * （使用GPU纹理美颜）
     *
     * @param textureId         纹理id
     * @param width             纹理宽
     * @param height            纹理高
     * @param isCameraFront     摄像头是否是前置(true为前置)
     * @param orientation       人脸矫正角度
     * @param rectFace          人脸框信息
     * @param imageOut          处理后的图像
     */
    public int renderWithTexture(int textureId, int width, int height, boolean isCameraFront,
                                 int orientation, int[] rectFace, ArcSpotlightOffscreen imageOut) {
        // The input is a texture id plus its width and height instead of a buffer. As with the
        // image path, the result is written into imageOut.
        return nativeRenderWithTexture(textureId, width, height, isCameraFront, orientation,
                                       rectFace, imageOut, nativeObjectRef);
    }

    //native functions
    @Override
    public native Object nativeGetVersion(long nativeObjectRef);
    private native long  nativeCreateEngine();
    private native void  nativeDestroyEngine(long nativeObjectRef);
    private native int   nativeInitial(Context context, long nativeObjectRef);
    private native void  nativeUninitial(long nativeObjectRef);
    private native void  nativeSetFeatureLevel(int eFeature, int nLevel, long nativeObjectRef);
    private native int   nativeRenderWithImageData(ArcSpotlightOffscreen imageIn, boolean isCameraFront,
                                                   int orientation, int[] rectFace, ArcSpotlightOffscreen imageOut,
                                                   long nativeObjectRef);
    private native int   nativeRenderWithTexture(int textureId, int width, int height,
                                                 boolean isCameraFront, int orientation,
                                                 int[] rectFace, ArcSpotlightOffscreen imageOut,
                                                 long nativeObjectRef);
}
