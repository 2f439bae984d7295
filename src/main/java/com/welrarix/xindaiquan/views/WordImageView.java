package com.welrarix.xindaiquan.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 只靠图片示意的按钮（返回、添加、删除……）：在图片下方的留白里写出按钮的文字，代用的纯色图形也能看出是哪个按钮。
 * 文字随图片：布局的 android:src 或 setImageResource 换图时，取 strings 里 "word_图片名" 的文字；
 * 颜色同图片：android:tint 的颜色，没有着色时取图形中心的颜色，再套上 setColorFilter；按钮隐藏时文字一起隐藏。
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
        setWordOf(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setWordOf(resId);
    }

    private void setWordOf(int resId) {
        if (resId == 0) return;
        int word = getResources().getIdentifier("word_" + getResources().getResourceEntryName(resId), "string", getContext().getPackageName());
        setContentDescription(word == 0 ? null : getResources().getString(word));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(getContentDescription())) return;
        ColorStateList tint = ImageViewCompat.getImageTintList(this);
        if (tint != null) {
            paint.setColor(tint.getDefaultColor());
        } else if (getDrawable() instanceof BitmapDrawable) {
            Bitmap shape = ((BitmapDrawable) getDrawable()).getBitmap();
            paint.setColor(shape.getPixel(shape.getWidth() / 2, shape.getHeight() / 2));
        }
        paint.setColorFilter(getColorFilter());
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, getHeight() - paint.descent(), paint);
    }
}
