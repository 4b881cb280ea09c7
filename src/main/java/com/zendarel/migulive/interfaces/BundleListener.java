/*
 * Auth request callback: the parsed BundleRespon arrives through onSuccess, otherwise a text
 * through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.bundleAuth.BundleRespon;

/**
 * 鉴权回调; 失败时为说明
 */
public interface BundleListener {

    void onSuccess(BundleRespon respons);

    void onFailure(String msg);
}
