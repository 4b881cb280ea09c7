/*
 * Pairs a city list with a recommended-content list, each read through a getter and with no
 * setters here.
 */
package com.valnotor.countytelevision.bean;

import java.util.List;

/**
 * 城市列表和推荐视频
 */
public class CitiesData {
    private List<City> citiesList;
    private List<ContentRecommend> recommendDataList;

    public List<City> getCitiesList() {
        return citiesList;
    }

    public List<ContentRecommend> getRecommendDataList() {
        return recommendDataList;
    }
}
