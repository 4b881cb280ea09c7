/*
 * Push-address request callback: a PrepareLiveResponse arrives through onSuccess, otherwise a text
 * through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.PrepareLiveInfos.PrepareLiveResponse;

/**
 * 推流地址回调; 失败时为错误码或说明
 */
public interface GetPrepareLiveListener {

    void onSuccess(PrepareLiveResponse respons);

    void onFailure(String msg);
}
