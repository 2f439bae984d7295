package com.welrarix.xindaiquan.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarix.xindaiquan.utils.CommonUtils;

/**
 * 加载中进度框, 默认不可取消
 */
public class LoadingProgress extends BaseProgress {

    private final TextView tvTip;

    public LoadingProgress(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = CommonUtils.dp2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tvTip = new TextView(context);
        tvTip.setTextColor(Color.WHITE);
        tvTip.setText("加载中...");
        layout.addView(tvTip);
        setContentView(layout);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setProgressTip(String tip) {
        tvTip.setText(tip);
    }
}
