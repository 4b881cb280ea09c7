/*
 * A Serializable area record with an id and a name, read only through getters; this class has no
 * setters.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;

/**
 * 区县
 */
public class Area implements Serializable {
    private String id;
    private String areaName;

    public String getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }
}
