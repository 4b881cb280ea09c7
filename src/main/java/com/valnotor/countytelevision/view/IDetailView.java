/*
 * View contract that receives detail data on top of the base states.
 */
package com.valnotor.countytelevision.view;

import com.valnotor.countytelevision.bean.DetailData;

public interface IDetailView extends IBaseView {

    void getDetail(DetailData detailData);
}
