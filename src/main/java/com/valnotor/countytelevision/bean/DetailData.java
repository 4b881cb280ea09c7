/*
 * Holds a video URL and a list of related contents, each pairing a Content with its Area.
 */
package com.valnotor.countytelevision.bean;

import java.util.List;

/**
 * 详情：视频地址和相关内容
 */
public class DetailData {
    private String url;
    private List<ContentKeywordArea> contentList;

    public String getUrl() {
        return url;
    }

    public List<ContentKeywordArea> getContentList() {
        return contentList;
    }
}
