package com.welrarix.xindaiquan.views.dialogs.bottom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welrarix.xindaiquan.R;

import java.util.List;

/**
 * 底部滚轮选择框：中间一行为选中项，点“确定”回调它在 adapter.getData() 里的下标
 */
public class BottomDialog extends Dialog {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearSnapHelper snapHelper;
    private BottomBaseAdapter adapter;
    private OnDismissListener onDismissListener;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getSelectedPosition();
                dismiss();
                if (position >= 0 && onDismissListener != null) {
                    onDismissListener.onSelector(position);
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setAdapter(BottomBaseAdapter adapter) {
        this.adapter = adapter;
        if (adapter.getHeight() > 0) {
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.height = (int) (adapter.getHeight() * getContext().getResources().getDisplayMetrics().density + 0.5f);
            recyclerView.setLayoutParams(lp);
        }
        recyclerView.setAdapter(adapter);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * 居中行在数据里的下标（跳过 null 占位行）；没有可选数据时为 -1
     */
    private int getSelectedPosition() {
        if (adapter == null) {
            return -1;
        }
        List<Object> data = adapter.getData();
        int center = -1;
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            center = layoutManager.getPosition(snapView);
        }
        if (center < 0 || center >= data.size()) {
            center = 0;
        }
        for (int d = 0; d < data.size(); d++) {
            if (center - d >= 0 && data.get(center - d) != null) {
                return center - d;
            }
            if (center + d < data.size() && data.get(center + d) != null) {
                return center + d;
            }
        }
        return -1;
    }

    public interface OnDismissListener {
        void onSelector(int position);
    }
}
