package com.welrarix.xindaiquan.beans;

import java.util.Map;

public class VipProduct {

    private String id;
    private String name;
    private String price;
    private String potence;
    private String isvalid;
    private Map<String, String> preferential;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPotence() {
        return potence;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public Map<String, String> getPreferential() {
        return preferential;
    }
}
