/*
 * View contract that receives the app version info and the province data, on top of the base
 * states.
 */
package com.valnotor.countytelevision.view;

import com.valnotor.countytelevision.bean.ProvincesData;
import com.valnotor.countytelevision.bean.VersionApk;

public interface IProvincesView extends IBaseView {

    void getVersion(VersionApk apk);

    void getProvinces(ProvincesData provinces);
}
