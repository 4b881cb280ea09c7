/*
 * Shows the areas of a city, passed in the intent along with its province, in a three-column grid
 * filled by AreasPresenter. The presenter calls back through the IAreasView methods to deliver
 * areas and to switch between the list, the loading view and the error view. Both extra views come
 * from view stubs that are inflated on first use and shown or hidden after that. Pull-to-refresh
 * reloads the list, tapping an area opens MoreActivity with that area, and the app-wide label is
 * set to "0" on open and "1" on refresh.
 */
package com.valnotor.countytelevision.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.AreasAdapter;
import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.bean.City;
import com.valnotor.countytelevision.bean.Province;
import com.valnotor.countytelevision.presenter.AreasPresenter;
import com.valnotor.countytelevision.support.MarginDecoration;
import com.valnotor.countytelevision.view.IAreasView;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县信息
 */

public class AreasActivity extends MvpBaseActivity<IAreasView, AreasPresenter> implements IAreasView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AreasAdapter areasAdapter;
    /**
     * The adapter is built on this same list instance, so getAreas replaces its contents in place
     * and notifies the adapter.
     */
    private List<Area> list = new ArrayList<>();
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loadStub_view)
    ViewStubCompat loadViewStub;
    private View loadView;
    /**
     * A stub can be inflated only once. While this flag is true, showLoading inflates the stub;
     * after that it only makes the kept view visible again. isErrorInflate works the same way for
     * the error view.
     */
    private boolean isLoadInflate = true;
    @BindView(R.id.errorStub_view)
    ViewStubCompat errorViewStub;
    private View errorView;
    private boolean isErrorInflate = true;
    private City city;
    private Province province;



    @Override
    protected void createPresenter() {
        mPresenter = new AreasPresenter(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_areas;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Both extras are required, because the title and every load read from them right away.
        city = (City) intent.getSerializableExtra("city");
        province = (Province) intent.getSerializableExtra("province");

        String titleName = this.getResources().getString(R.string.city_title) + province.getProvinceName()+">"+ city.getCityName();
        setToolBarTitle(titleName, true);//标题
        String subTitleName = this.getResources().getString(R.string.areas_subTitleName);
        setToolBarSubTitle(subTitleName, false);//副标题
        // Tapping the subtitle closes this screen.
        mToolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreasActivity.this.finish();
            }
        });
        App.getInstance().setLabel("0");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        areasAdapter = new AreasAdapter(list);
        areasAdapter.setOnItemClickListener(new AreasAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, Area area) {
                Intent intent = new Intent(AreasActivity.this, MoreActivity.class);
                intent.putExtra("area", area);
                startActivity(intent);
            }
        });
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(areasAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pull-to-refresh stays enabled only when the first fully visible item is at
                // position 0, or when no item is fully visible (-1). If item 4 is first, pulling
                // down scrolls the list instead of refreshing.
                int firstPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPos > 0) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });
        Log.e("provinceId",province.getProvinceId());
        // The first load passes false, so the presenter shows the loading view rather than the
        // refresh spinner.
        mPresenter.getAreas(false, city.getCityId());
    }

    @Override
    public void getAreas(List<Area> list) {
        this.list.clear();
        this.list.addAll(list);
        areasAdapter.notifyDataSetChanged();
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    //显示显示动画
    @Override
    public void showLoading() {
        // The list is hidden while loading, and so is any earlier error view, so a retry started
        // from the error view shows only the loading view.
        Log.e("loading", "citiesActivityaa");
        swipeRefreshLayout.setVisibility(View.GONE);//隐藏列表
        errorViewStub.setVisibility(View.GONE);
        if (isLoadInflate) {
            loadView = loadViewStub.inflate();
            isLoadInflate = false;
        } else {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    //隐藏动画
    @Override
    public void hideLoading() {
        Log.e("loading", "bbb");
        // Once the stub has been inflated, ViewStubCompat passes this visibility on to the
        // inflated loading view.
        loadViewStub.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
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
        // The retry listener is set again on every call. A retry reloads without refresh, so it
        // goes through showLoading, which hides this error view.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getAreas(false, city.getCityId());
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh passes true, so the presenter leaves the spinner of the swipe layout in place
        // of the loading view.
        App.getInstance().setLabel("1");
        mPresenter.getAreas(true, city.getCityId());
    }

    @Override
    public void showEmpty() {

    }
}
