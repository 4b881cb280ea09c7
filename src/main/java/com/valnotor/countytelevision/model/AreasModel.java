/*
 * Subscribes an areas request that the caller has already built, together with its observer and a
 * lifecycle provider, through RetrofitManager's toSubscribe. The model holds no state, so the
 * caller's Observer handles every result.
 */
package com.valnotor.countytelevision.model;

import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class AreasModel {
    public void getAreas(Observable<List<Area>> areasBeanObservable, Observer<List<Area>>areasBeanObserver, LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(areasBeanObservable,areasBeanObserver,lifecycleProvider);
    }
}
