/*
 * Topic screen built around a refreshable list plus three stub placeholders for the loading, error
 * and empty states. Each stub is inflated the first time its state is shown and is only made
 * visible afterwards, which the is*Inflate flags track. Startup sets the toolbar title and
 * subtitle and then shows the empty state. Video playback is stopped on refresh and pause, and the
 * back key is offered to the player before the activity handles it.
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

public class TopicActivity extends MvpBaseActivity<IContentKeywordAreaView, ContentKeywordAreaPresenter>implements IContentKeywordAreaView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields are assigned directly by TopicActivity$$ViewBinder, so they must stay
     * non-private and keep these names.
     */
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
     * Null until the matching stub is first inflated.
     */
    private View loadView;
    private View errorView;
    private View emptyView;
    /**
     * True means the stub has not been inflated yet; a ViewStub can be inflated only once, so
     * later calls must switch to setVisibility on the kept view.
     */
    private boolean isErrorInflate = true;
    private boolean isLoadInflate = true;
    private boolean isEmptyInflate = true;

    /**
     * Reset to 0 by a pull-to-refresh and by tapping the error view.
     */
    private int currentPage = 0;
    //是否可以load
    private boolean isLoad = true;

    private MoreAdapter moreAdapter;

    /**
     * Its size locates the load-more footer: with ten entries the footer is at adapter position
     * 10.
     */
    private List<ContentKeywordArea> list = new ArrayList<>();

    private Area area;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initData() {
        String titleName = getResources().getString(R.string.titleName);
        setToolBarTitle(titleName, true);

        String subTitleName = getResources().getString(R.string.subTwoTitleName);
        setToolBarSubTitle(subTitleName, false);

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
        // The load-more footer is the row after the last entry; it is hidden only while laid out.
        RecyclerView.ViewHolder footer = recyclerView.findViewHolderForAdapterPosition(list.size());
        if (footer != null) {
            footer.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The list container is hidden first so only the loading view shows.
        swipeRefreshLayout.setVisibility(View.GONE);
        if (isLoadInflate) {
            loadView = loadViewStub.inflate();
            isLoadInflate = false;
        } else {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loadViewStub.setVisibility(View.GONE);
        // Brings the list container back.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        loadViewStub.setVisibility(View.GONE);
        if (isErrorInflate) {
            errorView = errorViewStub.inflate();
            isErrorInflate = false;
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every call, replacing the previous one; a tap only resets
        // the page index to 0.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 0;
            }
        });
    }

    @Override
    public void showEmpty() {
        // Hides the list container so the empty view stands alone.
        loadViewStub.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);

        if (isEmptyInflate) {
            emptyView = emptyViewStub.inflate();
            isEmptyInflate = false;
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 0, sets the app label to "1" and stops all videos so none
        // keep playing over the reloaded list.
        currentPage = 0;
        App.getInstance().setLabel("1");
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the signal on so Glide can trim its memory caches.
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onBackPressed() {
        // backPress reports whether the player handled the key; the activity closes only when it
        // did not.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
