package com.arcsoft.livebroadcast;

/**
 * desc: 美颜/贴纸引擎的公共基类，加载引擎库并持有本地实例地址
 */
public abstract class ArcSpotlightBase {
    static {
        System.loadLibrary("arcspotlight");
    }

    /** 本地实例地址 */
    protected long nativeObjectRef;

    /**
     * 获取版本号
     *
     * @param objectref 本地实例地址
     */
    public abstract Object nativeGetVersion(long objectref);
}
