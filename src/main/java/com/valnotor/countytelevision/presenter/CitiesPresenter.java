/*
 * Loads cities data with its recommended items, then fills each recommended item from a MiguCloud
 * video search before showing anything. onNext starts one search per item. A counter shared by all
 * the listeners detects the last answer, and at that point loading is hidden and the whole
 * CitiesData goes to the view once. The searches change the response object in place.
 */
package com.valnotor.countytelevision.presenter;

import android.content.Context;
import android.util.Log;

import com.valnotor.countytelevision.bean.CitiesData;
import com.valnotor.countytelevision.bean.ContentRecommend;
import com.valnotor.countytelevision.model.CitiesModel;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.valnotor.countytelevision.net.RetrofitService;
import com.valnotor.countytelevision.view.ICitiesView;
import com.zendarel.migu_demand.MiguCloud;
import com.zendarel.migu_demand.bean.videoinfo.SearchVideoRespon;
import com.zendarel.migu_demand.listener.SearchVideoListener;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class CitiesPresenter extends BasePresenter<ICitiesView> {
    private LifecycleProvider lifecycleProvider;
    private CitiesModel citiesModel=new CitiesModel();
    /**
     * Kept only to pass to MiguCloud searchVideoList.
     */
    private Context context;
    public CitiesPresenter(LifecycleProvider lifecycleProvider,Context context) {
        this.lifecycleProvider=lifecycleProvider;
        this.context=context;
    }
    /**
     * provinceId is sent as the blockId query of citiesData1. isRefersh true skips the loading
     * view and, on error, the error view.
     */
    public void getCities(final boolean isRefersh, String provinceId){
        if(!isRefersh){
            getView().showLoading();
        }
        Observable<CitiesData> citiesBeanObservable= RetrofitManager.getInstace().create(RetrofitService.class).getCitiesAndRec(provinceId);
        Observer<CitiesData> citiesBeanObserver=new Observer<CitiesData>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CitiesData citiesData) {
                // This is a one-element array because anonymous listeners can only capture
                // effectively final locals. Its slot is the count shared by every search of this
                // response.
                final int[] answered = {0};
                // With no recommended items, no search starts and the count could never reach the
                // size, so the data is delivered at once. The loop below then runs zero times.
                if(citiesData.getRecommendDataList().size()==0){
                    getView().hideLoading();
                    getView().getCities(citiesData);
                }
                for(int i=0;i<citiesData.getRecommendDataList().size();i++){
                    final int index=i;
                    final ContentRecommend contentRecommend=citiesData.getRecommendDataList().get(i);
                    // Each item's qqvideoId is the search key, and the listener writes back into
                    // this same contentRecommend.
                    MiguCloud.getInstance().searchVideoList(context, contentRecommend.getContents().getQqvideoId(), new SearchVideoListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(SearchVideoRespon searchVideoRespon) {
                            // Only the first search result is used. It overwrites the title, info
                            // and qqpicUrl of the content. No result counts as a failed search.
                            if(searchVideoRespon.getResult().isEmpty()){
                                // Going through onFailure counts this item once; the return keeps
                                // the success path from counting it a second time.
                                onFailure("查询无结果");
                                return;
                            }
                            contentRecommend.getContents().setContTitle(searchVideoRespon.getResult().get(0).getTitle());
                            contentRecommend.getContents().setContInfo(searchVideoRespon.getResult().get(0).getIntroduction());
                            contentRecommend.getContents().setQqpicUrl(searchVideoRespon.getResult().get(0).getCover_img()+","+searchVideoRespon.getResult().get(0).getLocation());
                            Log.e("IMG",searchVideoRespon.getResult().get(0).getIntroduction()+"大小");
                            // Only the last search to answer, success or failure, hides loading
                            // and hands the data to the view. The others just fill their own item.
                            if(++answered[0]==citiesData.getRecommendDataList().size()){
                                Log.e("JJ+",index+"WWWW");
                                // With three items, the answers raise the count to 1, 2 and 3.
                                // Only the answer that makes it 3 passes the check, whichever item
                                // it came from.
                                getView().hideLoading();
                                getView().getCities(citiesData);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed search leaves that item's server values in place.
                            Log.e("error++",msg);
                            // Failures share the counter, so failed searches do not block
                            // delivery. If a listener never answers, the count stays short and
                            // nothing is delivered.
                            if(++answered[0]==citiesData.getRecommendDataList().size()){
                                getView().hideLoading();
                                getView().getCities(citiesData);
                            }
                        }
                    });
                }


            }

            @Override
            public void onError(@NonNull Throwable e) {
                // With isRefersh true no error view is shown; hideLoading ends the refresh.
                Log.i("testabc", "aaa"+getView().getClass()+e.getMessage());
                if(!isRefersh){
                    getView().showError();
                }else{
                    getView().hideLoading();
                }
            }

            // Loading is hidden from onNext once the searches are counted, not when the server
            // request completes.
            @Override
            public void onComplete() {

            }
        };
        citiesModel.getCitiesAndRec(citiesBeanObservable,citiesBeanObserver,lifecycleProvider);
    }
}
