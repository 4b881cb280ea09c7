/*
 * Shared network settings: the server base address, the API and share-page paths, a user-info
 * endpoint and connect, write and read timeouts, each set to 30.
 */
package com.valnotor.countytelevision.utils;

public class Constant {
    public static final String BASE_API = "http://203.0.113.10:8080/county-television/";
    public static final String BASE_URL = "http://203.0.113.10:8080";
    public static final String MIGU_API = "http://203.0.113.10:8080/county-television/migu/userinfo";
    public static final String SHARE_VIDEO = "http://203.0.113.10:8080/county-television/share/shareVideo";
    public static final int CONNECT_TIME_OUT = 30;
    public static final int WRITE_TIME_OUT = 30;
    public static final int READ_TIME_OUT = 30;
}
