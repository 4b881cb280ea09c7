/*
 * Loads the keyword-grouped home contents of one area and passes the list straight to an IHomeView
 * through HomeModel, with no further requests. With isRefersh false, the loading view is shown
 * before the request and the error view on failure.
 */
package com.valnotor.countytelevision.presenter;

import android.util.Log;

import com.valnotor.countytelevision.bean.HomeData;
import com.valnotor.countytelevision.model.HomeModel;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.valnotor.countytelevision.net.RetrofitService;
import com.valnotor.countytelevision.view.IHomeView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeView> {
    private LifecycleProvider lifecycleProvider;
    private HomeModel homeModel=new HomeModel();

    public HomePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider=lifecycleProvider;
    }
    public void getHomeContents(final boolean isRefersh, String areaID){
        if(!isRefersh){
            getView().showLoading();
        }
        // areaID goes out as the query of contentByKeyWord, and the answer is a list of HomeData.
        Observable<List<HomeData>> homeDataObservable= RetrofitManager.getInstace().create(RetrofitService.class).getHomeContents(areaID);
        Observer<List<HomeData>> homeDataObserver=new Observer<List<HomeData>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<HomeData> homeDataList) {
                // Delivered as received, empty lists included.
                getView().getHomeContents(homeDataList);


            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("testabc",  "aaa"+getView().getClass()+e.getMessage());
                // With isRefersh true an error calls no view method, and onComplete does not
                // follow onError, so hideLoading is not called either.
                if(!isRefersh){
                    getView().showError();
                }

            }

            @Override
            public void onComplete() {
                // Runs after success only, whatever isRefersh is.
                getView().hideLoading();
            }
        };
        homeModel.getHomeContents(homeDataObservable,homeDataObserver,lifecycleProvider);
    }
}
