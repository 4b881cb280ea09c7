/*
 * Preview-address reply handed to LivePreviewParamListener.onSuccess, carrying one PreviewResult
 * beside ret and msg.
 */
package com.zendarel.migulive.bean;

/**
 * 预览地址返回
 */
public class PreviewInfo extends CommomRespons {

	private PreviewResult result;

	public PreviewResult getResult() {
		return result;
	}

	public void setResult(PreviewResult result) {
		this.result = result;
	}
}
