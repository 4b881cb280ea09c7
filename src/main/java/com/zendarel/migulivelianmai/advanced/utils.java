/*
 * Null-tolerant JSON readers, so callers can chain lookups without null checks.
 */
package com.zendarel.migulivelianmai.advanced;

import org.json.JSONObject;

/**
 * JSON 读取: 缺少的键(或没有 JSON)读作空串 / 空对象, 从不返回 null
 */
public class utils {
    public static String getStringFromJson(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        return json.optString(key, "");
    }

    public static JSONObject getJsonObjFromJson(JSONObject json, String key) {
        // A null json and a value that is not an object both give a fresh empty JSONObject, e.g.
        // {"a":1} with key "a" returns {}.
        JSONObject obj = json == null ? null : json.optJSONObject(key);
        return obj == null ? new JSONObject() : obj;
    }
}
