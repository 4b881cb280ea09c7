/*
 * Channel-list request callback: a LiveListResponse with the page arrives through onSuccess,
 * otherwise a text through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.LiveListInfo.LiveListResponse;

/**
 * 频道列表回调; 失败时为错误码或说明
 */
public interface GetLiveListUrlListener {

    void onSuccess(LiveListResponse respons);

    void onFailure(String msg);
}
