/*
 * Lists finished downloads read from the download database and deletes one when its row is
 * clicked. onCreate loads the records in the FINISH state into a list that it hands to the
 * adapter. A click deletes that record and its saved file, then reruns the same query so the list
 * matches the database. The toolbar title and a subtitle that closes the screen are set in
 * onStart.
 */
package com.valnotor.countytelevision.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.OfflineAdapter;
import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.download.DownState;
import com.valnotor.countytelevision.support.MarginDecoration;
import com.valnotor.countytelevision.utils.DbDownUtil;
import com.valnotor.countytelevision.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class OffLineActivity extends BaseActivity implements OfflineAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public OfflineAdapter offlineAdapter;
    /**
     * Handed to the adapter at creation. It is always cleared and refilled in place rather than
     * reassigned, and each refill is followed by notifyDataSetChanged.
     */
    private List<DownInfo> list = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // recyclerView is used below, so it must already be bound by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        list.clear();
        // Records are matched on the FINISH state's ordinal, so only completed downloads appear.
        list.addAll(DbDownUtil.getInstance().queryFinish(DownState.FINISH.ordinal()));

        offlineAdapter = new OfflineAdapter(this, list);
        offlineAdapter.setOnItemClickListener(this);


        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(offlineAdapter);
        offlineAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_offlinevideo;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, the title and the closing subtitle are set again each time
        // the activity becomes visible.
        String titleName = getResources().getString(R.string.offlineVideoTitle);
        this.setToolBarTitle(titleName, true);

        String subTitleName = getResources().getString(R.string.subTitleClose);
        this.setToolBarSubTitle(subTitleName, false);
        mToolbarSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, DownInfo downInfo) {
        // The clicked position indexes list directly. The database record is deleted before the
        // file at its save path. The finished records are then reread rather than one entry being
        // removed, so the rows always mirror the database.
        if (list.get(position) != null) {
            DbDownUtil.getInstance().deleteDowninfo(list.get(position));
            FileUtil.deleteFile(list.get(position).getSavePath());
            list.clear();
            list.addAll(DbDownUtil.getInstance().queryFinish(DownState.FINISH.ordinal()));
            Log.e("xx",""+DbDownUtil.getInstance().queryFinish(DownState.FINISH.ordinal()));
            offlineAdapter.notifyDataSetChanged();
        }
    }
}
