/*
 * View contract that receives city data on top of the base states.
 */
package com.valnotor.countytelevision.view;

import com.valnotor.countytelevision.bean.CitiesData;

public interface ICitiesView extends IBaseView {

    void getCities(CitiesData cities);

}
