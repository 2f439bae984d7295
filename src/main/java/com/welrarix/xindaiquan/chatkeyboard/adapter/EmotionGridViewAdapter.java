package com.welrarix.xindaiquan.chatkeyboard.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 表情格子：每页的表情加最后一个删除键
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotionNames;
    private int itemWidth;
    private int emotionType;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int emotionType) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotionType = emotionType;
    }

    @Override
    public int getCount() {
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvEmotion = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tvEmotion.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        tvEmotion.setGravity(Gravity.CENTER);
        tvEmotion.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemWidth * 0.6f);
        if (position == getCount() - 1) {
            tvEmotion.setText("⌫");
            tvEmotion.setContentDescription("删除");
        } else {
            tvEmotion.setText(emotionNames.get(position));
            tvEmotion.setContentDescription(emotionNames.get(position));
        }
        return tvEmotion;
    }
}
