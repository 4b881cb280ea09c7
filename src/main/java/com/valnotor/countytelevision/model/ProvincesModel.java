/*
 * A stateless pass-through to RetrofitManager's toSubscribe for three kinds of request: the full
 * province list, provinces with recommended data, and the app version check. In each case the
 * caller builds the Observable from RetrofitService and its Observer handles the results.
 */
package com.valnotor.countytelevision.model;

import com.valnotor.countytelevision.bean.Province;
import com.valnotor.countytelevision.bean.ProvincesData;
import com.valnotor.countytelevision.bean.VersionApk;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class ProvincesModel {
    public void getProvinces(Observable<List<Province>> provincesBeanObservable, Observer<List<Province>>provincesBeanObserver,LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(provincesBeanObservable,provincesBeanObserver,lifecycleProvider);
    }
    /**
     * Typed for ProvincesData, the answer of provincesData1All, instead of a bare list of
     * provinces.
     */
    public void getProvincesAndRec(Observable<ProvincesData> provincesBeanObservable, Observer<ProvincesData>provincesBeanObserver,LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(provincesBeanObservable,provincesBeanObserver,lifecycleProvider);
    }
    /**
     * Typed for VersionApk, the answer of share/apkVersion.
     */
    public void getVersion(Observable<VersionApk> versionApkObservable, Observer<VersionApk>versionApkObserver,LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(versionApkObservable,versionApkObserver,lifecycleProvider);
    }

}
