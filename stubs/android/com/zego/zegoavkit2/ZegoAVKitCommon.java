// Stand-in for the Zego live engine's com.zego.zegoavkit2.ZegoAVKitCommon (the engine is a host that
// is not rebuilt): the remote view index ZegoLiveCallback_jni names.
package com.zego.zegoavkit2;

public class ZegoAVKitCommon {
    public enum ZegoRemoteViewIndex {
    }
}
