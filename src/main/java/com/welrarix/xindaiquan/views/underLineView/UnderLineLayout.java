package com.welrarix.xindaiquan.views.underLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部带分割线的LinearLayout
 */
public class UnderLineLayout extends LinearLayout {
    private final Paint paint = new Paint();

    public UnderLineLayout(Context context) {
        this(context, null);
    }

    public UnderLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffe5e5e5);
        paint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density / 2));
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float y = getHeight() - paint.getStrokeWidth() / 2;
        canvas.drawLine(getPaddingLeft(), y, getWidth(), y, paint);
    }
}
