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
 * 会话页右上角“+”弹出菜单：0 创建群聊，1 添加朋友；关闭时回调 -1
 */
public class PopWindowTop extends PopupWindow implements View.OnClickListener {
    private View anchor;
    private IClickListener<Integer> iClickListener;

    public PopWindowTop(BaseActivity activity, View anchor) {
        super(activity);
        this.anchor = anchor;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_window_top, null);
        view.findViewById(R.id.tv_createGroup).setOnClickListener(this);
        view.findViewById(R.id.tv_addFriend).setOnClickListener(this);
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
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    @Override
    public void onClick(View v) {
        int position = v.getId() == R.id.tv_createGroup ? 0 : 1;
        if (iClickListener != null) {
            iClickListener.onClick(position, position);
        }
        dismiss();
    }
}
