/*
 * Wraps a native face-tracking and sticker engine, keeping the native handle in its own
 * nativeObjectRef field. Construction creates the engine. initialize configures the resource path,
 * preview size, face count, mode and orientation, and setStickerTemplate selects a sticker. Each
 * frame then goes through process for tracking alone, or through renderWithImageData or
 * renderRenderWithTexture for tracking plus drawing. uninitialize releases the setup, while
 * finalize destroys the native instance; every call forwards the native status, where the
 * documentation gives 0 as success.
 */
package com.arcsoft.livebroadcast;

import android.content.Context;

/**
 * desc: 人脸贴纸
 */

public class ArcSpotlightSticker extends ArcSpotlightBase {
    // 正脸方向角度
    public static final int ASL_FOP_0_ONLY      = 0;
    // 竖屏90度角，即手机左旋转90度
    public static final int ASL_FOP_90_ONLY     = 90;
    // 竖屏270度角，即手机右旋转90度
    public static final int ASL_FOP_270_ONLY    = 270;
    // 横屏180度角，不常用，仅作参考
    public static final int ASL_FOP_180_ONLY    = 180;

    public static final int ASL_FOP_0_HIGHER_EXT = -1;
    // 最多人脸数目
    public static final int ASL_MAX_FACE_NUM = 4;

    /**
     * Stored by the constructor and handed to native code only through initialize, as its last
     * argument.
     */
    private Context mContext = null;
    /**
     * Declared here, so it hides the nativeObjectRef that the sibling engine classes use from
     * ArcSpotlightBase. Every native call in this class receives this field instead.
     */
    private long    nativeObjectRef;

    public ArcSpotlightSticker(Context context) {
        mContext = context;
        // The engine exists before initialize, so initialize already has a handle to configure.
        nativeObjectRef = nativeCreateEngine();
    }

    /**
     * 初始化贴纸引擎
     *
     * @param sticker_path      缓存资源路径
     * @param width             预览图片宽
     * @param height            预览图片高
     * @param detect_face_num   输入图片中人脸数目
     * @param activate_mode     TRUE时为视频模式，FALSE时为预览模式
     * @param face_orientation  输入图片人脸角度
     * @return                  返回0时初始化成功，其他时失败
     */
    public int initialize(String sticker_path, int width, int height, int detect_face_num,
                          boolean activate_mode, int face_orientation) {
        // The configuration values are passed in the order the native declaration lists them, with
        // the context last.
        return nativeInitialize(nativeObjectRef, sticker_path, width, height, detect_face_num,
                                activate_mode, face_orientation, mContext);
    }

    /**
     * Uninitialize the sticker engine
     */
    public void uninitialize() {
        // Leaves the native instance alive; only finalize destroys it.
        nativeUninitialize(nativeObjectRef);
    }

    @Override
    protected void finalize() throws Throwable {
        // Destruction happens only at garbage collection, whether or not uninitialize was called.
        nativeDestroyEngine(nativeObjectRef);
        super.finalize();
    }

    /**
     * 设置人脸贴纸模板
     *
     * @param sticker_path      模板路径
     * @return                  返回0时成功，其他时失败
     */
    public int setStickerTemplate(String sticker_path) {
        // Switches the sticker on the existing engine; the native status is returned unchanged.
        return nativeSetStickerTemplate(nativeObjectRef, sticker_path);
    }

    /**
     * 人脸追踪
     *
     * @param offscreen       图像数据
     * @param face_orientation  当前面部方向
     * @return                  返回0时成功，其他時失败；图像为空时返回2
     */
    public int process(ArcSpotlightOffscreen offscreen, int face_orientation) {
        // A null frame never reaches native code. The method returns 2 instead, the documented
        // code for an empty image.
        if(offscreen != null) {
            return nativeProcess(nativeObjectRef, offscreen, face_orientation);
        }
        return 2;
    }

    /**
     * 人脸追踪与贴纸渲染
     *
     * @param offscreen         图像数据输入
     * @param is_front_camera   相机类型,FALSE：后置，True：前置,
     * @param face_orientation  当前面部方向
     * @param face_rect         矩形坐标
     * @param rendered_offscreen  图像数据输出
     * @return                  返回0时成功，其他時失败
     */
    public int renderWithImageData(ArcSpotlightOffscreen offscreen, boolean is_front_camera,
                                   int face_orientation, int[] face_rect, ArcSpotlightOffscreen rendered_offscreen) {
        // Unlike process, this method does not check for null; inputs go straight to native code.
        return nativeRenderWithImageData(nativeObjectRef, offscreen, is_front_camera, face_orientation,
                                         face_rect, rendered_offscreen);
    }

    /**
     * 人脸追踪与贴纸渲染，适用于GPU处理
     *
     * @param texture_id        待处理图像的纹理
     * @param orignial_width    待处理图片的宽
     * @param original_height   待处理图片的高
     * @param is_front_camera   相机类型,FALSE：后置，True：前置
     * @param face_orientation  当前面部方向
     * @param face_rect         输入图片人脸框信息
     * @param output_offscreen  图像数据输出
     * @return     返回0时成功，其他时失败
     */
    public int renderRenderWithTexture(int texture_id, int orignial_width, int original_height,
                                       boolean is_front_camera, int face_orientation, int[] face_rect,
                                       ArcSpotlightOffscreen output_offscreen) {
        // Texture variant: the input is a texture id with its width and height rather than an
        // offscreen buffer, and the output still lands in output_offscreen.
        return nativeRenderWithTexture(nativeObjectRef, texture_id, orignial_width, original_height,
                                       is_front_camera, face_orientation, face_rect, output_offscreen);
    }

    //native functions
    @Override
    public native Object nativeGetVersion(long nativeObjectRef);
    private native long nativeCreateEngine();
    private native void nativeDestroyEngine(long nativeObjectRef);
    private native int nativeInitialize(long nativeObjectRef, String sticker_path, int width, int height,
                                        int detect_face_num, boolean activate_mode, int face_orientation, Context context);
    private native void nativeUninitialize(long nativeObjectRef);
    private native int nativeSetStickerTemplate(long nativeObjectRef, String sticker_path);
    private native int nativeProcess(long nativeObjectRef, ArcSpotlightOffscreen offscreen, int face_orientation);
    /**
     * The input parameter is typed Object here. The public wrapper narrows what it accepts to
     * ArcSpotlightOffscreen.
     */
    private native int nativeRenderWithImageData(long nativeObjectRef, Object offscreen,
                                                 boolean is_front_camera, int face_orientation, int[] face_rect, ArcSpotlightOffscreen rendered_offscreen);
    private native int nativeRenderWithTexture(long nativeObjectRef, int texture_id, int orignial_width,
                                               int original_height, boolean is_front_camera, int face_orientation,
                                               int[] face_rect, ArcSpotlightOffscreen rendered_offscreen);
}
