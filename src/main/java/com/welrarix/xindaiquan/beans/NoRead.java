package com.welrarix.xindaiquan.beans;

public class NoRead {

    private String id;
    private String momentid;
    private String memberid;
    private String member_name;
    private String member_profile_photo;
    private String content;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getMomentid() {
        return momentid;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_profile_photo() {
        return member_profile_photo;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }
}
