/*
 * Channel-list reply handed to GetLiveListUrlListener.onSuccess; unlike the create and modify
 * replies, result holds a list of ChannelResult rather than a single one.
 */
package com.zendarel.migulive.bean.LiveListInfo;

import com.zendarel.migulive.bean.ChannelResult;
import com.zendarel.migulive.bean.CommomRespons;

import java.util.List;

/**
 * 频道列表返回: 当前页的频道
 */
public class LiveListResponse extends CommomRespons {

	private List<ChannelResult> result;

	public List<ChannelResult> getResult() {
		return result;
	}

	public void setResult(List<ChannelResult> result) {
		this.result = result;
	}
}
