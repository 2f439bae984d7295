package com.welrarix.xindaiquan.beans;

import java.util.List;

public class Complain {

    private String id;
    private String createtime;
    private String complaintreason;
    private String messages;
    private List<String> imgs;

    public String getId() {
        return id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getComplaintreason() {
        return complaintreason;
    }

    public String getMessages() {
        return messages;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
