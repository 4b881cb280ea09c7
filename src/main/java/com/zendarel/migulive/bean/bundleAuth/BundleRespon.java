/*
 * Serializable auth reply handed to BundleListener.onSuccess; like CountLiveBilling it reports an
 * int status instead of the string ret used by CommomRespons.
 */
package com.zendarel.migulive.bean.bundleAuth;

import java.io.Serializable;

/**
 * 鉴权返回: status 为 0 表示成功
 */
public class BundleRespon implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
