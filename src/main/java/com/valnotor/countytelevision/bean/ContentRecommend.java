/*
 * Wraps a single Content in a Serializable record, read through getContents.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;

/**
 * 推荐视频
 */
public class ContentRecommend implements Serializable {
    private Content contents;

    public Content getContents() {
        return contents;
    }
}
