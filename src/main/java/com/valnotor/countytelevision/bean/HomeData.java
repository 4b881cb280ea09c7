/*
 * One element of the list that the contentByKeyWord request returns: an area ID and a keyword type
 * grouped with their ContentKeywordArea items. It is Serializable with plain accessors, and
 * contentList stays null until it is set.
 */
package com.valnotor.countytelevision.bean;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {
    private String areaID;
    private String keywordType;
    private List<ContentKeywordArea> contentList;

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public List<ContentKeywordArea> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentKeywordArea> contentList) {
        this.contentList = contentList;
    }

    public String getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(String keywordType) {
        this.keywordType = keywordType;
    }


}
