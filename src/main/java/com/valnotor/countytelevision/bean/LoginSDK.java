/*
 * A mutable pair of a String status ret and a DataInfo payload; since ret is a String, test it
 * with "0".equals(ret), which also copes with null.
 */
package com.valnotor.countytelevision.bean;

/**
 * migu/userinfo 的返回：ret 为 "0" 时 data 有效
 */
public class LoginSDK {
    private String ret;
    private DataInfo data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }
}
