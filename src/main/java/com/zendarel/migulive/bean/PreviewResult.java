/*
 * Answer to a preview address request, shaped as a tree. This object holds channel data and a list
 * of cameras, and each camera holds a list of TransListInfo streams with their play URLs.
 */
package com.zendarel.migulive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播信息
 *
 *
 */
public class PreviewResult implements Serializable {

	private List<PreviewCameraList> cameraList;
	private String channelId;
	private String imgUrl;
	/**
	 * viewerNum and cdnType are ints, so they read 0 when the answer never set them.
	 */
	private int viewerNum;
	private String uid;
	private  int cdnType;

	public List<PreviewCameraList> getCameraList() {
		return cameraList;
	}

	public void setCameraList(List<PreviewCameraList> cameraList) {
		this.cameraList = cameraList;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getViewerNum() {
		return viewerNum;
	}

	public void setViewerNum(int viewerNum) {
		this.viewerNum = viewerNum;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getCdnType() {
		return cdnType;
	}

	public void setCdnType(int cdnType) {
		this.cdnType = cdnType;
	}

	/**
	 * Nested lists print through their own toString methods, so one call dumps the whole tree.
	 */
	@Override
	public String toString() {
		return "PreviewResult{" +
				"cameraList=" + cameraList +
				", channelId='" + channelId + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", viewerNum=" + viewerNum +
				", uid='" + uid + '\'' +
				", cdnType=" + cdnType +
				'}';
	}
}
