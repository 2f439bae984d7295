package com.welrarix.xindaiquan.beans;

public class NotRedComment {

    private String sum;
    private String member_profile_photo;

    public String getSum() {
        return sum;
    }

    public String getMember_profile_photo() {
        return member_profile_photo;
    }
}
