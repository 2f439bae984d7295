package com.welrarix.xindaiquan.chatkeyboard.keyboard;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 可监听返回键的输入框
 */
public class BackEdit extends AppCompatEditText {

    public interface OnBackListener {
        void onBack();
    }

    private OnBackListener onBackListener;

    public BackEdit(Context context) {
        super(context);
    }

    public BackEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackListener != null) {
            onBackListener.onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
