/*
 * Formats JSON and HTTP response bodies for logging. warp pretty-prints a JSON object with
 * one-space indents, returns a fixed message for empty input, and returns other text unchanged.
 * logForResponse peeks at the response body without consuming it and passes the text through warp.
 */
package com.welrarix.xindaiquan.net;

import android.text.TextUtils;

import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

import org.json.JSONException;
import org.json.JSONObject;

public class LogForJson {

    public static String warp(String json) {
        if (TextUtils.isEmpty(json)) {
            return "json数据是空";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // toString(1) indents each nesting level by one space; text that is not a JSON object,
            // such as an array, throws and is returned as is.
            return jsonObject.toString(1);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return json;
    }

    /**
     * 对返回值进行格式化
     *
     * @param response
     */
    public static String logForResponse(Response response) {
        Response copy = response.newBuilder().build();
        String content;
        try {
            if (HttpHeaders.hasBody(copy)) {
                //读取Response.body
                content = copy.peekBody(Long.MAX_VALUE).string();
                content = warp(content);
                return content;
            }
        } catch (Exception ignored) {
            // Any failure while reading gives an empty string instead of an exception.
            return "";
        }
        return "";
    }
}
