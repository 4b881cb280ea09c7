/*
 * Loads the detail data for one vid in an area and passes it to an IDetailView through
 * DetailModel. Unlike the other presenters here, this one uses the loading and error views when
 * isRefersh is true; with false, an error is only logged.
 */
package com.valnotor.countytelevision.presenter;

import android.util.Log;

import com.valnotor.countytelevision.bean.DetailData;
import com.valnotor.countytelevision.model.DetailModel;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.valnotor.countytelevision.net.RetrofitService;
import com.valnotor.countytelevision.view.IDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class DetailPresenter extends BasePresenter<IDetailView> {
    private LifecycleProvider lifecycleProvider;
    private DetailModel detailModel=new DetailModel();

    public DetailPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider=lifecycleProvider;
    }
    public void getDetail(final boolean isRefersh, String areaID, String vid){
        if(isRefersh){
            getView().showLoading();
        }
        // areaID and vid go out as the query parameters of contentDetail.
        Observable<DetailData> detailDataObservable= RetrofitManager.getInstace().create(RetrofitService.class).getDetail(areaID,vid);
        Observer<DetailData> detailDataObserver=new Observer<DetailData>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DetailData detailData) {
                getView().getDetail(detailData);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("testabc", "aaa"+getView().getClass()+e.getMessage());
                if(isRefersh){
                    // No hideLoading follows showError here, and RxJava skips onComplete after
                    // onError.
                    getView().showError();
                }
            }

            @Override
            public void onComplete() {
                // Runs after success whatever isRefersh is, so hideLoading is called even when
                // showLoading was not.
                getView().hideLoading();

            }
        };
        detailModel.getDetail(detailDataObservable,detailDataObserver,lifecycleProvider);
    }
}
