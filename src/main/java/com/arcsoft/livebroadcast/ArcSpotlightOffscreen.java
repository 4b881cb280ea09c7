/*
 * Describes one image as a width, a height, an ImageFormat code and a pixel byte array, which is
 * either sized to fit or supplied by the caller.
 */
package com.arcsoft.livebroadcast;

import android.graphics.ImageFormat;

/**
 * desc: 图像数据（宽、高、格式和像素数据），引擎从这里读入图像、把结果写到这里
 */
public class ArcSpotlightOffscreen {
    private int width;
    private int height;
    private int format;
    private byte[] data;

    /**
     * 按宽高和格式（ImageFormat）分配像素数据
     */
    public ArcSpotlightOffscreen(int width, int height, int format) {
        // The size is width × height × bits per pixel / 8; for example, 640 × 480 in NV21 (12
        // bits) gives 460800 bytes.
        this(width, height, format, new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8]);
    }

    /**
     * 使用调用者的像素数据
     */
    public ArcSpotlightOffscreen(int width, int height, int format, byte[] buffer) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.data = buffer;
    }
}
