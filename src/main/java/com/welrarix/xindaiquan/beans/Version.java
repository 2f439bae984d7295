package com.welrarix.xindaiquan.beans;

public class Version {

    private String version;
    private String downurl;

    public String getVersion() {
        return version;
    }

    public String getDownurl() {
        return downurl;
    }
}
