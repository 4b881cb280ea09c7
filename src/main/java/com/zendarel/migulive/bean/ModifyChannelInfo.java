/*
 * Modify-channel reply handed to ModifyLiveListener.onSuccess; same shape as CreateChannelInfo,
 * one ChannelResult under result.
 */
package com.zendarel.migulive.bean;

/**
 * 修改直播返回
 */
public class ModifyChannelInfo extends CommomRespons {

	private ChannelResult result;

	public ChannelResult getResult() {
		return result;
	}

	public void setResult(ChannelResult result) {
		this.result = result;
	}
}
