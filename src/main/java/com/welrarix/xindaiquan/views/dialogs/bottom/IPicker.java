package com.welrarix.xindaiquan.views.dialogs.bottom;

public interface IPicker {
    String getName();
}
