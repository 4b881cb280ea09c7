/*
 * View contract that receives all home-page data on top of the base states.
 */
package com.valnotor.countytelevision.view;

import com.valnotor.countytelevision.bean.HomeData;

import java.util.List;

public interface IHomeView extends IBaseView {

    void getHomeContents(List<HomeData> allHomeData);
}
