package com.welrarix.xindaiquan.beans;

import java.io.Serializable;

public class IMGroup implements Serializable {

    private String groupId;
    private String groupName;
    private String faceUrl;
    private String groupType;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
