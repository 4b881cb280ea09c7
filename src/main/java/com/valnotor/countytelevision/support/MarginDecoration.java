/*
 * Item decoration that gives every RecyclerView item the same inset on all four sides, converted
 * from 4dp to pixels once at construction.
 */
package com.valnotor.countytelevision.support;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周留出相同的间距（4dp）
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecoration(Context context) {
        // The cast truncates: at density 2.625 the result is 10.5, stored as 10 px.
        margin = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
