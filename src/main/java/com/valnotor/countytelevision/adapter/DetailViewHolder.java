/*
 * Looks up the image and the two text views of a related-content row once, by id, so an adapter
 * can fill them on each bind.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotor.countytelevision.R;

/**
 * 详情页相关内容的一行（detail_item_view）
 */
public class DetailViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textViewTop;
    public TextView textViewBottom;

    public DetailViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.detail_img);
        // textViewTop holds the title view and textViewBottom holds the info view, as their ids
        // show.
        textViewTop = (TextView) itemView.findViewById(R.id.detail_title);
        textViewBottom = (TextView) itemView.findViewById(R.id.detail_info);
    }
}
