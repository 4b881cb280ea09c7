/*
 * Holds the one text view of a grid cell, found by id once; ProvincesAdapter and
 * CitiesAndAreasAdapter both bind it.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnotor.countytelevision.R;

/**
 * 文字格子（grid_item_view）
 */
public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.grid_text);
    }
}
