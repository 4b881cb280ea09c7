/*
 * Holds the views of one home-list row. The constructor passes the row view to ButterKnife.bind,
 * which fills the five annotated fields by id, so they can be used as soon as construction
 * returns.
 */
package com.valnotor.countytelevision.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.countytelevision.R;

/**
 * 描述：主页RecyclerView ViewHolder
 */

public class HomeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.nav_more)
    ImageView moreImageView;
    @BindView(R.id.nav_title)
    TextView navTextView;
    @BindView(R.id.top_img)
    ImageView topImageView;
    @BindView(R.id.left_img)
    ImageView leftImageView;
    @BindView(R.id.right_img)
    ImageView rightImageView;

    public HomeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
