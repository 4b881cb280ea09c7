/*
 * Turns a request parameter map into either a JSON body or an encoded query string appended to a
 * URL.
 */
package com.zendarel.migulive.tools;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求参数拼装
 */
public class ParamsTool {

    /** 参数转为 JSON 文本, 作为 POST 的 body */
    public static String getJsonParam(Map<String, Object> params) {
        return JSON.toJSONString(params);
    }

    /** 参数按 UTF-8 编码后拼在 url 后面, null 值为空串 */
    public static String getParams(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(url);
        char sep = '?';
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object value = e.getValue();
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // The JVM must support UTF-8, so this branch is not expected to run; it is rethrown
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
