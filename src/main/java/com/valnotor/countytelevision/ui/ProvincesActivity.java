/*
 * Shows the home screen: a three-column grid of provinces, a banner of recommended videos with a
 * title, a description and share and download actions, all inside a pull-to-refresh wrapper.
 * initData builds the grid and asks the presenter for data. The presenter answers through the
 * IProvincesView callbacks: getProvinces refills both lists, rebuilds the banner and hides the
 * loading view, while showLoading, hideLoading and showError switch between the content and two
 * lazily inflated stubs. Banner page changes update the caption and rebind the buttons, and the
 * back key needs two presses within three seconds to close the app.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.ProvincesAdapter;
import com.valnotor.countytelevision.adapter.VideoHolder;
import com.valnotor.countytelevision.bean.ContentRecommend;
import com.valnotor.countytelevision.bean.Province;
import com.valnotor.countytelevision.bean.ProvincesData;
import com.valnotor.countytelevision.bean.VersionApk;
import com.valnotor.countytelevision.download.DownState;
import com.valnotor.countytelevision.presenter.ProvincesPresenter;
import com.valnotor.countytelevision.support.MarginDecoration;
import com.valnotor.countytelevision.utils.AppManger;
import com.valnotor.countytelevision.utils.AppToastMgr;
import com.valnotor.countytelevision.utils.AppUtil;
import com.valnotor.countytelevision.utils.DbDownUtil;
import com.valnotor.countytelevision.utils.MobOneKeyShare;
import com.valnotor.countytelevision.view.IProvincesView;
import com.valnotor.countytelevision.view.MenuPopWindow;
import com.zendarel.migu_demand.MiguCloud;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ProvincesActivity extends MvpBaseActivity<IProvincesView, ProvincesPresenter> implements IProvincesView, SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ProvincesAdapter provincesAdapter;
    @BindView(R.id.provincesVideo_title)
    TextView provincesVideoTitle;
    @BindView(R.id.provincesVideo_info)
    TextView provincesVideoInfo;
    @BindView(R.id.provinces_title)
    TextView provincesTitle;

    /**
     * Stays true until the loading stub has been inflated. A ViewStub can be inflated only once,
     * so later showLoading calls just make the kept loadView visible again.
     */
    private boolean isLoadInflate = true;
    /**
     * The same one-shot inflate flag, for the error stub, paired with errorView.
     */
    private boolean isErrorInflate = true;
    @BindView(R.id.loadStub_view)
    ViewStubCompat loadViewStub;
    private View loadView;
    @BindView(R.id.errorStub_view)
    ViewStubCompat errorViewStub;
    @BindView(R.id.provinces_shareName)
    TextView shareTextView;
    @BindView(R.id.provinces_downloadName)
    TextView downloadTextView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private View errorView;
    /**
     * Backs the banner pages and the caption. getProvinces fills it in place, and the page and
     * click handlers read it by index.
     */
    private List<ContentRecommend> recList = new ArrayList<>();
    /**
     * Provinces shown in the grid. This same list object is handed to ProvincesAdapter in
     * initData, so it is cleared and refilled rather than replaced.
     */
    private List<Province> list = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as more than 3000 ms ago.
     */
    private long mExitTime;


    @Override
    protected void onStart() {
        super.onStart();

        // Titles and both subtitle click targets are set on every start, not only on creation. The
        // first subtitle opens LiveActivity and the second opens TopicActivity.
        String titlename = getResources().getString(R.string.titleName);
        String subtitlename = getResources().getString(R.string.subTitleName);
        String subtitletwoname = getResources().getString(R.string.subTwoTitleName);

        setToolBarTitle(titlename, true);
        setToolBarSubTitle(subtitlename, true);
        setToolBarSubTwoTitle(subtitletwoname, true);
        mToolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ProvincesActivity.this, LiveActivity.class);
                startActivity(mIntent);
            }
        });
        mToolbarSubTwoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ProvincesActivity.this, TopicActivity.class);
                startActivity(mIntent);
            }
        });

    }

    @Override
    public void getProvinces(ProvincesData provincesData) {

        // Clearing before addAll makes a reload replace the grid contents instead of appending to
        // them. notifyDataSetChanged then redraws every cell.
        list.clear();
        list.addAll(provincesData.getProvincesList());
        provincesAdapter.notifyDataSetChanged();

        recList.clear();
        recList.addAll(provincesData.getRecommendDataList());
        // initVideoBanner must run after recList is refilled, because it passes recList to the
        // banner and reads its first item for the caption.
        initVideoBanner();

        hideLoading();

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ProvincesPresenter(this, this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_provincesandrec;
    }

    @Override
    protected void initData() {


        App.getInstance().setLabel("0");
        //判断DownService服务是否挂起,如果没有挂起,判断是否有下载数据
        if (!AppUtil.isServiceRunning(this, DownService.class.getName()) && DbDownUtil.getInstance().queryDownBy(DownState.WAITTING.ordinal()) != null) {
            // This branch runs only when DownService is not running and a download in the WAITTING
            // state exists. The service receives that record under "downInfo" with the action
            // "NewTask".
            Intent intent = new Intent(this, DownService.class);
            intent.setAction("NewTask");
            intent.putExtra("downInfo", DbDownUtil.getInstance().queryDownBy(DownState.WAITTING.ordinal()));
            Log.e("startservice----", DbDownUtil.getInstance().queryDownBy(DownState.WAITTING.ordinal()).getSavePath());
            startService(intent);
        }

        // The version check runs separately from the province load, and its answer arrives in
        // getVersion.
        mPresenter.getVersion();

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        provincesAdapter = new ProvincesAdapter(list);

        provincesAdapter.setOnItemClickListener(new ProvincesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Province province) {
                Intent intent = new Intent(ProvincesActivity.this, CitiesActivity.class);
                intent.putExtra("province", province);
                startActivity(intent);
            }
        });

        // Three provinces per row. The manager is final so the scroll listener below can read its
        // visible positions.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(provincesAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pull-to-refresh stays enabled only when the first fully visible cell is position
                // 0, or when no cell is fully visible (NO_POSITION, -1). After scrolling so that
                // cell 3 comes first, firstPos 3 > 0 disables it, and an upward drag then scrolls
                // the grid instead of refreshing.
                int firstPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPos > 0) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });

        // The first load passes false, as does the error-view retry; a swipe in onRefresh passes
        // true.
        mPresenter.getProvinces(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // If the video player consumes the back press, nothing else happens.
                if (JCVideoPlayer.backPress()) {
                    return true;
                }
                // Example: a press at 10000 ms with mExitTime 0 gives 10000 > 3000, so only the
                // toast shows and mExitTime becomes 10000. A press at 11500 gives 1500, which
                // falls into the exit branch. A press more than three seconds later restarts the
                // cycle.
                if ((System.currentTimeMillis() - mExitTime) > 3000) {
                    String exitstr = getResources().getString(R.string.exit_info);
                    AppToastMgr.ToastShortBottomCenter(this, exitstr);
                    mExitTime = System.currentTimeMillis();
                } else {
                    //sdk退出
                    MiguCloud.getInstance().destory();
                    ShareSDK.deleteCache();
                    AppManger.getAppManager().AppExit(this);

                    // The download service started in initData is stopped here on exit, but only
                    // if it is still running.
                    if (AppUtil.isServiceRunning(this, DownService.class.getName())) {
                        Log.e("stopservice", "stopservice===");
                        AppUtil.stopRunningService(this, DownService.class.getName());
                    }
                }

                // Every back press is reported as handled, and super.onKeyDown is never called for
                // it.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        App.getInstance().setLabel("1");
        // Called by SwipeRefreshLayout on a pull. The spinner keeps turning until getProvinces or
        // hideLoading sets refreshing to false.
        mPresenter.getProvinces(true);
    }

    @Override
    public void showLoading() {
        Log.e("loading", "aaa");
        // Hides the content and any error view, then shows the loading view, inflating the stub
        // only on the first call.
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
        // Shows the content again and also stops the refresh spinner, so a swipe reload ends here
        // as well.
        loadViewStub.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        loadViewStub.setVisibility(View.GONE);
        // The error view is inflated on first use. The click listener is reattached on every call,
        // and a tap reruns the load with false.
        if (isErrorInflate) {
            errorView = errorViewStub.inflate();
            isErrorInflate = false;
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getProvinces(false);
            }
        });
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onBackPressed() {
        // First gives the player a chance to consume the press, as the KEYCODE_BACK branch of
        // onKeyDown does.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void getVersion(VersionApk versionApk) {
        // The update dialog appears only when AppUtil.checkVerson returns true for the received
        // version.
        if (AppUtil.checkVerson(versionApk, this)) {
            AppUtil.createDialogUpdate(this, versionApk);
        }
    }

    public void initVideoBanner() {

        // Banner pages are rebuilt from recList on every data load, and page changes are delivered
        // to this activity's onPageSelected.
        convenientBanner.setPages(new CBViewHolderCreator<VideoHolder>() {
            @Override
            public VideoHolder createHolder() {
                return new VideoHolder();
            }
        }, recList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPointViewVisible(true)
                .setOnPageChangeListener(this);

        convenientBanner.setManualPageable(true);
        // With no recommendations, the caption is blanked and both buttons lose their listeners,
        // so no click can index into the empty list.
        if (recList.isEmpty()) {
            provincesVideoTitle.setText(null);
            provincesVideoInfo.setText(null);
            shareTextView.setOnClickListener(null);
            downloadTextView.setOnClickListener(null);
            return;
        }

        // The caption and buttons start out on item 0, and onPageSelected moves them to other
        // items later.
        provincesVideoTitle.setText(recList.get(0).getContents().getContTitle());
        provincesVideoInfo.setText(recList.get(0).getContents().getContInfo());

        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobOneKeyShare.showShare(ProvincesActivity.this, recList.get(0).getContents());
            }
        });

        downloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopWindow menuPopWindow = new MenuPopWindow(ProvincesActivity.this, R.layout.menu_popwindow, recList.get(0).getContents());
                menuPopWindow.showPopupWindow(downloadTextView);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {

        // Any playing video is stopped when the user flips to another banner page, as also happens
        // in onPause.
        JCVideoPlayer.releaseAllVideos();

        provincesVideoTitle.setText(recList.get(position).getContents().getContTitle());
        provincesVideoInfo.setText(recList.get(position).getContents().getContInfo());

        // The listeners capture this page's position, so a click acts on the item selected when
        // the listener was set. They replace the listeners set by initVideoBanner or by an earlier
        // page change.
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobOneKeyShare.showShare(ProvincesActivity.this, recList.get(position).getContents());
                Log.e("shareURL", "http://203.0.113.10:8080/county-television/share/shareVideo?vid=" + recList.get(position).getContents().getQqvideoId());
            }
        });

        downloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopWindow menuPopWindow = new MenuPopWindow(ProvincesActivity.this, R.layout.menu_popwindow, recList.get(position).getContents());
                menuPopWindow.showPopupWindow(downloadTextView);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
