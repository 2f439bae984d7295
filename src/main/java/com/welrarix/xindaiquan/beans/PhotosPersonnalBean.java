package com.welrarix.xindaiquan.beans;

import java.util.List;

public class PhotosPersonnalBean {

    private String type;
    private String url;
    private String dynamicId;
    private List<String> parentImgs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public List<String> getParentImgs() {
        return parentImgs;
    }

    public void setParentImgs(List<String> parentImgs) {
        this.parentImgs = parentImgs;
    }
}
