package com.welrarix.xindaiquan.beans;

import java.util.List;

public class Area {

    private String id;
    private String name;
    private List<Area> sub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Area> getSub() {
        return sub;
    }

    @Override
    public String toString() {
        return name;
    }
}
