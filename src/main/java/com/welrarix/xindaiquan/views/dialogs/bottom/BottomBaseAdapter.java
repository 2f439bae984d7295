package com.welrarix.xindaiquan.views.dialogs.bottom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部滚轮选择框的适配器；数据里可以有 null（上下占位行）
 */
public abstract class BottomBaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<Object> data = new ArrayList<>();
    private int height;

    public BottomBaseAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addAll(List<Object> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<Object> getData() {
        return data;
    }

    /**
     * @param height 列表可见高度（dp）
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
