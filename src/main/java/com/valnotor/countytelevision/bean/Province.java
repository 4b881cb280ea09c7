/*
 * A Serializable province with an id and a name; ProvincesAdapter shows getProvinceName and hands
 * the whole object to its click listener.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;

/**
 * 省份
 */
public class Province implements Serializable {
    private String provinceId;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
