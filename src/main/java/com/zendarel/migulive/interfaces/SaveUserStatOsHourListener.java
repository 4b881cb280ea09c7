/*
 * Activity-report callback: a SaveUserStatOsHourInfo arrives through onSuccess, otherwise a text
 * through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.SaveUserStatOsHourInfo;

/**
 * 用户活跃统计上报回调; 失败时为错误码或说明
 */
public interface SaveUserStatOsHourListener {

    void onSuccess(SaveUserStatOsHourInfo respons);

    void onFailure(String msg);
}
