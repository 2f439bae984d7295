package com.welrarix.xindaiquan.beans;

import java.io.Serializable;

public class Photo implements Serializable {

    private String member_id;
    private String member_name;
    private String member_profile_photo;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_profile_photo() {
        return member_profile_photo;
    }

    public void setMember_profile_photo(String member_profile_photo) {
        this.member_profile_photo = member_profile_photo;
    }
}
