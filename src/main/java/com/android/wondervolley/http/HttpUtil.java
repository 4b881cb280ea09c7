package com.android.wondervolley.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import com.android.wondervolley.http.listener.BaseHttpListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * HTTP helper over Volley: GET with exec(url, listener), POST of a JSON body with
 * exec(url, body, listener). Headers set with addHeader go with every later request. The listener
 * gets onStart at once, then on the main thread parseRawResponse and onSuccess, or onFailure_.
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";
    private static RequestQueue sQueue;
    private static SharedPreferences sCache;
    private static final Map<String, String> sHeaders = new HashMap<String, String>();

    public static synchronized void init(Context context) {
        if (sQueue == null) {
            // built as Volley.newRequestQueue does, without its class, which names Apache's HttpClient
            sQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
    }

    /**
     * Turns on the response cache: every later body is kept as text under its URL.
     */
    public static synchronized void initCache(Context context) {
        sCache = context.getApplicationContext().getSharedPreferences("http_cache", Context.MODE_PRIVATE);
    }

    public static void addHeader(String name, String value) {
        synchronized (sHeaders) {
            sHeaders.put(name, value);
        }
    }

    public static <T> void exec(String url, BaseHttpListener<T> listener) {
        exec(Request.Method.GET, url, null, listener);
    }

    public static <T> void exec(String url, String body, BaseHttpListener<T> listener) {
        exec(Request.Method.POST, url, body, listener);
    }

    private static <T> void exec(int method, String url, String body, BaseHttpListener<T> listener) {
        if (sCache != null) {
            listener.cacheHolder = new CacheHolder(url);
        }
        Map<String, String> headers;
        synchronized (sHeaders) {
            headers = new HashMap<String, String>(sHeaders);
        }
        listener.onStart();
        sQueue.add(new RawRequest<T>(method, url, body, headers, listener));
    }

    /**
     * Keeps the bodies of one URL's responses in the cache set up by initCache.
     */
    public static class CacheHolder {
        private final String url;

        public CacheHolder(String url) {
            this.url = url;
        }

        /**
         * A null key stores the value under this holder's URL.
         */
        public void saveCache(String key, String value) {
            sCache.edit().putString(key != null ? key : url, value).apply();
        }
    }

    /**
     * Hands the raw response to the listener, which parses it on the main thread.
     */
    private static class RawRequest<T> extends Request<NetworkResponse> {
        private final String body;
        private final Map<String, String> headers;
        private final BaseHttpListener<T> listener;

        RawRequest(int method, String url, String body, Map<String, String> headers,
                   final BaseHttpListener<T> listener) {
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // an HTTP error's body is parsed too, so the listener can read its message
                    T response = null;
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        try {
                            response = listener.parseResponse(error.networkResponse.data);
                        } catch (Throwable ignored) {
                        }
                    }
                    listener.onFailure_(error, response);
                }
            });
            this.body = body;
            this.headers = headers;
            this.listener = listener;
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            try {
                return body == null ? null : body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        @Override
        protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
            return Response.success(response, null);
        }

        @Override
        protected void deliverResponse(NetworkResponse response) {
            T result;
            try {
                result = listener.parseRawResponse(response.data);
            } catch (Throwable e) {
                Log.w(TAG, "parse failed: " + getUrl(), e);
                listener.onFailure_(e, null);
                return;
            }
            listener.onSuccess(response.statusCode, toHeaders(response.allHeaders), response.data,
                    result, null);
        }

        private static Header[] toHeaders(List<com.android.volley.Header> all) {
            if (all == null) {
                return new Header[0];
            }
            Header[] headers = new Header[all.size()];
            for (int i = 0; i < headers.length; i++) {
                headers[i] = new BasicHeader(all.get(i).getName(), all.get(i).getValue());
            }
            return headers;
        }
    }
}
