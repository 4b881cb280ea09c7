/*
 * Result body of a play-address reply, holding its VTypeInfo entries; list stays null unless it is
 * set.
 */
package com.zendarel.migu_demand.bean.realaddr;

import java.io.Serializable;
import java.util.List;

/**
 * A video's play addresses, one per format.
 */
public class RealAddrInfo implements Serializable {

    private List<VTypeInfo> list;

    public List<VTypeInfo> getList() {
        return list;
    }

    public void setList(List<VTypeInfo> list) {
        this.list = list;
    }
}
