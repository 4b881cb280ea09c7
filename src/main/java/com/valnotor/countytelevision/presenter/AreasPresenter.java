/*
 * Loads the areas of one city for an IAreasView. getAreas builds the request from the
 * RetrofitService proxy, wraps the view callbacks in an Observer and hands both to AreasModel with
 * the stored lifecycle provider. getView() is called at the start and again in each callback.
 */
package com.valnotor.countytelevision.presenter;

import android.util.Log;

import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.model.AreasModel;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.valnotor.countytelevision.net.RetrofitService;
import com.valnotor.countytelevision.view.IAreasView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AreasPresenter extends BasePresenter<IAreasView> {
    /**
     * Stored once and passed to AreasModel with every request.
     */
    private LifecycleProvider lifecycleProvider;
    private AreasModel areasModel=new AreasModel();

    public AreasPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider=lifecycleProvider;
    }
    /**
     * A refresh skips the loading and error views. hideLoading runs on completion either way, and
     * after a refresh's error.
     */
    public void getAreas(final boolean isRefersh, String cityId){
        if(!isRefersh){
            getView().showLoading();
        }
        // A new request is built on each call; cityId goes out as the cityId query of areas/areas.
        Observable<List<Area>> areasBeanObservable= RetrofitManager.getInstace().create(RetrofitService.class).getAreas(cityId);
        Observer<List<Area>> areasBeanObserver=new Observer<List<Area>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<Area> areasBeanList) {
                Log.i("test", areasBeanList.size()+"aaa"+getView().getClass());
                // The list goes to the view as it is, empty or not; no empty view is chosen here.
                getView().getAreas(areasBeanList);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("testabc",  "aaa"+getView().getClass()+e.getMessage());
                if(!isRefersh){
                    getView().showError();
                }else{
                    getView().hideLoading();
                }

            }

            @Override
            public void onComplete() {
                // RxJava never calls both onError and onComplete, so this runs only after a
                // successful response.
                getView().hideLoading();

            }
        };
        areasModel.getAreas(areasBeanObservable,areasBeanObserver,lifecycleProvider);
    }
}
