package com.welrarix.xindaiquan.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天页根布局：fitsSystemWindows 时只消费顶部状态栏，底部（软键盘）交给 adjustResize
 */
public class FitSysLinearLayout extends LinearLayout {

    public FitSysLinearLayout(Context context) {
        super(context);
    }

    public FitSysLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        insets.bottom = 0;
        return super.fitSystemWindows(insets);
    }
}
