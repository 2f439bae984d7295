// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

public class TIMGroupMemberInfo {
    private String user = "";
    private String nameCard = "";
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;

    public TIMGroupMemberInfo() {
    }

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role, String nameCard) {
        this.user = user;
        this.role = role;
        this.nameCard = nameCard;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setRoleType(TIMGroupMemberRoleType role) {
        this.role = role;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    void setNameCard(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    public String getNameCard() {
        return nameCard;
    }

    TIMGroupMemberInfo copy() {
        return new TIMGroupMemberInfo(user, role, nameCard);
    }
}
