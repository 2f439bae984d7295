// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

public class TIMGroupSelfInfo {
    private final String nameCard;
    private final TIMGroupMemberRoleType role;

    TIMGroupSelfInfo(TIMGroupMemberInfo info) {
        nameCard = info.getNameCard();
        role = info.getRole();
    }

    public String getNameCard() {
        return nameCard;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }
}
