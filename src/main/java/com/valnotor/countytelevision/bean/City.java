/*
 * A Serializable city with an id, a name and its area list; CitiesAndAreasAdapter reads the name
 * and the list to lay out one row plus one cell per area.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市及其区县
 */
public class City implements Serializable {
    private String cityId;
    private String cityName;
    private List<Area> areaList;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<Area> getAreaList() {
        return areaList;
    }
}
