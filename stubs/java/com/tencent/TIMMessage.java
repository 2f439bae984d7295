// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A message. Each user holds its own object per message; sending fills sender, time, conversation and id. */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    long timestamp = System.currentTimeMillis() / 1000;
    boolean self;
    String sender = "";
    TIMConversation conversation;
    long uniqueId;
    private String customStr = "";
    private TIMMessageOfflinePushSettings pushSettings;

    public TIMMessage() {
    }

    /** 0 = added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Seconds. */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return IMCloud.profile(sender);
    }

    /** The sender's member info in the group (nameCard "" when unset); a plain one outside groups. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (conversation != null && conversation.getType() == TIMConversationType.Group) {
            IMCloud.Group g = IMCloud.groups.get(conversation.getPeer());
            TIMGroupMemberInfo info = g == null ? null : g.members.get(sender);
            if (info != null) {
                return info.copy();
            }
        }
        return new TIMGroupMemberInfo(sender, TIMGroupMemberRoleType.Normal, "");
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public String getCustomStr() {
        return customStr;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.pushSettings = settings;
    }

    /** The receiving side's object of this message. */
    TIMMessage copyForPeer() {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.status = status;
        m.timestamp = timestamp;
        m.sender = sender;
        m.uniqueId = uniqueId;
        return m;
    }
}
