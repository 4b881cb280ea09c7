/*
 * Turns raw HTTP response bytes into a typed value and delivers the outcome to abstract callbacks
 * that subclasses implement. parseRawResponse is the parsing entry point: it first hands the body
 * text to an attached cache holder, then delegates to the subclass's parseResponse. The success
 * overloads take an Apache header array, flatten it into a name-to-value map and forward it to the
 * map-based onSuccess. onFailure_ passes errors through to onFailure unchanged.
 */
package com.android.wondervolley.http.listener;

import android.util.Log;

import com.android.wondervolley.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class BaseHttpListener<T> {

    private static final String TAG = "BaseHttpListener";
    /**
     * When set, each non-empty body parsed through parseRawResponse is saved into it; when null,
     * nothing is cached.
     */
    public HttpUtil.CacheHolder cacheHolder;

    public void onStart() {
    }

    public void onFailure_(Throwable error, T response) {
        onFailure(error, response);
    }


    /**
     * This overload always reports fromCache as false to the map-based onSuccess.
     */
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes, T
            responseMap, JSONObject cookieObj) {
        Map<String, String> headMap = genHeaderMap(headers);
        onSuccess(statusCode, headMap, responseMap, cookieObj, false);
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes, T
            responseMap, JSONObject cookieObj, boolean fromCache) {
        Map<String, String> headMap = genHeaderMap(headers);
        onSuccess(statusCode, headMap, responseMap, cookieObj, fromCache);
    }

    public abstract T parseResponse(byte[] data) throws Throwable;

    public T parseRawResponse(byte[] data) throws Throwable {
        // Null or empty bodies skip the cache but still go to parseResponse.
        if (cacheHolder != null && data != null && data.length > 0) {
            Log.d(TAG, "== BaseHttpListener cacheHolder.saveCache!!!");
            // The body is decoded as UTF-8 and every newline is removed before saving. For
            // example, the bytes of "{\n\"a\":1}" are stored as {"a":1}. The first saveCache
            // argument is passed as null.
            cacheHolder.saveCache(null, new String(data, "UTF-8").replace("\n", ""));
        }
        return parseResponse(data);
    }

    protected abstract void onFailure(Throwable error, T responseMap);

    protected abstract void onSuccess(int statusCode, Map<String, String> headMap, T
            responseMap, JSONObject cookieObj, boolean
                                              fromCache);

    private static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    /**
     * A null or empty header array yields an empty map, never null. A repeated header name keeps
     * only its last value, because put overwrites.
     */
    private static Map<String, String> genHeaderMap(Header[] headers) {
        Map<String, String> headMap = newHashMap();

        if (headers != null && headers.length > 0) {
            for (Header header : headers) {
                headMap.put(header.getName(), header.getValue());
            }
        }
        return headMap;
    }
}
