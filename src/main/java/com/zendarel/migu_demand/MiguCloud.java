/*
 * Singleton client for the on-demand video service. init stores the application context, uid and
 * token and prepares HttpUtil. searchVideoList and getRealAddress each build a URL from a server
 * path plus uid, atoken and vid parameters, run it through HttpUtil, and report to the caller's
 * listener. A parsed reply succeeds only when its ret equals Constant.RESULT_CODE_SUCCESS; any
 * other outcome reaches onFailure with the server's msg or a fallback text. destory clears the
 * credentials.
 */
package com.zendarel.migu_demand;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wondervolley.http.HttpUtil;
import com.android.wondervolley.http.listener.JsonHttpListener;
import com.zendarel.migu_demand.bean.realaddr.RealAddrResponse;
import com.zendarel.migu_demand.bean.videoinfo.SearchVideoRespon;
import com.zendarel.migu_demand.global.Constant;
import com.zendarel.migu_demand.listener.GetRealAddrListener;
import com.zendarel.migu_demand.listener.SearchVideoListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Entry point for on-demand calls. Requests go to SysConstant.addressOfServer as it is at call
 * time, with the uid and atoken given to init; until init succeeds they fail without a request.
 */
public class MiguCloud {

    /**
     * Created on the first getInstance call.
     */
    private static MiguCloud mInstance = null;
    private Context mContext;
    private String mUid;
    private String mToken;
    /**
     * Set only by a successful init, and cleared by a failed init or by destory; both request
     * methods check it first.
     */
    private boolean mInitSuccess = false;
    // SysConstant names one server, so the flag is only kept
    private boolean mUseTestEnv = false;

    public static MiguCloud getInstance() {
        if (mInstance == null) {
            synchronized (MiguCloud.class) {
                if (mInstance == null) {
                    mInstance = new MiguCloud();
                }
            }
        }
        return mInstance;
    }

    public void setUseTestEnv(boolean useTestEnv) {
        mUseTestEnv = useTestEnv;
    }

    /**
     * False for a null context or an empty uid or token; requests then fail until a later init
     * succeeds.
     */
    public boolean init(Context context, String uid, String token) {
        // A failed init also clears mInitSuccess, so an earlier setup stops being used, although
        // the old uid and token stay in the fields.
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            mInitSuccess = false;
            return false;
        }
        // Keeps the application context instead of the one passed in, so an Activity given here is
        // not retained by the singleton.
        mContext = context.getApplicationContext();
        mUid = uid;
        mToken = token;
        // HttpUtil is prepared again on every successful init, including repeated ones.
        HttpUtil.init(mContext);
        HttpUtil.initCache(mContext);
        mInitSuccess = true;
        return true;
    }

    /**
     * 查询视频信息
     */
    public void searchVideoList(Context context, String vid, final SearchVideoListener listener) {
        // onStart comes before the init check, so an uninitialised call still reports onStart and
        // then onFailure, both at once on the caller's thread.
        listener.onStart();
        if (!mInitSuccess) {
            listener.onFailure("SDK未初始化");
            return;
        }
        HttpUtil.exec(url(SysConstant.searchVideolist, vid), new JsonHttpListener<SearchVideoRespon>() {
            @Override
            protected void onFailure(Throwable error, SearchVideoRespon respons) {
                // A request or parse failure uses the server's msg if one came back, and the fixed
                // text otherwise.
                listener.onFailure(respons != null && !TextUtils.isEmpty(respons.getMsg())
                        ? respons.getMsg() : "查询失败");
            }

            @Override
            protected void onSuccess(int statusCode, Map<String, String> headMap,
                                     SearchVideoRespon respons, JSONObject cookieObj, boolean fromCache) {
                // A reply that parsed but carries another ret still fails. With ret "5" and an
                // empty msg, the listener gets "ret=5".
                if (respons != null && Constant.RESULT_CODE_SUCCESS.equals(respons.getRet())) {
                    listener.onSuccess(respons);
                } else {
                    listener.onFailure(message(respons == null ? null : respons.getRet(),
                            respons == null ? null : respons.getMsg()));
                }
            }
        });
    }

    /**
     * 获取视频播放地址
     */
    public void getRealAddress(Context context, String vid, final GetRealAddrListener listener) {
        listener.onStart();
        if (!mInitSuccess) {
            listener.onFailure("SDK未初始化");
            return;
        }
        HttpUtil.exec(url(SysConstant.query_spotviurl, vid), new JsonHttpListener<RealAddrResponse>() {
            @Override
            protected void onFailure(Throwable error, RealAddrResponse respons) {
                // Same fallback rule as the search call, with its own fixed text.
                listener.onFailure(respons != null && !TextUtils.isEmpty(respons.getMsg())
                        ? respons.getMsg() : "获取失败");
            }

            @Override
            protected void onSuccess(int statusCode, Map<String, String> headMap,
                                     RealAddrResponse respons, JSONObject cookieObj, boolean fromCache) {
                // Success needs the same ret check as the search call; a null reply fails with
                // "ret=null".
                if (respons != null && Constant.RESULT_CODE_SUCCESS.equals(respons.getRet())) {
                    listener.onSuccess(respons);
                } else {
                    listener.onFailure(message(respons == null ? null : respons.getRet(),
                            respons == null ? null : respons.getMsg()));
                }
            }
        });
    }

    /**
     * 退出SDK: forgets the account, so later requests fail until init is called again.
     */
    public void destory() {
        // Nothing here cancels requests already handed to HttpUtil.
        mInitSuccess = false;
        mContext = null;
        mUid = null;
        mToken = null;
    }

    private String url(String path, String vid) {
        // Uri.Builder percent-encodes each value, so a vid of "a b" is sent as vid=a%20b and stays
        // a single parameter; the parameter names come from Constant.
        return Uri.parse(SysConstant.addressOfServer + path).buildUpon()
                .appendQueryParameter(Constant.uid, mUid)
                .appendQueryParameter(Constant.atoken, mToken)
                .appendQueryParameter(Constant.vid, vid)
                .build().toString();
    }

    private static String message(String ret, String msg) {
        // Prefers the server's text; when msg is null or empty it falls back to the code, for
        // example "ret=null" when no reply was parsed.
        return !TextUtils.isEmpty(msg) ? msg : "ret=" + ret;
    }
}
