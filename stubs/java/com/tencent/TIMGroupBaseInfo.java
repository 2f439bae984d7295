// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

public class TIMGroupBaseInfo {
    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String faceUrl;

    TIMGroupBaseInfo(IMCloud.Group g) {
        groupId = g.id;
        groupName = g.name;
        groupType = g.type;
        faceUrl = g.face;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
