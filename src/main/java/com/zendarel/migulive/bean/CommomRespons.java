/*
 * Shared base for the service's response beans: CreateChannelInfo, ModifyChannelInfo,
 * LiveListResponse, PrepareLiveResponse and PreviewInfo extend it and each add one result field.
 */
package com.zendarel.migulive.bean;

import java.io.Serializable;

/**
 * 通用返回: ret 为 "0" 表示成功, 否则为错误码, msg 为说明
 */
public class CommomRespons implements Serializable {

	private String ret;
	private String msg;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
