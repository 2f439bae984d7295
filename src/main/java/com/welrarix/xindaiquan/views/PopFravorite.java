package com.welrarix.xindaiquan.views;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;

/**
 * 长按朋友圈文字弹出的“收藏”气泡：0 收藏；关闭时回调 -1
 */
public class PopFravorite extends PopupWindow {
    private View anchor;
    private IClickListener<Integer> iClickListener;

    public PopFravorite(BaseActivity activity, View anchor) {
        super(activity);
        this.anchor = anchor;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_fravorite, null);
        view.findViewById(R.id.tv_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    iClickListener.onClick(0, 0);
                }
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (iClickListener != null) {
                    iClickListener.onClick(-1, -1);
                }
            }
        });
    }

    public void setiClickListener(IClickListener<Integer> iClickListener) {
        this.iClickListener = iClickListener;
    }

    public void show() {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = -(anchor.getHeight() + content.getMeasuredHeight());
        showAsDropDown(anchor, x, y);
    }
}
