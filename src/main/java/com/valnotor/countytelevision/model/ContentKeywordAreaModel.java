/*
 * A stateless pass-through that subscribes content page requests through RetrofitManager's
 * toSubscribe. The two methods differ only in the element type of the list: ContentKeywordArea for
 * contentspage and RecommendData for contentspage1.
 */
package com.valnotor.countytelevision.model;

import com.valnotor.countytelevision.bean.ContentKeywordArea;
import com.valnotor.countytelevision.bean.RecommendData;
import com.valnotor.countytelevision.net.RetrofitManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class ContentKeywordAreaModel {
    public void getPageContents(Observable<List<ContentKeywordArea>> contentKeywordAreaObservable, Observer<List<ContentKeywordArea>>contentKeywordAreaObserver, LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(contentKeywordAreaObservable,contentKeywordAreaObserver,lifecycleProvider);
    }
    /**
     * Same forwarding as getPageContents, but typed for the RecommendData list of contentspage1.
     * The caller's Observer handles its results.
     */
    public void getPageContentsAndUrl(Observable<List<RecommendData>> recommendDataObservable, Observer<List<RecommendData>>recommendDataObserver, LifecycleProvider lifecycleProvider){
        RetrofitManager.getInstace().toSubscribe(recommendDataObservable,recommendDataObserver,lifecycleProvider);
    }

}
