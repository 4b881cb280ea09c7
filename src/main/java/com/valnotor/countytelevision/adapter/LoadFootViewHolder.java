/*
 * Wraps the footer view unchanged; it has no child views to bind, so it only gives the adapter a
 * holder.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 加载更多（load_foot_view）
 */
public class LoadFootViewHolder extends RecyclerView.ViewHolder {

    public LoadFootViewHolder(View itemView) {
        super(itemView);
    }
}
