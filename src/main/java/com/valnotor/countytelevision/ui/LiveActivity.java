/*
 * Screen with a swipe-refreshable list and with loading, error and empty placeholders that are
 * inflated from view stubs on first use, each tracked by a flag, and only shown again after that.
 * At start it sets the toolbar titles from string resources and shows the empty placeholder. The
 * presenter hook and getPageContents have empty bodies, so nothing fills the list here. Video
 * playback is released on refresh, on pause and through the back key.
 */
package com.valnotor.countytelevision.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.MoreAdapter;
import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.bean.ContentKeywordArea;
import com.valnotor.countytelevision.presenter.ContentKeywordAreaPresenter;
import com.valnotor.countytelevision.view.IContentKeywordAreaView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends MvpBaseActivity<IContentKeywordAreaView, ContentKeywordAreaPresenter> implements IContentKeywordAreaView, SwipeRefreshLayout.OnRefreshListener {
    private View loadView,errorView,emptyView;
    /**
     * Each flag is true until its stub is inflated; a stub can be inflated only once, so later
     * calls change the inflated view's visibility instead.
     */
    private boolean isErrorInflate=true, isLoadInflate=true,isEmptyInflate=true;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadStub_view)
    ViewStubCompat loadViewStub;
    @BindView(R.id.errorStub_view)
    ViewStubCompat errorViewStub;
    @BindView(R.id.emptyStub_view)
    ViewStubCompat emptyViewStub;
    /**
     * Reset to 0 on pull-to-refresh and when the error view is tapped.
     */
    private int currentPage=0;
    private Area area;
    private boolean isLoad = true;
    private MoreAdapter moreAdapter;
    private List<ContentKeywordArea> list=new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live;
    }

    @Override
    protected void initData() {
        String titleName = getResources().getString(R.string.titleName);
        setToolBarTitle(titleName, true);
        String subTitleName = getResources().getString(R.string.subTitleName);
        setToolBarSubTitle(subTitleName,false);
        showEmpty();
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    public void getPageContents(List<ContentKeywordArea> contentKeywordAreaList) {
    }

    @Override
    public void hideLoadmore() {
        isLoad = false;
        //隐藏加载更多布局（最后一条之后的那一行，仅当它已布局时）
        RecyclerView.ViewHolder footer = recyclerView.findViewHolderForAdapterPosition(list.size());
        if (footer != null) {
            footer.itemView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoading() {
        swipeRefreshLayout.setVisibility(View.GONE);
        if(isLoadInflate){
            loadView= loadViewStub.inflate();
            isLoadInflate=false;
        }else{
            loadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Once the stub is inflated, ViewStubCompat passes setVisibility on to the inflated view,
        // so this hides the loading view.
        loadViewStub.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        loadViewStub.setVisibility(View.GONE);
        if(isErrorInflate){
            errorView= errorViewStub.inflate();
            isErrorInflate=false;
        }else{
            errorView.setVisibility(View.VISIBLE);
        }
        // The click listener is set again on each call; a tap only resets currentPage to 0.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage=0;
            }
        });
    }

    @Override
    public void showEmpty() {
        loadViewStub.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        if(isEmptyInflate){
            emptyView= emptyViewStub.inflate();
            isEmptyInflate=false;
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onRefresh() {
        currentPage=0;
        // Sets the app-wide label to "1" along with the page reset, then stops any video that is
        // playing.
        App.getInstance().setLabel("1");
        //停止视频
        JCVideoPlayer.releaseAllVideos();
    }

     @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Tells Glide to trim its memory caches when the system is low on memory.
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true, the player has handled the press, so the activity is not
        // closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all videos whenever the activity is paused, so playback does not go on behind
        // it.
        JCVideoPlayer.releaseAllVideos();
    }

}
