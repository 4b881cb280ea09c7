// Stand-in for the Zego live engine's com.zego.zegoavkit2.AuxData (the engine is a host that is not
// rebuilt): the type ZegoLiveCallback_jni.onAuxCallback answers with.
package com.zego.zegoavkit2;

public class AuxData {
}
