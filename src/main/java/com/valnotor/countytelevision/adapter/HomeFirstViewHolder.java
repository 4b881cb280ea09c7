/*
 * Finds the large image and its title text once by id, so an adapter can set both on each bind
 * without looking them up again.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotor.countytelevision.R;

/**
 * 主页最上方的大图（home_first_view）
 */
public class HomeFirstViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;

    public HomeFirstViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.first_img);
        textView = (TextView) itemView.findViewById(R.id.first_title);
    }
}
