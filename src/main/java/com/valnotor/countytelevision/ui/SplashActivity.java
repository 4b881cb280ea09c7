/*
 * Splash screen that checks for a network connection, fetches a token and user id over HTTP, and
 * initializes MiguCloud with them. Once that succeeds, it opens ProvincesActivity after a 2 second
 * delay. Each failure along the way ends with a toast and leaves the user on this screen. The
 * Handler created in onCreate carries the delayed jump and is cleared in onDestroy.
 */
package com.valnotor.countytelevision.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.wondervolley.http.HttpUtil;
import com.android.wondervolley.http.listener.JsonHttpListener;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.DataInfo;
import com.valnotor.countytelevision.bean.LoginSDK;
import com.zendarel.migu_demand.MiguCloud;
import com.zendarel.migu_demand.Tools;
import com.zendarel.migulivelianmai.LogUtil;

import java.util.Map;

import org.json.JSONObject;

import wd.android.util.util.MyLog;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private String SDK_token;
    private String SDK_uid;
    /**
     * Never changed from true, so onSDKReady always calls initSDK.
     */
    private boolean bNewSoftphoneSDK = true;
    /**
     * Holds MiguCloud's init result; only a true value leads to the jump.
     */
    private boolean initSuccess = false;

    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.activity_splash);

        handler = new Handler();

        onSDKReady();
    }


    private void onSDKReady() {
        if (bNewSoftphoneSDK) {

            initSDK(this);
        }
    }

    /**
     * sdk 初始化
     */
    public void initSDK(Context context) {

        Log.e("wifi", "AAA");
        // Without a network no request is sent and nothing else is scheduled, so the app stays on
        // the splash until it is restarted.
        if (!Tools.isNetworkAvailable(context)) {
            Tools.showToast(context, "请接入WIFI或者移动数据网络,重新启动APP");
        } else {

            runLogin(context);
        }
    }

    //根据SDK返回结果跳转到指定Activity
    private void jumpToActivity(final Class<? extends Activity> activity) {
        // The jump is delayed 2000 ms so the splash stays visible. finish() then removes the
        // splash, so back does not return to it.
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashActivity.this, activity);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the Handler drops a pending jump, so a splash closed within the 2 seconds does
        // not still launch the next screen.
        handler.removeCallbacksAndMessages(null);
    }


    private void runLogin(final Context context) {


        final String requestURL = "http://203.0.113.10:8080/county-television/migu/userinfo";


        HttpUtil.exec(requestURL, new JsonHttpListener<LoginSDK>() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, LoginSDK respons, JSONObject cookieObj, boolean fromCache) {
                Log.e("进入", "AAA" + (respons != null ? respons.getRet() : null));

                // Only a non-null response with ret 0 and non-null data reaches init. Every other
                // case falls through to the login-failed toast below.
                if (respons != null) {

                    int ret = Integer.parseInt(respons.getRet());
                    if (ret == 0) {
                        // 正确返回
                        DataInfo mData = respons.getData();
                        if (mData != null) {
                            SDK_token = mData.getToken();
                            SDK_uid = mData.getUid();
                            // Selects the non-test environment before init, which then takes the
                            // uid and token from the response.
                            MiguCloud.getInstance().setUseTestEnv(false);
                            initSuccess = MiguCloud.getInstance().init(context, SDK_uid, SDK_token);

                            MyLog.i("SplashActivity---MiguCloud()---SDK_uid==" + SDK_uid);
                            LogUtil.getInstance().info("SplashActivity---MiguCloud()---SDK_uid==" + SDK_uid);
                            Log.e("UID++","SplashActivity---MiguCloud()---SDK_uid==" + SDK_uid);
                            if (initSuccess) {
                                jumpToActivity(ProvincesActivity.class);
                            } else {
                                Tools.showToast(context, "初始化失败！");
                            }
                            // Returning here stops a failed init from also showing the
                            // login-failed toast.
                            return;

                        }
                    }
                }
                Tools.showToast(context, "登录失败,请重新启动APP");
            }

            @Override
            public void onFailure(Throwable throwable, LoginSDK loginSDK) {
                Log.e("失败", "AAA" + loginSDK);
                // On request failure, the toast shown depends on whether the device is offline at
                // that moment.
                if (!Tools.isNetworkAvailable(context)) {
                    Log.e("失败", "AAAqq");
                    Tools.showToast(context, "请接入WIFI或者移动数据网络");
                } else {
                    Tools.showToast(context, "登录失败,请重新启动APP");
                }

            }

            @Override
            public void onStart() {

            }

        });

    }


}
