package com.welrarix.xindaiquan.beans;

public class MineCer {

    private String isvip;
    private String grade;
    private String vipexpire;

    public String getIsvip() {
        return isvip;
    }

    public String getGrade() {
        return grade;
    }

    public String getVipexpire() {
        return vipexpire;
    }
}
