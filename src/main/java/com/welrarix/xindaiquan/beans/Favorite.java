package com.welrarix.xindaiquan.beans;

import java.util.List;

public class Favorite {

    private String id;
    private String type;
    private String content;
    private String video;
    private String content_o;
    private String video_o;
    private String from_name;
    private String createtime;
    private List<String> imgs;
    private List<String> imgs_o;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getVideo() {
        return video;
    }

    public String getContent_o() {
        return content_o;
    }

    public String getVideo_o() {
        return video_o;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getImgs_o() {
        return imgs_o;
    }
}
