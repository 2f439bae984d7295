// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

public class TIMGroupSelfInfo {
    private final String nameCard;
    private final TIMGroupMemberRoleType role;
    private final TIMGroupReceiveMessageOpt recvOpt;

    TIMGroupSelfInfo(TIMGroupMemberInfo info, TIMGroupReceiveMessageOpt recvOpt) {
        nameCard = info.getNameCard();
        role = info.getRole();
        this.recvOpt = recvOpt == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : recvOpt;
    }

    public String getNameCard() {
        return nameCard;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvOpt() {
        return recvOpt;
    }
}
