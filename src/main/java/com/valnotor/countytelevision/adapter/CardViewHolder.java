/*
 * Holds the views of one video card so an adapter can bind them without repeated lookups. The
 * constructor finds the player, the title, the info text, and the share and download views by id
 * once.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnotor.countytelevision.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 更多页的视频卡片（more_item_view）
 */
public class CardViewHolder extends RecyclerView.ViewHolder {
    public JCVideoPlayerStandard jcVideoPlayer;
    public TextView moreVideoTitle;
    public TextView moreVideoInfo;
    public View shareTextView;
    public View downloadTextView;

    public CardViewHolder(View itemView) {
        super(itemView);
        jcVideoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
        moreVideoTitle = (TextView) itemView.findViewById(R.id.moreVideo_title);
        moreVideoInfo = (TextView) itemView.findViewById(R.id.moreVideo_info);
        // The share and download views are held as plain View, so the layout may use any view type
        // for them without a cast failing.
        shareTextView = itemView.findViewById(R.id.more_shareName);
        downloadTextView = itemView.findViewById(R.id.more_downloadName);
    }
}
