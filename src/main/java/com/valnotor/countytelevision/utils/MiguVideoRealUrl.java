package com.valnotor.countytelevision.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zendarel.migu_demand.MiguCloud;
import com.zendarel.migu_demand.bean.realaddr.RealAddrInfo;
import com.zendarel.migu_demand.bean.realaddr.RealAddrResponse;
import com.zendarel.migu_demand.listener.GetRealAddrListener;

/**
 * Holds the last resolved play URL, with its vid, in static fields shared by all callers.
 */
public class MiguVideoRealUrl {
    private static String videoUrl = "";
    private static String videoVid;

    /**
     * Returns the value stored by an earlier onSuccess when it was for this vid, else "". The URL
     * for this vid is stored only when its callback runs later.
     */
    public static String getVideoURL(Context context, final String vid) {
        MiguCloud.getInstance().getRealAddress(context, vid, new GetRealAddrListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RealAddrResponse realAddrResponse) {
                RealAddrInfo mRealAddrInfo = realAddrResponse.getResult();
                // Uses the first entry of the result list; an empty list throws here.
                videoUrl = mRealAddrInfo.getList().get(0).getVurl();
                videoVid = vid;
                Log.e("error+++error", mRealAddrInfo.getList().get(0).getVurl());
            }

            @Override
            public void onFailure(String s) {

            }
        });
        return TextUtils.equals(vid, videoVid) ? videoUrl : "";
    }

}
