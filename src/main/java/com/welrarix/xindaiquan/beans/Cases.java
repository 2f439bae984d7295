package com.welrarix.xindaiquan.beans;

import java.io.Serializable;

public class Cases implements Serializable {

    private String id;
    private String val;

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }
}
