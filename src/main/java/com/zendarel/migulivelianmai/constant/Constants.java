/*
 * Holds the preference keys, chat and barrage server endpoints, and Handler message codes that the
 * barrage client reads.
 */
package com.zendarel.migulivelianmai.constant;

public class Constants {
    public final static String PREFS_LIVE_TOKEN = "atoken";
    public final static String PREFS_LIVE_URL = "uid";

    //正式环境
    public static String HOST_ADDRESS = "chat.example";
    public final static String PORT_ADDRESS = "8282";
    public static String HOST_Barrage = "203.0.113.165";
    public static String PORT_Barrage = "8889";

    public static final int notifyHint=100;
    public static final int notifyConnectStatus=101;
}
