/*
 * Static helpers. They compare a server VersionApk with the installed versionCode and offer its
 * download in a dialog, find or stop a running service by class name, and cut a URL down to its
 * scheme, host and port.
 */
package com.valnotor.countytelevision.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.valnotor.countytelevision.bean.VersionApk;

import java.util.List;

/**
 * 应用工具：版本检查、服务状态、下载地址的根地址
 */
public class AppUtil {

    // 服务器版本号大于本应用的版本号时返回 true
    public static boolean checkVerson(VersionApk versionApk, Context context) {
        try {
            // If this package cannot be resolved, the catch returns false, so no update is
            // offered.
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return versionApk.getVersionCode() > versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 提示更新，确定后用浏览器下载新安装包
    public static void createDialogUpdate(final Activity activity, final VersionApk versionApk) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + versionApk.getVersionName() + "，是否更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens apkUrl with ACTION_VIEW, leaving the download to whichever app
                        // handles the link.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionApk.getApkUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports; on newer Android
        // versions that list holds only the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            // Matches the fully qualified class name exactly.
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean stopRunningService(Context context, String className) {
        // True only when a matching service was running and is now being stopped.
        return context.stopService(new Intent().setComponent(new ComponentName(context, className)));
    }

    // 下载地址的根地址，如 http://host:8080/a/b.mp4 得 http://host:8080/
    public static String getBasUrl(String url) {
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        return end < 0 ? url + "/" : url.substring(0, end + 1);
    }
}
