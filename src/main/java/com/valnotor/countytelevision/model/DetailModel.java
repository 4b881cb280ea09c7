/*
 * Subscribes a detail request, built beforehand by the caller, through RetrofitManager's
 * toSubscribe, together with its observer and lifecycle provider. The model keeps no state between
 * calls.
 */
package com.valnotor.countytelevision.model;

import com.valnotor.countytelevision.bean.DetailData;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class DetailModel {
    public void getDetail(Observable<DetailData> detailDataObservable, Observer<DetailData>detailDataObserver, LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(detailDataObservable,detailDataObserver,lifecycleProvider);
    }

}
