/*
 * Serializable holder for a billing reply, handed to CountLiveListener.onSuccess; unlike the
 * CommomRespons family it reports an int status rather than the string ret, and carries its
 * payload under data.
 */
package com.zendarel.migulive.bean.CountLive;

import java.io.Serializable;

/**
 * 计费返回: status 为 0 表示成功, data 为记下的计费
 */
public class CountLiveBilling implements Serializable {

    private int status;
    private String msg;
    private CommomData data;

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

    public CommomData getData() {
        return data;
    }

    public void setData(CommomData data) {
        this.data = data;
    }
}
