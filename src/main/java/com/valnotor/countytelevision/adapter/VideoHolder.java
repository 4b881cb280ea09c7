/*
 * Supplies banner pages through the convenientbanner library's Holder interface. createView
 * inflates a video player and keeps it in a field, and UpdateUI then fills that same player for
 * the given ContentRecommend. UpdateUI loads the first comma-separated picture URL as the
 * thumbnail, hides the battery and back controls, and asks MiguCloud for the stream address, which
 * is set on the player when the reply succeeds. createView has to run before UpdateUI, because
 * UpdateUI uses the field that createView sets.
 */
package com.valnotor.countytelevision.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.ContentRecommend;
import com.zendarel.migu_demand.MiguCloud;
import com.zendarel.migu_demand.bean.realaddr.RealAddrInfo;
import com.zendarel.migu_demand.bean.realaddr.RealAddrResponse;
import com.zendarel.migu_demand.listener.GetRealAddrListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 描述：VideoView适配器
 */

public class VideoHolder implements Holder<ContentRecommend> {
    private JCVideoPlayerStandard jcVideoPlayer;

    @Override
    public View createView(Context context) {
        // The cast succeeds only if the root of the layout is a JCVideoPlayerStandard.
        jcVideoPlayer = (JCVideoPlayerStandard)LayoutInflater.from(context).inflate(R.layout.video_item_view, null);
        return jcVideoPlayer;
    }

    @Override
    public void UpdateUI(Context context, int position, ContentRecommend contentRecommend) {
        Glide.with(context).load(contentRecommend.getContents().getQqpicUrl().split(",")[0]).centerCrop().into(jcVideoPlayer.thumbImageView);
        jcVideoPlayer.battery_level.setVisibility(View.INVISIBLE);
        jcVideoPlayer.backButton.setVisibility(View.INVISIBLE);
        MiguCloud.getInstance().getRealAddress(context, contentRecommend.getContents().getQqvideoId(), new GetRealAddrListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RealAddrResponse realAddrResponse) {
                RealAddrInfo mRealAddrInfo = realAddrResponse.getResult();
                Log.e("error+++error", mRealAddrInfo.getList().get(0).getVurl());
                // Plays the first address in the result list.
                jcVideoPlayer.setUp(mRealAddrInfo.getList().get(0).getVurl(), 1, "");
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }
}
