/*
 * Serializable holder for the user-activity report; the setters store values without checks, so
 * unset numbers read back as 0 and platform as null.
 */
package com.zendarel.migulive.bean;

import java.io.Serializable;

/**
 * 用户活跃统计上报参数
 */
public class SaveUserStatOsHourParams implements Serializable {

	private String platform;
	private int count;
	/**
	 * duration and bytes are long, so large totals fit that would overflow the int used for count.
	 */
	private long duration;
	private long bytes;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getBytes() {
		return bytes;
	}

	public void setBytes(long bytes) {
		this.bytes = bytes;
	}
}
