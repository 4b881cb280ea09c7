/*
 * Lists downloaded videos in a RecyclerView, one row for each DownInfo in the given list. Each row
 * sets up its player and thumbnail from the item's saved file path and shows the file name,
 * without folder or extension, as its title. Delete taps go to the listener given to
 * setOnItemClickListener, which has to be set before any delete tap.
 */
package com.valnotor.countytelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.download.DownInfo;

import java.util.List;

/**
 * 描述：离线管理适配器
 */

public class OfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DownInfo> list;
    private Context context;

    public OfflineAdapter(Context context, List<DownInfo> list) {
        this.list = list;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DownInfo downInfo);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same row layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_item_view, parent, false);
        return new OfflineHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OfflineHolder) {
            ((OfflineHolder) holder).jcVideoPlayer.setUp(list.get(position).getSavePath(), 1, "");
            Glide.with(context).load(list.get(position).getSavePath()).centerCrop().into(((OfflineHolder) holder).jcVideoPlayer.thumbImageView);

            ((OfflineHolder) holder).offlineVideoTitle.
                    setText(list.get(position).getSavePath().substring(list.get(position).getSavePath().lastIndexOf("/") + 1, list.get(position).getSavePath().lastIndexOf(".")));

            ((OfflineHolder) holder).deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position and item captured when this row was bound.
                    itemClickListener.onItemClick(v, position, list.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
