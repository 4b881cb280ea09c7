// Stand-in for the Zego live engine's com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory (the
// engine is a host that is not rebuilt): the engine asks it for a filter and hands the filter back.
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilterFactory {
    public abstract ZegoVideoFilter create();

    public abstract void destroy(ZegoVideoFilter filter);
}
