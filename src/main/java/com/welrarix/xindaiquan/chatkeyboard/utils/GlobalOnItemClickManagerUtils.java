package com.welrarix.xindaiquan.chatkeyboard.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.welrarix.xindaiquan.chatkeyboard.adapter.EmotionGridViewAdapter;

import java.lang.ref.WeakReference;

/**
 * 表情面板点击：插入表情或删除一个字符
 */
public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    private WeakReference<EditText> editTextRef;//弱引用: 不让单例留住已关闭页面的输入框

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        editTextRef = new WeakReference<>(editText);
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotionType) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText mEditText = editTextRef == null ? null : editTextRef.get();
                if (mEditText == null) {
                    return;
                }
                Object adapter = parent.getAdapter();
                if (!(adapter instanceof EmotionGridViewAdapter)) {
                    return;
                }
                EmotionGridViewAdapter emotionAdapter = (EmotionGridViewAdapter) adapter;
                if (position == emotionAdapter.getCount() - 1) {
                    //删除键
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else {
                    String emotionName = emotionAdapter.getItem(position);
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    mEditText.getText().insert(start, emotionName);
                    mEditText.setSelection(start + emotionName.length());
                }
            }
        };
    }
}
