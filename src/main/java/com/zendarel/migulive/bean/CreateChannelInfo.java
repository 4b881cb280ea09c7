/*
 * Create-channel reply handed to CreateLiveListener.onSuccess: the inherited ret and msg plus one
 * ChannelResult.
 */
package com.zendarel.migulive.bean;

/**
 * 创建直播返回
 */
public class CreateChannelInfo extends CommomRespons {

	private ChannelResult result;

	public ChannelResult getResult() {
		return result;
	}

	public void setResult(ChannelResult result) {
		this.result = result;
	}
}
