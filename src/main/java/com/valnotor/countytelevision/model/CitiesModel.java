/*
 * A stateless pass-through to RetrofitManager's toSubscribe for city requests. The caller builds
 * each Observable from RetrofitService and supplies the Observer that handles its results.
 */
package com.valnotor.countytelevision.model;

import com.valnotor.countytelevision.bean.CitiesData;
import com.valnotor.countytelevision.bean.City;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class CitiesModel {
    public void getCities(Observable<List<City>> citiesBeanObservable, Observer<List<City>>citiesBeanObserver, LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(citiesBeanObservable,citiesBeanObserver,lifecycleProvider);
    }
    /**
     * The CitiesData variant, used with the citiesData1 request; the plain city list above goes
     * with cities/cities.
     */
    public void getCitiesAndRec(Observable<CitiesData> citiesDataObservable, Observer<CitiesData> citiesDataObserver, LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(citiesDataObservable,citiesDataObserver,lifecycleProvider);
    }

}
