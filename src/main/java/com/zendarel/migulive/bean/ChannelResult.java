/*
 * Serializable record of one live channel. Times and type are kept as strings exactly as received,
 * and cameraNum and status as ints, each with a plain getter and setter. Nothing here validates or
 * converts the values.
 */
package com.zendarel.migulive.bean;

import java.io.Serializable;

/**
 * 频道信息 (创建、修改的结果和频道列表中的一项)
 */
public class ChannelResult implements Serializable {

	private String channelId;
	private String title;
	private String subject;
	private String description;
	private String imgUrl;
	private String liveType;
	/**
	 * startTime and endTime are plain strings, so any ordering or parsing is left to the callers.
	 */
	private String startTime;
	private String endTime;
	private int cameraNum;
	/**
	 * Stays 0 unless set, like cameraNum; this class gives no meaning to the individual status
	 * values.
	 */
	private int status;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLiveType() {
		return liveType;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getCameraNum() {
		return cameraNum;
	}

	public void setCameraNum(int cameraNum) {
		this.cameraNum = cameraNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
