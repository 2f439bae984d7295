package com.welrarix.xindaiquan.beans;

public class ShareBean {

    private String downurl;
    private String title;
    private String logo;
    private String content;

    public String getDownurl() {
        return downurl;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }
}
