/*
 * Callbacks for MiguCloud.getRealAddress: onStart comes first, then onSuccess with the reply or
 * onFailure with a message.
 */
package com.zendarel.migu_demand.listener;

import com.zendarel.migu_demand.bean.realaddr.RealAddrResponse;

/**
 * 获取播放地址回调
 */
public interface GetRealAddrListener {

    void onStart();

    void onSuccess(RealAddrResponse realAddrResponse);

    void onFailure(String msg);
}
