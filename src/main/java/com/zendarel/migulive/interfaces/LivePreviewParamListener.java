/*
 * Unlike the other listeners it adds onStart ahead of the outcome, which comes as PreviewInfo
 * through onSuccess or as text through onFailure.
 */
package com.zendarel.migulive.interfaces;

import com.zendarel.migulive.bean.PreviewInfo;

/**
 * 预览地址回调; 失败时为错误码或说明
 */
public interface LivePreviewParamListener {

    /** 请求发出前调用 */
    void onStart();

    void onSuccess(PreviewInfo respons);

    void onFailure(String msg);
}
