/*
 * One camera's entry in a preview result: its index as text and the transcoded streams available
 * for it.
 */
package com.zendarel.migulive.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewCameraList implements Serializable {

	private String camIndex;
	private List<TransListInfo> transcodeList;

	public String getCamIndex() {
		return camIndex;
	}

	public void setCamIndex(String camIndex) {
		this.camIndex = camIndex;
	}

	public List<TransListInfo> getTranscodeList() {
		return transcodeList;
	}

	public void setTranscodeList(List<TransListInfo> transcodeList) {
		this.transcodeList = transcodeList;
	}

	/**
	 * transcodeList prints through List.toString, which calls TransListInfo.toString for each
	 * element, or prints null when unset.
	 */
	@Override
	public String toString() {
		return "PreviewCameraList{" +
				"camIndex='" + camIndex + '\'' +
				", transcodeList=" + transcodeList +
				'}';
	}
}
