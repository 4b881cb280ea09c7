/*
 * View contract that receives the list of areas, plus the base states.
 */
package com.valnotor.countytelevision.view;

import com.valnotor.countytelevision.bean.Area;

import java.util.List;

public interface IAreasView extends IBaseView {

    void getAreas(List<Area> areaList);
}
