package com.welrarix.xindaiquan.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆角纯色背景的TextView（角标、标签）。
 * 布局里的纯色 android:background 会被当作填充色；圆角默认取高度的一半。
 */
public class RoundCornerTextView extends AppCompatTextView {
    private GradientDrawable background = new GradientDrawable();
    private int corner = -1;
    private int solidColor;

    public RoundCornerTextView(Context context) {
        this(context, null);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable bg = getBackground();
        if (bg instanceof ColorDrawable) {
            solidColor = ((ColorDrawable) bg).getColor();
            background.setColor(solidColor);
            setBackground(background);
        }
    }

    public void setCorner(int radius) {
        this.corner = radius;
        applyCorner(getHeight());
        invalidate();
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        background.setColor(color);
        if (getBackground() != background) {
            setBackground(background);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyCorner(h);
    }

    private void applyCorner(int height) {
        background.setCornerRadius(corner >= 0 ? corner : height / 2f);
    }
}
