/*
 * Caches the views of one download row, namely the title, progress bar, speed, state and delete
 * control, found once by id when the holder is created.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnotor.countytelevision.R;

/**
 * 下载管理的一行（down_item_view）
 */
public class DownViewHolder extends RecyclerView.ViewHolder {
    public TextView titleTextView;
    public ProgressBar progressBar;
    public TextView speedTextView;
    public TextView stateTextView;
    public View deleteImageView;

    public DownViewHolder(View itemView) {
        super(itemView);
        titleTextView = (TextView) itemView.findViewById(R.id.down_title);
        progressBar = (ProgressBar) itemView.findViewById(R.id.down_progress);
        speedTextView = (TextView) itemView.findViewById(R.id.down_speed);
        stateTextView = (TextView) itemView.findViewById(R.id.down_state);
        // The delete control is held as plain View, so the layout may use any view type for it
        // without a cast failing.
        deleteImageView = itemView.findViewById(R.id.down_delete);
    }
}
