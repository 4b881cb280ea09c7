package com.zendarel.migu_demand.bean.realaddr;

import java.io.Serializable;

/**
 * One play address of a video.
 */
public class VTypeInfo implements Serializable {

    private String vurl;

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }
}
