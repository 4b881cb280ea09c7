/*
 * Pairs one Content with one Area, each read through its own getter.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;

/**
 * 区县的一条内容
 */
public class ContentKeywordArea implements Serializable {
    private Content contents;
    private Area areas;

    public Content getContents() {
        return contents;
    }

    public Area getAreas() {
        return areas;
    }
}
