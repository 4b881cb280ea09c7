/*
 * Opens the OnekeyShare panel for one Content item with SSO authorization turned off. One overload
 * points every link field at a play URL supplied by the caller. The other builds a share-page link
 * from the item's video id and sends only the first comma-separated picture URL.
 */
package com.valnotor.countytelevision.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.Content;

public class MobOneKeyShare {

    // 分享
    public static void showShare(Context context, Content data, String realUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("CRTV\u624b\u673a\u7535\u89c6");
        oks.setTitleUrl(realUrl);
        // 分享文本
        oks.setText(data.getContTitle());
        oks.setImageUrl(data.getQqpicUrl());
        oks.setVideoUrl(realUrl);
        oks.setUrl(realUrl);
        oks.setSite(context.getResources().getString(R.string.app_name));
        oks.show(context);
    }

    // 分享
    public static void showShare(Context context, Content data) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(data.getContTitle());
        // For example, video id 42 gives SHARE_VIDEO + "?vid=42", the same link used for the title
        // and the body URL.
        oks.setTitleUrl(Constant.SHARE_VIDEO + "?vid=" + data.getQqvideoId());
        // 分享文本
        oks.setText(data.getContTitle());
        // With a picture field of "a.jpg,v.mp4" only "a.jpg" is sent; MenuPopWindow reads the part
        // after the comma as the download address.
        oks.setImageUrl(data.getQqpicUrl().split(",")[0]);
        oks.setUrl(Constant.SHARE_VIDEO + "?vid=" + data.getQqvideoId());
        oks.setSite(context.getResources().getString(R.string.app_name));
        oks.show(context);
    }

}
