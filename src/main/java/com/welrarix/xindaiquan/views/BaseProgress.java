package com.welrarix.xindaiquan.views;

import android.app.Dialog;
import android.content.Context;

/**
 * 请求时显示的进度框基类
 */
public abstract class BaseProgress extends Dialog {

    public BaseProgress(Context context) {
        super(context);
    }
}
