/*
 * Subscribes a home contents request, already built by the caller, through RetrofitManager's
 * toSubscribe with the given observer and lifecycle provider. The model keeps no state of its own.
 */
package com.valnotor.countytelevision.model;

import com.valnotor.countytelevision.bean.HomeData;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class HomeModel {
    public void getHomeContents(Observable<List<HomeData>> homeDataObservable, Observer<List<HomeData>>homeDataObserver, LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(homeDataObservable,homeDataObserver,lifecycleProvider);
    }

}
