/*
 * Modify request callback: the parsed ModifyChannelInfo arrives through onSuccess, otherwise a
 * text through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.ModifyChannelInfo;

/**
 * 修改直播回调; 失败时为错误码或说明
 */
public interface ModifyLiveListener {

    void onSuccess(ModifyChannelInfo respons);

    void onFailure(String msg);
}
