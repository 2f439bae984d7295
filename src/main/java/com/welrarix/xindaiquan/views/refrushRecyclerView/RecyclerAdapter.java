package com.welrarix.xindaiquan.views.refrushRecyclerView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：可选头部 + 数据 + 加载更多状态行（开启加载更多时固定占一行）
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public static final int TYPE_HEADER = 111;
    public static final int TYPE_STATUS = 333;

    private Context context;
    private List<T> data = new ArrayList<>();
    private View headerView;
    private boolean loadMoreEnable;
    private boolean noMore;
    private boolean loading;
    private Action loadMoreAction;
    private TextView statusView;
    private Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER && headerView != null) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new BaseViewHolder<>(headerView);
        }
        if (viewType == TYPE_STATUS) {
            statusView = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            statusView.setPadding(pad, pad, pad, pad);
            statusView.setGravity(Gravity.CENTER);
            statusView.setTextColor(0xff999999);
            statusView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            updateStatus();
            return new BaseViewHolder<>(statusView);
        }
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int index = position - getHeaderCount();
        if (index < 0) {
            return;
        }
        if (index >= data.size()) {
            updateStatus();
            return;
        }
        holder.setData(data.get(index));
        if (loadMoreEnable && !noMore && !loading && loadMoreAction != null && index == data.size() - 1) {
            loading = true;
            updateStatus();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreAction != null) {
                        loadMoreAction.onAction();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (position - getHeaderCount() >= data.size()) {
            return TYPE_STATUS;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + (loadMoreEnable ? 1 : 0);
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public List<T> getData() {
        return data;
    }

    public void addAll(List<T> list) {
        loading = false;
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        noMore = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        int index = position - getHeaderCount();
        if (index >= 0 && index < data.size()) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        if (data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void setHeader(View header) {
        this.headerView = header;
        notifyDataSetChanged();
    }

    public void setLoadMoreAction(Action action) {
        this.loadMoreAction = action;
    }

    public void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    /**
     * 没有更多数据了：停止加载更多，状态行显示“没有更多了”（仍占一行）
     */
    public void disableNoMore() {
        noMore = true;
        loading = false;
        updateStatus();
    }

    public void showNoMore() {
        disableNoMore();
    }

    private void updateStatus() {
        if (statusView == null) {
            return;
        }
        if (noMore) {
            statusView.setText(data.isEmpty() ? "暂无数据" : "没有更多了");
        } else if (loading) {
            statusView.setText("正在加载...");
        } else {
            statusView.setText("上拉加载更多");
        }
    }
}
