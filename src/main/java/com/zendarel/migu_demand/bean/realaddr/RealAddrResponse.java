/*
 * Parsed reply to MiguCloud.getRealAddress. MiguCloud compares ret with
 * Constant.RESULT_CODE_SUCCESS, uses msg as the failure text, and passes the whole object to the
 * listener on success.
 */
package com.zendarel.migu_demand.bean.realaddr;

import java.io.Serializable;

/**
 * 播放地址的返回: ret "0" is success, msg says why not.
 */
public class RealAddrResponse implements Serializable {

    private String ret;
    private String msg;
    /**
     * Holds the address list, which callers reach through getResult().getList().
     */
    private RealAddrInfo result;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RealAddrInfo getResult() {
        return result;
    }

    public void setResult(RealAddrInfo result) {
        this.result = result;
    }
}
