/*
 * Billing request callback: the parsed CountLiveBilling arrives through onSuccess, otherwise a
 * text through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.CountLive.CountLiveBilling;

/**
 * 计费回调; 失败时为说明
 */
public interface CountLiveListener {

    void onSuccess(CountLiveBilling respons);

    void onFailure(String msg);
}
