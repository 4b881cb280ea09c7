/*
 * Parsed reply to MiguCloud.searchVideoList, checked the same way as the play-address reply: ret
 * decides success, and msg becomes the failure text.
 */
package com.zendarel.migu_demand.bean.videoinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 查询视频的返回: ret "0" is success, msg says why not.
 */
public class SearchVideoRespon implements Serializable {

    private String ret;
    private String msg;
    /**
     * The matched videos; the field stays null unless set, so callers check it before iterating.
     */
    private List<SearchVideolInfo> result;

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

    public List<SearchVideolInfo> getResult() {
        return result;
    }

    public void setResult(List<SearchVideolInfo> result) {
        this.result = result;
    }
}
