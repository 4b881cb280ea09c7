/*
 * The latest install package as the server describes it. AppUtil compares its versionCode with the
 * installed app's and offers apkUrl for download under versionName.
 */
package com.valnotor.countytelevision.bean;

/**
 * 服务器上的最新安装包
 */
public class VersionApk {
    private int versionCode;
    private String versionName;
    private String apkUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
