/*
 * A presenter base that ties subclass setup and teardown to network monitoring. initPresenter
 * stores the context and reports the current network state through notifyNetworkAvailable, before
 * initData runs. It then registers a connectivity receiver that reports the state again on each
 * broadcast. exitPresenter calls releaseData and then unregisters the receiver. Helper methods
 * open or finish activities and turn off the transition animation.
 */
package wd.android.framework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.Serializable;
import java.util.Map;

import wd.android.framework.util.MyIntent;
import wd.android.util.net.NetworkUtil;

// MVP Presenter 基类
// 该类为基类，提供子类服务
public abstract class BasePresenter implements IPresenter {
    private final static String TAG = "BasePresenter";
    /**
     * Stays null if initPresenter was given null. In that case neither initData nor receiver
     * registration happens.
     */
    private Context mContext;

    private ConnectionChangeReceiver mConnectionChangeReceiver;
    /**
     * The extra key under which startActivityWithMap stores its map.
     */
    private static final String startActivityMapInfo="startActivityMapInfo";


    // 子类初始化处理
    protected abstract void initData();


    // 子类退出前处理
    protected abstract void releaseData();

    @Override
    public void initPresenter(Context context) {
        mContext = context;

        if (mContext != null) {
            // 获取一次网络状态（-1000 表示无网络）
            int type = NetworkUtil.getNetWorkAvailable(context);
            if (type != NetworkUtil.NO_NETWORK) {
                notifyNetworkAvailable(true, type);
            } else {
                notifyNetworkAvailable(false, type);
            }

            // 进行初始化
            initData();

            // 开始监听网络状态管理
            try {
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                // The receiver is assigned before registration. If registerReceiver throws, the
                // exception is swallowed, and the later unregister attempt is swallowed too.
                mConnectionChangeReceiver = new ConnectionChangeReceiver();
                mContext.registerReceiver(mConnectionChangeReceiver, intentFilter);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void exitPresenter() {
        // 子类数据处理
        releaseData();

        // Without this check, a presenter that was initialised with a null context would try to
        // unregister a receiver it never registered.
        if (mContext != null && mConnectionChangeReceiver != null) {
            // 注销监听
            try {
                mContext.unregisterReceiver(mConnectionChangeReceiver);
            } catch (Exception e) {
            }
        }
    }


    public <T> void startActivity(Context context, Class<?> cls, T data) {
        MyIntent.startActivity(context, cls, data);

        if (context instanceof Activity) {
            // Build.VERSION.SDK is the API level as a string. At level 5 and above,
            // overridePendingTransition(0, 0) removes the open animation.
            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * The same as the overload above, except that newtask is also passed on to MyIntent.
     */
    public <T> void startActivity(Context context, Class<?> cls, T data, boolean newtask) {
        MyIntent.startActivity(context, cls, data, newtask);

        if (context instanceof Activity) {
            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    public void startActivityWithMap(Context context, Class<?> cls , Map<String,Object>map) {
        if (context!=null) {

            Intent mIntent = new Intent(context, cls);

            // 如果Activity在栈中已存在，则直接调到栈顶，不重新创建
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The map must be Serializable at runtime, as a HashMap is. Any other Map throws
            // ClassCastException here. A null map passes.
            mIntent.putExtra(startActivityMapInfo,(Serializable)map);

            context.startActivity(mIntent);
        }
    }

    public void finish(Context context) {
        // A Context that is not an Activity is ignored, so nothing is finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();

            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    // 通知网络状态变化
    protected abstract void notifyNetworkAvailable(boolean available, int type);

    // 网络状态监听
    private class ConnectionChangeReceiver extends BroadcastReceiver {
        /**
         * The state is recomputed on every broadcast, so subclasses may get the same state
         * reported several times in a row.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取一次网络状态
            int type = NetworkUtil.getNetWorkAvailable(context);
            if (type != NetworkUtil.NO_NETWORK) {
                notifyNetworkAvailable(true, type);
                Log.d(TAG, "== ConnectionChangeReceiver onReceive,network is available,type=" + type);
            } else {
                notifyNetworkAvailable(false, type);
                Log.d(TAG, "== ConnectionChangeReceiver onReceive,network is not available");
            }
        }
    }
}
