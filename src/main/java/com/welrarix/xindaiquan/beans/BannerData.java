package com.welrarix.xindaiquan.beans;

public class BannerData {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
