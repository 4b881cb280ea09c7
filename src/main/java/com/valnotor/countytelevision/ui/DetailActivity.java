/*
 * Plays one video, described by the ContentKeywordArea passed in the intent, and lists related
 * items below it. initData fills the titles and text from that extra at once and asks
 * DetailPresenter for details. getDetail then loads the player with the returned URL and the
 * extra's picture, and fills the related list. Tapping a related item opens another DetailActivity
 * for that item. Loading and error views are inflated from stubs on first use.
 */
package com.valnotor.countytelevision.ui;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.DetailAdapter;
import com.valnotor.countytelevision.bean.ContentKeywordArea;
import com.valnotor.countytelevision.bean.DetailData;
import com.valnotor.countytelevision.presenter.DetailPresenter;
import com.valnotor.countytelevision.support.MarginDecoration;
import com.valnotor.countytelevision.view.IDetailView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */

public class DetailActivity extends MvpBaseActivity<IDetailView, DetailPresenter> implements IDetailView {

    @BindView(R.id.loadStub_view)
    ViewStubCompat loadViewStub;
    private View loadView;
    @BindView(R.id.errorStub_view)
    ViewStubCompat errorViewStub;
    private View errorView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.details_title)
    TextView tvdetailsTitle;
    @BindView(R.id.detail_cont)
    LinearLayout detailCont;//整个内容布局
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.video_title)
    TextView tvTitle;
    @BindView(R.id.video_info)
    TextView tvInfo;
    /**
     * True until the corresponding stub has been inflated; each stub can be inflated only once.
     */
    private boolean isErrorInflate = true;
    private boolean isLoadInflate = true;
    /**
     * Shared with detailAdapter; getDetail refills this same instance.
     */
    private List<ContentKeywordArea> list = new ArrayList<>();
    private DetailAdapter detailAdapter;
    /**
     * Supplies the titles, the thumbnail and both IDs sent to the presenter, so the intent must
     * carry it under "contentKeywordArea".
     */
    private ContentKeywordArea contentKeywordArea;

    @Override
    protected void createPresenter() {
        mPresenter = new DetailPresenter(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {
        // Set to "1" before every detail load from this screen.
        App.getInstance().setLabel("1");
        contentKeywordArea = (ContentKeywordArea) getIntent().getSerializableExtra("contentKeywordArea");
        String titleName = contentKeywordArea.getContents().getContTitle();
        setToolBarTitle(titleName, true);
        String subTitleName = contentKeywordArea.getAreas().getAreaName();
        setToolBarSubTitle(subTitleName, false);
        showBack(true);
        tvTitle.setText(contentKeywordArea.getContents().getContTitle());
        tvInfo.setText(contentKeywordArea.getContents().getContInfo());
        tvdetailsTitle.setText(getResources().getString(R.string.details_title));
        detailAdapter = new DetailAdapter(this, list);
        detailAdapter.setOnItemClickListener(new DetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ContentKeywordArea contentKeywordArea) {
                // Opens a new instance of this same screen, so each tap adds another detail page
                // to the back stack.
                Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
                intent.putExtra("contentKeywordArea", contentKeywordArea);
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(detailAdapter);
        // The first load passes true and the retry passes false; both send the area ID and the
        // video ID from the extra.
        mPresenter.getDetail(true, contentKeywordArea.getAreas().getId(), contentKeywordArea.getContents().getQqvideoId());


    }

    @Override
    public void getDetail(DetailData detailData) {
        // The player title is left empty because tvTitle already shows it.
        jcVideoPlayerStandard.setUp(detailData.getUrl(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        // The thumbnail comes from the intent extra, not from the response.
        Glide.with(this).
                load(contentKeywordArea.getContents().getQqpicUrl())
                .into(jcVideoPlayerStandard.thumbImageView);
        // The list is refreshed before the content is made visible again.
        list.clear();
        list.addAll(detailData.getContentList());
        detailAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void showLoading() {
        detailCont.setVisibility(View.GONE);
        if (isLoadInflate) {
            loadView = loadViewStub.inflate();
            isLoadInflate = false;
        } else {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Both stubs are hidden, and once inflated their visibility reaches the inflated views, so
        // a successful retry clears the error view too.
        loadViewStub.setVisibility(View.GONE);
        errorViewStub.setVisibility(View.GONE);
        detailCont.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // The listener is replaced on every call. A tap retries the same request with false.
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
                mPresenter.getDetail(false, contentKeywordArea.getAreas().getId(), contentKeywordArea.getContents().getQqvideoId());
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showEmpty() {
    }
}
