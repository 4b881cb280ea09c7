/*
 * Keeps the player, the title and the delete view of one offline video row, each found once by id.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnotor.countytelevision.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 离线视频的一行（offline_item_view）
 */
public class OfflineHolder extends RecyclerView.ViewHolder {
    public JCVideoPlayerStandard jcVideoPlayer;
    public TextView offlineVideoTitle;
    public View deleteImageView;

    public OfflineHolder(View itemView) {
        super(itemView);
        // The view with id videoplayer must be a JCVideoPlayerStandard, or construction throws
        // ClassCastException.
        jcVideoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
        offlineVideoTitle = (TextView) itemView.findViewById(R.id.offlineVideo_title);
        deleteImageView = itemView.findViewById(R.id.offline_delete);
    }
}
