/*
 * Loads one page of content items for an area, fills each from a MiguCloud video search, and
 * delivers the page once every search has answered. An empty page goes either to the empty view or
 * to ending load-more. A non-empty page counts the search answers in a shared array. Items are
 * changed in place before the view receives the list.
 */
package com.valnotor.countytelevision.presenter;

import android.content.Context;
import android.util.Log;

import com.valnotor.countytelevision.bean.ContentKeywordArea;
import com.valnotor.countytelevision.model.ContentKeywordAreaModel;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.valnotor.countytelevision.net.RetrofitService;
import com.valnotor.countytelevision.view.IContentKeywordAreaView;
import com.zendarel.migu_demand.MiguCloud;
import com.zendarel.migu_demand.bean.videoinfo.SearchVideoRespon;
import com.zendarel.migu_demand.listener.SearchVideoListener;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContentKeywordAreaPresenter extends BasePresenter<IContentKeywordAreaView> {
    private LifecycleProvider lifecycleProvider;
    private ContentKeywordAreaModel contentKeywordAreaModel=new ContentKeywordAreaModel();
    /**
     * Kept only to pass to MiguCloud searchVideoList.
     */
    private Context context;

    public ContentKeywordAreaPresenter(LifecycleProvider lifecycleProvider,Context context) {
        this.lifecycleProvider=lifecycleProvider;
        this.context=context;
    }
    /**
     * page is sent as text in the page query of contentspage, e.g. "1". isRefersh true skips the
     * loading, empty and error views.
     */
    public void getPageContents(final boolean isRefersh, String areaID, String page){
        if(!isRefersh){
            getView().showLoading();
        }
        Observable<List<ContentKeywordArea>> contentKeywordAreaObservable= RetrofitManager.getInstace().create(RetrofitService.class).getPageContents(areaID,page);
        Observer<List<ContentKeywordArea>> contentKeywordAreaObserver=new Observer<List<ContentKeywordArea>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<ContentKeywordArea> contentKeywordAreaList) {
                // An empty list with isRefersh false shows the empty view and starts no search.
                if (contentKeywordAreaList.size()==0&&!isRefersh){
                    getView().showEmpty();
                }else {
                    // Reached with an empty list and isRefersh true: only hideLoadmore runs,
                    // because the loop starts no search and so neither hideLoading nor
                    // getPageContents is called.
                    if (contentKeywordAreaList.size()==0){
                        getView().hideLoadmore();
                    }
                    // A one-element array lets the anonymous listeners share and change one count,
                    // since captured locals must be effectively final.
                    final int[] answered = {0};
                    for(int i=0;i<contentKeywordAreaList.size();i++){
                        final ContentKeywordArea contentKeywordarea=contentKeywordAreaList.get(i);
                        // The qqvideoId of each item's contents is the search key, and the
                        // listener writes back into the same contentKeywordarea.
                        MiguCloud.getInstance().searchVideoList(context, contentKeywordarea.getContents().getQqvideoId(), new SearchVideoListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(SearchVideoRespon searchVideoRespon) {
                                // Only the first search result is used. It overwrites the title,
                                // info and qqpicUrl of the content. No result counts as a failed search.
                                if(searchVideoRespon.getResult().isEmpty()){
                                    // Going through onFailure counts this item once; the return
                                    // keeps it from being counted again below.
                                    onFailure("查询无结果");
                                    return;
                                }
                                contentKeywordarea.getContents().setContTitle(searchVideoRespon.getResult().get(0).getTitle());
                                contentKeywordarea.getContents().setContInfo(searchVideoRespon.getResult().get(0).getIntroduction());
                                // E.g. cover_img "c.jpg" and location "x" give qqpicUrl "c.jpg,x".
                                contentKeywordarea.getContents().setQqpicUrl(searchVideoRespon.getResult().get(0).getCover_img()+","+searchVideoRespon.getResult().get(0).getLocation());
                                Log.e("IMG",searchVideoRespon.getResult().get(0).getIntroduction()+"大小");
                                // Only the last search to answer, success or failure, hides
                                // loading and delivers the list. The others just fill their own item.
                                if(++answered[0]==contentKeywordAreaList.size()){
                                    // With four items the count goes from 1 to 4, and only the
                                    // answer that makes it 4 hides loading and delivers, whatever
                                    // its item.
                                    getView().hideLoading();
                                    getView().getPageContents(contentKeywordAreaList);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // A failed search leaves that item's server values in place.
                                Log.e("error++",msg);
                                // Failures share the counter, so failed searches do not hold back
                                // delivery. A listener that never answers leaves the count short,
                                // and nothing is delivered.
                                if(++answered[0]==contentKeywordAreaList.size()){
                                    getView().hideLoading();
                                    getView().getPageContents(contentKeywordAreaList);
                                }
                            }
                        });

                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("testabc", "aaa"+getView().getClass()+e.getMessage());
                if(!isRefersh){
                    getView().showError();
                }else{
                    getView().hideLoading();
                }
            }

            // Empty because hiding loading waits for the search count in onNext.
            @Override
            public void onComplete() {

            }
        };
        contentKeywordAreaModel.getPageContents(contentKeywordAreaObservable,contentKeywordAreaObserver,lifecycleProvider);
    }
}
