/*
 * Lists system messages in a paged, pull-to-refresh list. On creation it broadcasts a refresh
 * action, wires the adapter and the refresh and load-more actions, and loads page 1. The shared
 * page field tells the response handler whether to replace the list or append to it. A page of
 * fewer than 10 items stops further loading. Tapping a type "5" message opens complaint details
 * with its complaint id; any other type opens SysMsgDetailActivity with the message id.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.SystemMsgAdapter;
import com.welrarix.xindaiquan.beans.MSG;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

public class SystemMsgActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    private SystemMsgAdapter adapter;
    /**
     * 1-based page counter shared by both actions and the response handler; refresh resets it to
     * 1, and load-more increments it before requesting.
     */
    private int page = 1;
    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

        sendBroadcast(new Intent("ACTION_POP_SYSMSG_REFRASH"));
        adapter = new SystemMsgAdapter(this);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                page = 1;
                requestDatas();
            }
        });
        refreshLayout.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                page++;
                requestDatas();
            }
        });

        adapter.setiClickListener(new IClickListener<MSG>() {
            @Override
            public void onClick(MSG msg, int position) {
                // Type "5" messages carry a complaint id and open the complaint screen instead of
                // the HTML detail view.
                if ("5".equals(msg.getType())) {
                    Intent intent = new Intent(SystemMsgActivity.this, MyComplainDetailsActivity.class);
                    intent.putExtra("COMPLAIN_ID",  msg.getComplaintid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SystemMsgActivity.this, SysMsgDetailActivity.class);
                    intent.putExtra("MSG_ID", msg.getId());
                    startActivity(intent);
                }
            }
        });
        requestDatas();
    }

    /**
     * Requests the current page; the callbacks read page when the response arrives to decide
     * between replacing and appending.
     */
    private void requestDatas() {
        api.systemMsgList(page, new IBaseRequestImp<List<MSG>>() {
            @Override
            public void onRequestSuccess(List<MSG> result) {
                // First page: clear the list, show either the items scrolled to the top or the
                // empty label, then stop the refresh spinner.
                if (page == 1) {
                    adapter.clear();
                    if (result != null && result.size() > 0) {
                        mTvEmpty.setVisibility(View.GONE);
                        adapter.addAll(result);
                        refreshLayout.getRecyclerView().scrollToPosition(0);
                    } else {
                        mTvEmpty.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    // A later page only appends, and an empty page leaves the existing items and
                    // empty-label state as they were.
                    if (result != null && result.size() > 0) {
                        adapter.addAll(result);
                    }
                }
                // Example: a page of 7 items is taken as the last, so load-more is switched off; a
                // full page of 10 leaves it on for another request.
                if (result == null || result.size() < 10) {
                    refreshLayout.disableNoMore();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                // On error, page 1 only stops the spinner, while a later page switches load-more
                // off; page itself is not rolled back.
                if (page == 1) {
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    refreshLayout.disableNoMore();
                }
            }
        });
    }
    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("消息中心");
    }

    @OnClick({R.id.iv_nav_back})
    public void onViewClicked() {
        finish();
    }
}
