/*
 * One transcoded output of a camera: its index and type as text, and the same stream offered as
 * FLV, HLS and RTMP URLs.
 */
package com.zendarel.migulive.bean;

import java.io.Serializable;

public class TransListInfo implements Serializable {
	
	/**
	 * transIndex is kept as a String, so sorting by it compares text: "10" comes before "9".
	 */
	private String transIndex;
	private String transType;
	private String urlFlv;
	private String urlHls;
	private String urlRtmp;

	public String getTransIndex() {
		return transIndex;
	}

	public void setTransIndex(String transIndex) {
		this.transIndex = transIndex;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getUrlHls() {
		return urlHls;
	}

	public void setUrlHls(String urlHls) {
		this.urlHls = urlHls;
	}

	public String getUrlFlv() {
		return urlFlv;
	}

	public void setUrlFlv(String urlFlv) {
		this.urlFlv = urlFlv;
	}

	public String getUrlRtmp() {
		return urlRtmp;
	}

	public void setUrlRtmp(String urlRtmp) {
		this.urlRtmp = urlRtmp;
	}

	/**
	 * Fields print in declaration order, which differs from the getter order; unset URLs appear as
	 * 'null'.
	 */
	@Override
	public String toString() {
		return "TransListInfo{" +
				"transIndex='" + transIndex + '\'' +
				", transType='" + transType + '\'' +
				", urlFlv='" + urlFlv + '\'' +
				", urlHls='" + urlHls + '\'' +
				", urlRtmp='" + urlRtmp + '\'' +
				'}';
	}
}
