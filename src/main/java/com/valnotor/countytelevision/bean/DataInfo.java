/*
 * A plain mutable holder of a uid and a token, each with a getter and a setter; LoginSDK carries
 * it as its data.
 */
package com.valnotor.countytelevision.bean;

/**
 * SDK 账号
 */
public class DataInfo {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
