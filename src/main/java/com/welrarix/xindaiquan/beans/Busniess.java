package com.welrarix.xindaiquan.beans;

import com.welrarix.xindaiquan.views.dialogs.bottom.IPicker;

public class Busniess implements IPicker {

    private String code;
    private String val;

    public String getCode() {
        return code;
    }

    public String getVal() {
        return val;
    }

    @Override
    public String getName() {
        return val;
    }
}
