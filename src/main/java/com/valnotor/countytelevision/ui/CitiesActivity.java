/*
 * Shows one province's cities and areas in a grid, with a banner of recommended videos whose
 * title, info, share and download controls follow the selected page. initData reads the Province
 * from the launching intent, builds the grid and asks CitiesPresenter for data. The presenter
 * reports back through showLoading, showError and getCities. getCities refills the adapter's list
 * and the banner's list and then rebuilds the banner. Pull-to-refresh repeats the request with the
 * refresh flag set. The loading and error views come from stubs that are inflated on first use and
 * only shown or hidden afterwards.
 */
package com.valnotor.countytelevision.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.CitiesAndAreasAdapter;
import com.valnotor.countytelevision.adapter.VideoHolder;
import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.bean.CitiesData;
import com.valnotor.countytelevision.bean.City;
import com.valnotor.countytelevision.bean.ContentRecommend;
import com.valnotor.countytelevision.bean.Province;
import com.valnotor.countytelevision.presenter.CitiesPresenter;
import com.valnotor.countytelevision.support.MarginDecoration;
import com.valnotor.countytelevision.utils.MobOneKeyShare;
import com.valnotor.countytelevision.view.ICitiesView;
import com.valnotor.countytelevision.view.MenuPopWindow;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个城市
 *
 */

