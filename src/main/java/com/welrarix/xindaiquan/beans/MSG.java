package com.welrarix.xindaiquan.beans;

public class MSG {

    private String id;
    private String title;
    private String content;
    private String type;
    private String complaintid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getComplaintid() {
        return complaintid;
    }
}
