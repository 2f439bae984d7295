/*
 * Serializable holder for one IM session entry that groups a TIMConversation, a TIMMessage, an
 * IMGroup, a Member, a group tip string and a group-top flag. Each value is stored and read
 * through its own getter and setter, with no other logic or checks between them.
 */
package com.welrarix.xindaiquan.im.beans;

import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Member;
import com.tencent.TIMConversation;
import com.tencent.TIMMessage;

import java.io.Serializable;

public class ImSession implements Serializable {
    public String getGroupTip() {
        return groupTip;
    }

    public void setGroupTip(String groupTip) {
        this.groupTip = groupTip;
    }

    /**
     * Starts as an empty string, so getGroupTip returns "" rather than null until setGroupTip is
     * given null.
     */
    private String groupTip = "";

    public boolean isGroupTop() {
        return isGroupTop;
    }

    public void setGroupTop(boolean groupTop) {
        isGroupTop = groupTop;
    }

    /**
     * Defaults to false until setGroupTop is called.
     */
    private boolean isGroupTop;

    public IMGroup getImGroup() {
        return imGroup;
    }

    public void setImGroup(IMGroup imGroup) {
        this.imGroup = imGroup;
    }

    private IMGroup imGroup;
    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    private Member member;
    public TIMConversation getTimConversation() {
        return timConversation;
    }

    public void setTimConversation(TIMConversation timConversation) {
        this.timConversation = timConversation;
    }

    private TIMConversation timConversation;

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    private TIMMessage timMessage;
}
