/*
 * Pairs a province list with a recommended-content list; the first is what ProvincesAdapter takes,
 * and nothing here fills either.
 */
package com.valnotor.countytelevision.bean;

import java.util.List;

/**
 * 省份列表和推荐视频
 */
public class ProvincesData {
    private List<Province> provincesList;
    private List<ContentRecommend> recommendDataList;

    public List<Province> getProvincesList() {
        return provincesList;
    }

    public List<ContentRecommend> getRecommendDataList() {
        return recommendDataList;
    }
}
