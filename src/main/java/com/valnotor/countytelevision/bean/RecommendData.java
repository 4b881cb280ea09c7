/*
 * Serializable wrapper for one page of recommended videos; contents has no setter and is only read
 * here.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;

/**
 * 推荐视频（分页列表）
 */
public class RecommendData implements Serializable {
    private Content contents;

    public Content getContents() {
        return contents;
    }
}
