package com.welrarix.xindaiquan.chatkeyboard.emotionkeyboardview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.welrarix.xindaiquan.R;

/**
 * 表情分页指示点
 */
public class EmojiIndicatorView extends LinearLayout {
    private int size;
    private int margin;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (6 * density);
        margin = (int) (4 * density);
    }

    public void initIndicator(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            point.setLayoutParams(params);
            point.setBackground(dot(i == 0));
            addView(point);
        }
    }

    public void playByStartPointToNext(int startPosition, int nextPosition) {
        if (startPosition < 0 || nextPosition < 0 || startPosition >= getChildCount() || nextPosition >= getChildCount()) {
            return;
        }
        getChildAt(startPosition).setBackground(dot(false));
        getChildAt(nextPosition).setBackground(dot(true));
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(getContext(), selected ? R.color.mainColor : R.color.gray_c8));
        return drawable;
    }
}
