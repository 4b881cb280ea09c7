/*
 * Shows the download entries that DbDownUtil returns for DownState.FINISH.ordinal() in a
 * RecyclerView and lets the user pause or remove them through a bound DownService. onCreate fills
 * the shared list and the adapter, then binds only if there are entries. The service reports back
 * through the listener callbacks, which rewrite that same list and notify the adapter. Progress
 * arrives as Messages that mUIHandler draws on visible rows and keeps in lastProgress, which
 * onDestroy writes back to the database before unbinding.
 */
package com.valnotor.countytelevision.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.DownAdapter;
import com.valnotor.countytelevision.adapter.DownViewHolder;
import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.download.DownState;
import com.valnotor.countytelevision.support.MarginDecoration;
import com.valnotor.countytelevision.utils.DbDownUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the entries not yet finished; it binds to DownService to get progress and pause or
 * remove requests for them.
 */
public class DownManageActivity extends BaseActivity implements DownAdapter.OnItemClickListener , DownService.OnTransProgressChangeListener {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.downStack_title)
    public TextView downStackTV;

    @BindView(R.id.offLine_video)
    public RelativeLayout offlineVideo;

    /**
     * The list is refilled in place with clear then addAll rather than reassigned, so the
     * reference given to DownAdapter stays the one being updated.
     */
    private List<DownInfo> list = new ArrayList<>();
    public DownAdapter downAdapter;
    /**
     * Holds the most recent DownInfo taken from a progress Message; it is passed to downloadPaused
     * on item clicks and saved by onDestroy.
     */
    DownInfo lastProgress;
    private DownService downService;
    private ServiceConnection serviceConnection;
    /**
     * Holds bindService's result, so unbindService runs at most once, from either onDestroy or the
     * last removal.
     */
    private boolean isBound = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copies the last reported total and read lengths into the stored row for the same URL, so
        // the saved progress matches what was last shown. This is skipped when no progress arrived
        // or the row is not found.
        if(lastProgress != null){
            DownInfo df = DbDownUtil.getInstance().queryDownBy(lastProgress.getUrl());
            if(df != null){
                df.setCountLength(lastProgress.getCountLength());
                df.setReadLength(lastProgress.getReadLength());

                DbDownUtil.getInstance().update(df);
            }
        }

        // the service outlives this screen: its later state changes must not reach this closed list
        if (downService != null) {
            downService.setOnTransProgressChangeListener(null);
        }
        if(isBound){
            unbindService(serviceConnection);

            isBound = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.clear();
        list.addAll(DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()));
        downAdapter = new DownAdapter(list, this);
        downAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(downAdapter);
        // Asks RecyclerView to keep up to one off-screen item view per entry loaded here.
        recyclerView.setItemViewCacheSize(list.size());
        downAdapter.notifyDataSetChanged();


        // Bind only when at least one unfinished entry exists; otherwise downService stays null.
        if (DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()).size() > 0) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    downService = ((DownService.GetServiceClass) service).getService();
                    downService.setOnTransProgressChangeListener(DownManageActivity.this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    downService = null;
                }
            };
            // The return value tells whether a binding was made, and BIND_AUTO_CREATE starts the
            // service if it is not running.
            isBound = bindService(new Intent(DownManageActivity.this, DownService.class),
                    serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_downmanage;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Hides the section title when the query is empty; this runs on every start, so it
        // reflects the database each time the screen is shown.
        if(DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()).size() == 0){
            downStackTV.setVisibility(View.GONE);
        }
        String titleName = getResources().getString(R.string.videoManagerTitle);
        setToolBarTitle(titleName, true);
        String subTitleName = getResources().getString(R.string.subTitleClose);
        setToolBarSubTitle(subTitleName, false);
        mToolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        offlineVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DownManageActivity.this,OffLineActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onItemClick(View view, int position, DownInfo downInfo) {
        // Looks up the stored record for the clicked URL and hands it, with lastProgress, to the
        // service to pause.
        downService.downloadPaused(DbDownUtil.getInstance().queryDownBy(downInfo.getUrl()),lastProgress);
    }

    @Override
    public void onDelItemClick(View view, int position, DownInfo info) {
        // Takes the entry at the clicked position from a fresh query, which relies on the adapter
        // order matching the query order.
        downService.downloadRemove(DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()).get(position));
        // Once the last entry is gone, the title is hidden and the service unbound, since there is
        // nothing left to track.
        if(DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()).size() == 0){
            downStackTV.setVisibility(View.GONE);
            if(isBound){
                unbindService(serviceConnection);

                isBound = false;
            }
        }
        list.clear();
        list.addAll(DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()));
        // For example, with 3 rows and position 1 removed, the list now has 2, so the single row
        // from position 1 onward is rebound to refresh its position. Removing the last row
        // (position 2) gives position == size, so the range update is skipped.
        downAdapter.notifyItemRemoved(position);
        if(position != list.size()){
            downAdapter.notifyItemRangeChanged(position, list.size()-position);
        }
    }

    // 接受下载进度更新信息
    @Override
    public void onProgressChange(Message message) {
        // Re-posts the message to mUIHandler, so the view update runs on the thread that created
        // the handler, the UI thread.
        mUIHandler.sendMessageDelayed(message, 0);
    }

    // 当点击开始、暂停，更新data是state
    @Override
    public void onSetChanged(DownInfo info) {
        int pos = downAdapter.getItemPosition(info.getUrl());

        // Replaces the row with the same URL by the new DownInfo, so its changed state is redrawn.
        list.set(pos, info);
        Log.e("onSetChanged", info.getState() + info.getSavePath()+info.getStateInte());
        Log.e("onSetChanged", pos+"pos");
        downAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onDelSetChanged(DownInfo info) {
        // This is the same removal and range update as onDelItemClick, but driven by the service
        // instead of a click.
        int pos = downAdapter.getItemPosition(info.getUrl());
        list.clear();
        list.addAll(DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()));
        Log.e("xx",DbDownUtil.getInstance().queryDowningBy(DownState.FINISH.ordinal()).size()+"");
        downAdapter.notifyItemRemoved(pos);
        if(pos != list.size()){
            downAdapter.notifyItemRangeChanged(pos, list.size()-pos);
        }

    }

    // 更新界面
    Handler mUIHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg != null) {
                lastProgress = (DownInfo) msg.obj;
                // Draws only while the URL is still in the adapter and the views exist;
                // lastProgress is updated either way.
                if(lastProgress != null && recyclerView != null && downAdapter.getItemPosition(lastProgress.getUrl()) != -1){
                    int pos = downAdapter.getItemPosition(lastProgress.getUrl());
                    // The percentage uses long arithmetic: readLength 512 of countLength 2048
                    // gives 51200 / 2048 = 25.
                    int progress = (int) (lastProgress.getReadLength()*100L/lastProgress.getCountLength());
                    DownViewHolder holder = (DownViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                    // the item may be scrolled off screen and have no view holder
                    if (holder == null) {
                        return;
                    }

                    holder.progressBar.setProgress(progress);
                    // Shows the read and total sizes in units of 1024*1024 bytes, to two decimals;
                    // for example, 5242880 bytes shows as 5.00MB.
                    holder.speedTextView.setText(String.format("%.2f", (double)lastProgress.getReadLength()/(1024*1024))+"MB / "+String.format("%.2f",((double)lastProgress.getCountLength())/(1024*1024))+"MB");
                }
            }
        }
    };

}
