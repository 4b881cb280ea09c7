/*
 * Fills Version once, at construction, by passing an ArcSpotlightBeauty's nativeObjectRef to
 * nativeGetVersion and casting the result to String.
 */
package com.arcsoft.livebroadcast;

/**
 * desc: 引擎版本号（构造时向引擎库询问）
 */
public class ArcSpotlightVersion {
    public String Version;

    public ArcSpotlightVersion() {
        ArcSpotlightBeauty engine = new ArcSpotlightBeauty(null);
        Version = (String) engine.nativeGetVersion(engine.nativeObjectRef);
    }
}
