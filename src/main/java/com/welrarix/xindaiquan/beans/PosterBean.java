package com.welrarix.xindaiquan.beans;

public class PosterBean {

    private String poster;
    private String ewm;

    public String getPoster() {
        return poster;
    }

    public String getEwm() {
        return ewm;
    }
}
