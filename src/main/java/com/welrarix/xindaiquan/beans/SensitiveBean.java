package com.welrarix.xindaiquan.beans;

import java.util.List;

public class SensitiveBean {

    private String msg;
    private List<String> sensitive;

    public String getMsg() {
        return msg;
    }

    public List<String> getSensitive() {
        return sensitive;
    }
}
