package com.zendarel.migulivelianmai.videofilter;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

/**
 * SurfaceTexture 方式的滤镜（工厂的 mode 不为 0 时构造）。
 */
public class VideoFilterSurfaceTextureDemo extends ZegoVideoFilter {
}
