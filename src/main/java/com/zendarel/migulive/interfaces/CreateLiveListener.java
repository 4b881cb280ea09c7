/*
 * Create request callback: the parsed CreateChannelInfo arrives through onSuccess, otherwise a
 * text through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.CreateChannelInfo;

/**
 * 创建直播回调; 失败时为错误码或说明
 */
public interface CreateLiveListener {

    void onSuccess(CreateChannelInfo respons);

    void onFailure(String msg);
}
