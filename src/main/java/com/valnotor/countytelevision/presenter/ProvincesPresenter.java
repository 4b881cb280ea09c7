/*
 * Loads province data with its recommendations, fills in each recommendation from a MiguCloud
 * video search, and also fetches APK version info. For provinces, a Retrofit observable and an
 * observer are handed to ProvincesModel together with the lifecycle provider. The observer starts
 * one search per recommendation and delivers the province data to the view once every search has
 * answered, whether it succeeded or failed. All callbacks call getView() with no null check, so
 * they rely on a view being attached when they run.
 */
package com.valnotor.countytelevision.presenter;

import android.content.Context;
import android.util.Log;

import com.valnotor.countytelevision.bean.ContentRecommend;
import com.valnotor.countytelevision.bean.ProvincesData;
import com.valnotor.countytelevision.bean.VersionApk;
import com.valnotor.countytelevision.model.ProvincesModel;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.valnotor.countytelevision.net.RetrofitService;
import com.valnotor.countytelevision.view.IProvincesView;
import com.zendarel.migu_demand.MiguCloud;
import com.zendarel.migu_demand.bean.videoinfo.SearchVideoRespon;
import com.zendarel.migu_demand.bean.videoinfo.SearchVideolInfo;
import com.zendarel.migu_demand.listener.SearchVideoListener;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 省份presenter
 */

public class ProvincesPresenter extends BasePresenter<IProvincesView> {
    /**
     * The lifecycle provider is passed on to ProvincesModel with each request. The context is used
     * only for the MiguCloud searches.
     */
    private ProvincesModel provincesModel = new ProvincesModel();
    private LifecycleProvider lifecycleProvider;
    private Context context;

    public ProvincesPresenter(LifecycleProvider lifecycleProvider, Context context) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
    }

    /**
     * isRefersh decides how the view reacts. When it is false, the loading view is shown first and
     * a network error shows the error view. When it is true, loading is not shown and an error
     * only hides loading.
     */
    public void getProvinces(final boolean isRefersh) {
        if (!isRefersh) {
            getView().showLoading();
        }
        Observable<ProvincesData> observable = RetrofitManager.getInstace().create(RetrofitService.class).getProvincesAndRec("0");
        Observer<ProvincesData> observer = new Observer<ProvincesData>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull final ProvincesData provincesData) {
                Log.i("test", provincesData.getProvincesList().size() + "aaa" + getView().getClass());
                // A one-element array serves as a counter shared by all the search listeners,
                // because anonymous classes can only capture effectively final locals. With 3
                // recommendations, whichever answer arrives third raises it to 3 and triggers
                // delivery.
                final int[] answered = {0};
                // With no recommendations the loop below never runs and no listener would ever
                // deliver, so delivery happens here instead.
                if (provincesData.getRecommendDataList().size() == 0) {
                    getView().hideLoading();
                    getView().getProvinces(provincesData);
                }
                for (int i = 0; i < provincesData.getRecommendDataList().size(); i++) {
                    ContentRecommend contentRecommend = provincesData.getRecommendDataList().get(i);
                    final int index = i;
                    // Each search uses one recommendation's qqvideoId, and its listener writes the
                    // result back into that same recommendation object, which is inside
                    // provincesData.
                    MiguCloud.getInstance().searchVideoList(context, contentRecommend.getContents().getQqvideoId(), new SearchVideoListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(SearchVideoRespon searchVideoRespon) {
                            // Only the first search result is used. No result counts as a failed
                            // search.
                            if (searchVideoRespon.getResult().isEmpty()) {
                                onFailure("查询无结果");
                                return;
                            }
                            contentRecommend.getContents().setContTitle(searchVideoRespon.getResult().get(0).getTitle());
                            contentRecommend.getContents().setContInfo(searchVideoRespon.getResult().get(0).getIntroduction());
                            // The picture URL field is set to the cover image and the location
                            // joined by a comma.
                            contentRecommend.getContents().setQqpicUrl(searchVideoRespon.getResult().get(0).getCover_img() + "," + searchVideoRespon.getResult().get(0).getLocation());
                            Log.e("IMG", searchVideoRespon.getResult().get(0).getIntroduction() + "大小");
                            // Only the last search to answer, success or failure, hands the data
                            // to the view and hides loading. An empty recommendation list is
                            // handed on before the loop.
                            if (++answered[0] == provincesData.getRecommendDataList().size()) {
                                Log.e("JJ+", index + "FFFF");
                                getView().hideLoading();
                                getView().getProvinces(provincesData);
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            Log.e("error++", s);
                            if (++answered[0] == provincesData.getRecommendDataList().size()) {
                                getView().hideLoading();
                                getView().getProvinces(provincesData);
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("testabc", "aaa" + getView().getClass() + e.getMessage());
                if (!isRefersh) {
                    getView().showError();
                } else {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        provincesModel.getProvincesAndRec(observable, observer, lifecycleProvider);
    }

    /**
     * Version info is passed to the view as it arrives. There is no loading state, and an error is
     * only logged, so the view is never told about it.
     */
    public void getVersion() {
        Observable<VersionApk> observable = RetrofitManager.getInstace().create(RetrofitService.class).apkVersion();
        Observer<VersionApk> observer = new Observer<VersionApk>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull VersionApk versionApk) {
                Log.i("test", versionApk.getApkUrl() + "");
                getView().getVersion(versionApk);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("testabc", "aaa" + getView().getClass() + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        provincesModel.getVersion(observable, observer, lifecycleProvider);

    }
}
