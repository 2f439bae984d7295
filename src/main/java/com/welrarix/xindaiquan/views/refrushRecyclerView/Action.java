package com.welrarix.xindaiquan.views.refrushRecyclerView;

public interface Action {
    void onAction();
}
