package com.welrarix.xindaiquan.views.refrushRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新 + 上拉加载更多的列表（SwipeRefreshLayout + RecyclerView，代码创建）
 */
public class RefreshRecyclerView extends FrameLayout {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerAdapter<?> adapter;
    private Action refreshAction;
    private Action loadMoreAction;
    private boolean refreshAble = true;
    private boolean loadMoreAble = true;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshAction != null) {
                    refreshAction.onAction();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        applyLoadMore();
    }

    public void setRefreshAction(Action action) {
        this.refreshAction = action;
        swipeRefreshLayout.setEnabled(refreshAble && action != null);
    }

    public void setLoadMoreAction(Action action) {
        this.loadMoreAction = action;
        applyLoadMore();
    }

    public void setRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
        swipeRefreshLayout.setEnabled(refreshAble && refreshAction != null);
    }

    public void setLoadMoreAble(boolean loadMoreAble) {
        this.loadMoreAble = loadMoreAble;
        applyLoadMore();
    }

    private void applyLoadMore() {
        if (adapter == null) {
            return;
        }
        boolean enable = loadMoreAble && loadMoreAction != null;
        adapter.setLoadMoreAction(enable ? loadMoreAction : null);
        adapter.setLoadMoreEnable(enable);
    }

    public void dismissSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void disableNoMore() {
        if (adapter != null) {
            adapter.disableNoMore();
        }
    }
}
