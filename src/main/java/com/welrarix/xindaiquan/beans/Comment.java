/*
 * Serializable record of one comment that stores every value as a String, with a plain getter and
 * setter for each and no parsing, defaults or checks.
 */
package com.welrarix.xindaiquan.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape, and adding
 * or removing a field changes it.
 */
public class Comment implements Serializable {

    private String id;
    /**
     * The two user ids are held apart from the name and photo fields further down; those values
     * are set independently and are never looked up from the ids.
     */
    private String memberid;
    private String targetuser;
    private String momentid;
    private String content;
    private String createtime;
    /**
     * thumbnum is a count kept as text, so it must be parsed before any arithmetic, and it stays
     * null until set.
     */
    private String thumbnum;
    /**
     * is_read, self_read and is_praise are flags kept as text; this class gives no meaning to
     * their values and supplies no default.
     */
    private String is_read;
    private String self_read;

    private String member_name;
    private String target_user_name;
    /**
     * Profile photo values are returned exactly as stored, with no host prefix added, unlike the
     * photo getters in Member.
     */
    private String member_profile_photo;
    private String target_user_profile_photo;
    private String is_praise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getTargetuser() {
        return targetuser;
    }

    public void setTargetuser(String targetuser) {
        this.targetuser = targetuser;
    }

    public String getMomentid() {
        return momentid;
    }

    public void setMomentid(String momentid) {
        this.momentid = momentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getThumbnum() {
        return thumbnum;
    }

    public void setThumbnum(String thumbnum) {
        this.thumbnum = thumbnum;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getSelf_read() {
        return self_read;
    }

    public void setSelf_read(String self_read) {
        this.self_read = self_read;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getTarget_user_name() {
        return target_user_name;
    }

    public void setTarget_user_name(String target_user_name) {
        this.target_user_name = target_user_name;
    }

    public String getMember_profile_photo() {
        return member_profile_photo;
    }

    public void setMember_profile_photo(String member_profile_photo) {
        this.member_profile_photo = member_profile_photo;
    }

    public String getTarget_user_profile_photo() {
        return target_user_profile_photo;
    }

    public void setTarget_user_profile_photo(String target_user_profile_photo) {
        this.target_user_profile_photo = target_user_profile_photo;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }
}