public class CitiesActivity extends MvpBaseActivity<ICitiesView, CitiesPresenter> implements ICitiesView, SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadStub_view)
    ViewStubCompat loadViewStub;
    @BindView(R.id.errorStub_view)
    ViewStubCompat errorViewStub;
    /**
     * Stays null until the first showLoading inflates loadViewStub; later calls reuse it.
     */
    private View loadView;
    private View errorView;
    /**
     * True while the stub is not yet inflated; a ViewStub can be inflated only once, so later
     * calls must toggle the inflated view instead.
     */
    private boolean isLoadInflate = true;
    private boolean isErrorInflate = true;

    /**
     * The same list instance is handed to the banner in setPages, so new data is copied into it
     * rather than assigned.
     */
    private List<ContentRecommend> recList = new ArrayList<>();

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.citiesVideo_title)
    TextView citiesVideoTitle;
    @BindView(R.id.citiesVideo_info)
    TextView citiesVideoInfo;
    @BindView(R.id.cities_shareName)
    TextView shareTextView;
    @BindView(R.id.cities_downloadName)
    TextView downloadTextView;

    /**
     * Shared with citiesAdapter; getCities clears and refills this instance so the adapter sees
     * new data after notifyDataSetChanged without being recreated.
     */
    private List<City> list = new ArrayList<>();
    private CitiesAndAreasAdapter citiesAdapter;

    /**
     * Every presenter request, including retry and refresh, takes its ID from this province.
     */
    private Province province;

    @Override
    protected void createPresenter() {
        mPresenter = new CitiesPresenter(this, this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_citiesandrec;
    }

    @Override
    protected void initData() {
        // The launching intent must carry a Province under "province"; if it does not,
        // getProvinceName below throws a NullPointerException.
        province = (Province) getIntent().getSerializableExtra("province");
        String titleName = getResources().getString(R.string.titleName);
        setToolBarTitle(titleName, true);
        String subTitleName = province.getProvinceName();
        setToolBarSubTitle(subTitleName, false);
        // Tapping the province subtitle closes this screen.
        mToolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label is "0" for this first load; onRefresh sets it to "1" before a pull refresh.
        App.getInstance().setLabel("0");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        citiesAdapter = new CitiesAndAreasAdapter(list);
        citiesAdapter.setOnItemClickListener(new CitiesAndAreasAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Area area) {
                Intent intent=new Intent(CitiesActivity.this,MoreActivity.class);
                intent.putExtra("area",area);
                startActivity(intent);
            }
        });
        // Three columns. City items take all three spans and other items take one. For example, a
        // city item followed by five areas gives the city a row of its own, then rows of 3 and 2
        // areas.
        final GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 spans the whole row
                return citiesAdapter.getItemViewType(position)==CitiesAndAreasAdapter.TYPE_CITY?gridLayoutManager.getSpanCount():1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(citiesAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when the scroll state changes. Refresh stays enabled when position
                // 0 is fully visible, or when no item is fully visible (the call then returns -1).
                // It is disabled once the list has scrolled past the first item, so a downward
                // drag scrolls the list instead of refreshing.
                int firstPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPos > 0) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });
        Log.e("provinceId", province.getProvinceId());
        // false marks the initial load, as opposed to a pull refresh.
        mPresenter.getCities(false, province.getProvinceId());

    }

    @Override
    public void getCities(CitiesData citiesData) {
        // The grid is refreshed before the banner is rebuilt from recList, and loading is hidden
        // only after both lists hold the new data.
        list.clear();
        list.addAll(citiesData.getCitiesList());
        citiesAdapter.notifyDataSetChanged();
        recList.clear();
        recList.addAll(citiesData.getRecommendDataList());
        initVideoBanner();
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        Log.e("loading", "citiesActivityaa");
        // Hides the content and the error view. The first call inflates the loading stub, and
        // later calls only make loadView visible again.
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
        Log.e("loading", "bbb");
        // After inflation, ViewStubCompat passes visibility to the inflated view, so this hides
        // loadView; before inflation it hides the stub.
        loadViewStub.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // The first call inflates the error stub, and later calls re-show it. The click listener
        // is set again on each call, replacing the previous one, and a tap retries as a
        // non-refresh load.
        loadViewStub.setVisibility(View.GONE);
        if (isErrorInflate) {
            errorView = errorViewStub.inflate();
            isErrorInflate = false;
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCities(false, province.getProvinceId());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Marks the request as a refresh before asking for the same province again with the
        // refresh flag set.
        App.getInstance().setLabel("1");
        mPresenter.getCities(true, province.getProvinceId());
    }

    /**
     * With no recommendation the banner is empty and the title, info and buttons are cleared.
     * Share and download act on page 0 until onPageSelected rebinds them.
     */
    public void initVideoBanner(){
        // Each page is drawn by a new VideoHolder over recList. The two drawables are the
        // unselected and selected indicator dots. This activity is registered as page listener so
        // that onPageSelected can rebind the text and buttons.
        convenientBanner.setPages(
                new CBViewHolderCreator<VideoHolder>() {
                    @Override
                    public VideoHolder createHolder() {
                        return new VideoHolder();
                    }
                }, recList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPointViewVisible(true)
                .setOnPageChangeListener(this);
        // Lets the user swipe between banner pages by hand.
        convenientBanner.setManualPageable(true);
        if (recList.isEmpty()) {
            citiesVideoTitle.setText(null);
            citiesVideoInfo.setText(null);
            shareTextView.setOnClickListener(null);
            downloadTextView.setOnClickListener(null);
            return;
        }
        citiesVideoTitle.setText(recList.get(0).getContents().getContTitle());
        citiesVideoInfo.setText(recList.get(0).getContents().getContInfo());
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobOneKeyShare.showShare(CitiesActivity.this,recList.get(0).getContents());
            }
        });
        downloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopWindow menuPopWindow = new MenuPopWindow(CitiesActivity.this, R.layout.menu_popwindow, recList.get(0).getContents());
                menuPopWindow.showPopupWindow(downloadTextView);
            }
        });

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(final int position) {
        // Stops any video started on the previous page before the new page's details are shown.
        JCVideoPlayer.releaseAllVideos();
        // position indexes recList, so selecting page 2 shows recList.get(2). The click handlers
        // read recList when clicked, so after a refresh they use whatever item is then at that
        // index.
        citiesVideoTitle.setText(recList.get(position).getContents().getContTitle());
        citiesVideoInfo.setText(recList.get(position).getContents().getContInfo());
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobOneKeyShare.showShare(CitiesActivity.this,recList.get(position).getContents());
            }
        });
        downloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopWindow menuPopWindow = new MenuPopWindow(CitiesActivity.this, R.layout.menu_popwindow, recList.get(position).getContents());
                menuPopWindow.showPopupWindow(downloadTextView);
            }
        });
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // The activity goes back only when the video player does not consume the key itself.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showEmpty() {
    }

}
