/*
 * Push-address reply handed to GetPrepareLiveListener.onSuccess; result holds the addresses as
 * plain strings rather than structured objects.
 */
package com.zendarel.migulive.bean.PrepareLiveInfos;

import com.zendarel.migulive.bean.CommomRespons;

import java.util.List;

/**
 * 推流地址返回: 每个机位一个推流地址
 */
public class PrepareLiveResponse extends CommomRespons {

	private List<String> result;

	public List<String> getResult() {
		return result;
	}

	public void setResult(List<String> result) {
		this.result = result;
	}
}
