/*
 * Parses response bytes as UTF-8 JSON with fastjson into the class held in clazz. onSuccess is
 * left as an empty hook that subclasses may override.
 */
package com.android.wondervolley.http.listener;

import com.alibaba.fastjson.JSON;
import com.android.wondervolley.utils.GenericsUtil;
import com.android.wondervolley.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

public abstract class JsonHttpListener<T> extends BaseHttpListener<T> {

    protected Class<T> clazz = null;

    public JsonHttpListener() {
        // clazz is derived by GenericsUtil from the runtime class of this listener. parseResponse
        // passes it to JSON.parseObject as the target type.
        clazz = (Class<T>) GenericsUtil.getSuperClassGenricType(getClass());
    }

    @Override
    protected void onSuccess(int statusCode, Map<String, String> headerMap, T responseMap,
                             JSONObject cookieObj, boolean fromCache) {

    }

    @Override
    public T parseResponse(byte[] data) throws Throwable {
        String rawJsonData = Utils.getString(data, "UTF-8");
        return JSON.parseObject(rawJsonData, clazz);
    }
}
