package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.CommomRespons;

/**
 * token 校验回调: valid 为 true 表示 token 有效; 请求失败时 respons 可为 null
 */
public interface VerifyTokenListener {

    void result(boolean valid, CommomRespons respons);
}
