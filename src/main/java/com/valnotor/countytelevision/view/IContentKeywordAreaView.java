/*
 * View contract that receives a page of keyword-area content and can hide the load-more footer,
 * plus the base states.
 */
package com.valnotor.countytelevision.view;

import com.valnotor.countytelevision.bean.ContentKeywordArea;

import java.util.List;

public interface IContentKeywordAreaView extends IBaseView  {
    void getPageContents(List<ContentKeywordArea> areaKeyContentList);

    void hideLoadmore();
}
