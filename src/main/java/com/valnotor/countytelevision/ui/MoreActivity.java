/*
 * Shows a paged list of content items for one area, which is passed in the intent under "area".
 * initData wires up the toolbar, pull-to-refresh and the list, then asks the presenter for page 0.
 * The presenter reports back through getPageContents, hideLoadmore and the loading, error and
 * empty state methods. Reaching the last row while scrolling is idle requests the next page as
 * long as isLoad is true. A pull or a tap on the error view resets to page 0. Video playback is
 * released on refresh, on pause, and once the list has scrolled more than two rows down.
 */
package com.valnotor.countytelevision.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.MoreAdapter;
import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.bean.ContentKeywordArea;
import com.valnotor.countytelevision.presenter.ContentKeywordAreaPresenter;
import com.valnotor.countytelevision.support.MarginDecoration;
import com.valnotor.countytelevision.view.IContentKeywordAreaView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends MvpBaseActivity<IContentKeywordAreaView,
        ContentKeywordAreaPresenter> implements IContentKeywordAreaView,
        SwipeRefreshLayout.OnRefreshListener {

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
     * These views come from inflating the stubs. Each one stays null until its state is first
     * shown.
     */
    private View errorView, loadView, emptyView;

    /**
     * Each flag stays true until its stub has been inflated. A stub can be inflated only once, so
     * later calls show the view that was kept instead.
     */
    private boolean isErrorInflate = true;
    private boolean isLoadInflate = true;
    private boolean isEmptyInflate = true;


    private MoreAdapter moreAdapter;
    /**
     * Page index sent to the presenter as a string. Page 0 replaces the whole list; any higher
     * page is appended.
     */
    private int currentPage = 0;

    /**
     * Controls whether the next page may be requested. It becomes false when a later page comes
     * back empty or hideLoadmore runs. Every page-0 result sets it back to true.
     */
    private boolean isLoad = true;
    private List<ContentKeywordArea> list = new ArrayList<>();
    private Area area;

    @Override
    protected void createPresenter() {
        mPresenter = new ContentKeywordAreaPresenter(this, this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
        // The area extra is required: its name fills the subtitle and its id goes into every
        // request, so a missing extra fails at getAreaName.
        area = (Area) getIntent().getSerializableExtra("area");

        String titleName = getResources().getString(R.string.titleName);
        this.setToolBarTitle(titleName, true);

        String subTitleName = area.getAreaName();
        this.setToolBarSubTitle(subTitleName, false);
        mToolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The app label is "0" for this first load; onRefresh sets it to "1".
        App.getInstance().setLabel("0");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        moreAdapter = new MoreAdapter(this, list);


        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(moreAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Pull-to-refresh is enabled only while no row after the first is the first fully
                // visible one. This covers position 0, and also -1 when no row is fully visible.
                // As a result the gesture is unavailable mid-list.
                int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPos > 0) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }

                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with an item count of 10, the next page is requested only when
                // scrolling settles with position 9 visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItemPosition + 1 == moreAdapter.getItemCount()) && isLoad) {
                    currentPage++;
                    mPresenter.getPageContents(true, area.getId(), String.valueOf(currentPage));
                }
                // Scroll distance is estimated as position times the first visible row's height,
                // minus that row's top. Example: with 300 px rows and position 2 at top -50, the
                // distance is 600 + 50 = 650. That exceeds 600, so all videos are released.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
                int itemHeight = firstVisiableChildView.getHeight();
                if ((position) * itemHeight - firstVisiableChildView.getTop() > (itemHeight * 2)) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        currentPage = 0;
        // The first load passes false as the first argument; onRefresh and later pages pass true.
        mPresenter.getPageContents(false, area.getId(), String.valueOf(currentPage));
    }

    @Override
    public void getPageContents(List<ContentKeywordArea> contentKeywordAreaList) {
        // A later page is inserted at the end and only that range is notified, so existing rows
        // keep their state. An empty page ends paging and hides the footer.
        if (currentPage != 0) {
            if (contentKeywordAreaList.size() != 0) {
                // Example: with 20 rows, a page of 10 goes into positions 20–29 and
                // notifyItemRangeInserted(20, 10) is sent.
                int lastPosition = list.size();

                list.addAll(lastPosition, contentKeywordAreaList);
                moreAdapter.notifyItemRangeInserted(lastPosition, contentKeywordAreaList.size());
            } else {
                isLoad = false;
                RecyclerView.ViewHolder footer = recyclerView.findViewHolderForAdapterPosition(list.size());
                if (footer != null) {
                    footer.itemView.setVisibility(View.GONE);
                }
            }
        } else {
            Log.e("进入", "insert" + contentKeywordAreaList.size() + "test" + currentPage + "AAA");
            // A page-0 result replaces the list, re-enables paging, and ends both the loading view
            // and the refresh spinner.
            isLoad = true;
            list.clear();
            list.addAll(contentKeywordAreaList);
            moreAdapter.notifyDataSetChanged();
            hideLoading();
            swipeRefreshLayout.setRefreshing(false);
        }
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
        // Hides the list and the error view. The loading stub is inflated on the first call; on
        // later calls the view that was kept is shown instead.
        swipeRefreshLayout.setVisibility(View.GONE);
        errorViewStub.setVisibility(View.GONE);
        if (isLoadInflate) {
            loadView = loadViewStub.inflate();
            isLoadInflate = false;
        } else {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // After inflation, setting the stub's visibility applies to the inflated view, so this
        // also hides loadView.
        loadViewStub.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // The list's visibility is not changed here, so it stays hidden if showLoading ran before.
        loadViewStub.setVisibility(View.GONE);
        if (isErrorInflate) {
            errorView = errorViewStub.inflate();
            isErrorInflate = false;
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        // The retry listener is reattached on every call. A tap reloads page 0 with false, the
        // same way initData does.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 0;
                mPresenter.getPageContents(false, area.getId(), String.valueOf(currentPage));
            }
        });
    }

    @Override
    public void showEmpty() {
        // Hides both the loading view and the list before showing the empty view, which is
        // inflated once and reused afterwards.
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
        // Going back to page 0 makes the response replace the list and re-enable paging. Videos
        // are released first because their rows are about to be rebuilt.
        currentPage = 0;
        App.getInstance().setLabel("1");
        JCVideoPlayer.releaseAllVideos();
        mPresenter.getPageContents(true, area.getId(), String.valueOf(currentPage));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on to Glide so it can trim its memory caches.
        Glide.with(this).onLowMemory();
    }


    @Override
    public void onBackPressed() {
        // The video player gets the back press first; the activity handles it only when the player
        // does not consume it.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

}
