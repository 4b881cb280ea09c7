/*
 * A callback contract for a live audio and video session. It has two kinds of member. One group
 * passes input buffers by index: dequeueInputBuffer, queueInputBuffer and getInputBuffer. The
 * other group reports events: channel login, publish and play start and stop, quality updates,
 * size changes, device errors, snapshots, mix-stream updates, recorded audio, side info and
 * generic live events. Event details arrive as codes, stream ids, URLs or HashMap payloads.
 */
package com.zego.zegoavkit2.callback;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.AuxData;
import com.zego.zegoavkit2.ZegoAVKitCommon;

import java.nio.ByteBuffer;
import java.util.HashMap;

public interface ZegoLiveCallback_jni {
	/**
	 * Returns an int chosen by the implementer; the interface gives no timeout behaviour of its
	 * own.
	 */
	int dequeueInputBuffer(int inputIndex, int index, int timeoutUs);

	void queueInputBuffer(int destIndex, int index, int offset, int size, int flags);

	ByteBuffer getInputBuffer(int index);

	void onLoginChannel(String roomId, int errorCode);

	void onPublishStop(int cmd, String streamId,String url);

	void onPublishSucc(String streamid, String url, HashMap<String, Object> hashMap);
	
	void onPlayStop(int cmd,String streamId,String url);

	void onPlaySucc(String streamId,String url);

	void onPublishQulityUpdate(String streamId, int quality, double kbPerSecond, double fps);
	
	void onPlayQualityUpdate(String streamId, int quality, double kbPerSecond, double fps);
	
	void onVideoSizeChanged(String streamId, int width, int height);
	
	void onCaptureVideoSize(int width, int height);

	void onDeviceError(String deviceName, int errorCode);

	void onTakeLocalViewSnapshot(Bitmap bitmap);
	
	void onTakeRemoteViewSnapshot(Bitmap bitmap, ZegoAVKitCommon.ZegoRemoteViewIndex index);
	
	void onMixStreamConfigUpdate(int errorCode, String mixStreamId, HashMap<String, Object> info);

    void onAudioRecordCallback(byte[] data, int sampleRate, int channels, int bitDepth);

	/**
	 * Unlike the other notification methods, this one returns data: the implementer supplies an
	 * AuxData for the requested length.
	 */
	AuxData onAuxCallback(int dataLen);

    void onRecvMediaSideInfo(ByteBuffer data, int dataLen);

	void onLiveEvent(int event, HashMap<String, String> info);
}
