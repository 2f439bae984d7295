// Replacement for OkGo 2.x (com.lzy.okgo, not served): the request parameters (text fields and files)
// of a request; the app only logs it through toString().
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key == null || value == null) return;
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        fileParamsMap.put(key, file);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : urlParamsMap.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        for (java.util.Map.Entry<String, File> e : fileParamsMap.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append("=file:").append(e.getValue().getAbsolutePath());
        }
        return sb.toString();
    }
}
