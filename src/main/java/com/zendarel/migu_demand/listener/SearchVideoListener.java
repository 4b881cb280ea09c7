/*
 * Callbacks for MiguCloud.searchVideoList: onStart comes first, then onSuccess with the reply or
 * onFailure with a message.
 */
package com.zendarel.migu_demand.listener;

import com.zendarel.migu_demand.bean.videoinfo.SearchVideoRespon;

/**
 * 查询视频回调
 */
public interface SearchVideoListener {

    void onStart();

    void onSuccess(SearchVideoRespon searchVideoRespon);

    void onFailure(String msg);
}
