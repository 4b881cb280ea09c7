/*
 * Pages one video player for each RecommendData through a ViewPager, and keeps removed page views
 * in a cache for reuse. instantiateItem takes a cached view or inflates a new one, resets its
 * player with an empty address, loads the item's picture as the thumbnail and adds the view to the
 * container. destroyItem removes the view and puts it back in the cache. Because getItemPosition
 * reports every page as gone, notifyDataSetChanged rebuilds all pages from the current list.
 */
package com.valnotor.countytelevision.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.RecommendData;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述：省份适配器 ViewPager
 */

public class ProvincesViewPagerAdapter extends PagerAdapter {
    private LinkedList<View> mViewCache = null;
    private LayoutInflater mLayoutInflater = null;
    private List<RecommendData> list;
    private Context context;

    public ProvincesViewPagerAdapter(List<RecommendData> list, Context context) {
        this.list = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mViewCache = new LinkedList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page destroyed earlier is reused before a new one is inflated.
        View convertView = mViewCache.isEmpty() ? mLayoutInflater.inflate(R.layout.video_item_view, null, false) : mViewCache.removeFirst();
        JCVideoPlayerStandard jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
        jcVideoPlayer.setUp("", 1, "");
        Glide.with(context).load(list.get(position).getContents().getQqpicUrl()).into(jcVideoPlayer.thumbImageView);
        // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT for width and height, so the
        // page fills the pager.
        container.addView(convertView, -1, -1);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View contentView = (View) object;
        container.removeView(contentView);
        mViewCache.add(contentView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only by
        // identity.
        return view == object;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /*
    * 解决动态刷新Viewpager
    * */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    class ViewHolder {
        JCVideoPlayerStandard jcVideoPlayer;
    }
}
