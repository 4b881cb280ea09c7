// Stand-in for the Zego live engine's com.zego.zegoavkit2.videofilter.ZegoVideoFilter (the engine is
// a host that is not rebuilt): the base type of the filters a ZegoVideoFilterFactory builds.
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilter {
}
