/*
 * Shows a paged list of help messages with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped entry. The refresh and load-more actions both set the shared page counter
 * and then call requestDatas. Its callback reads that same counter to decide whether to replace or
 * append the adapter's items. Tapping an item passes its id to HelpDetailActivity under the
 * "MSG_ID" extra.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.HelpAdapter;
import com.welrarix.xindaiquan.beans.MSG;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    View layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    private HelpAdapter adapter;
    /**
     * Page number sent to helpList. It starts at 1 and is reset to 1 on refresh, so the first-page
     * branch of the callback also covers the initial load.
     */
    private int page = 1;


    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        adapter = new HelpAdapter(this);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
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
                // Incremented before the request, so the callback sees the page just asked for; a
                // failed load-more does not roll it back.
                page++;
                requestDatas();
            }
        });
        adapter.setiClickListener(new IClickListener<MSG>() {
            @Override
            public void onClick(MSG msg, int position) {
                Intent intent = new Intent(HelpActivity.this,HelpDetailActivity.class);
                intent.putExtra("MSG_ID",msg.getId());
                startActivity(intent);
            }
        });
        // The initial load runs with page 1, so it clears the list and dismisses the refresh
        // indicator the same way a pull-to-refresh does.
        requestDatas();
    }

    private void requestDatas() {
        api.helpList(page, new IBaseRequestImp<List<MSG>>() {
            @Override
            public void onRequestSuccess(List<MSG> msgList) {
                // Page 1 replaces the list and scrolls to the top, while later pages only append.
                // A null or empty first page leaves the list cleared.
                if (page == 1) {
                    adapter.clear();
                    if (msgList != null && msgList.size() > 0) {
                        adapter.addAll(msgList);
                        refreshLayout.getRecyclerView().scrollToPosition(0);
                    }
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    if (msgList != null && msgList.size() > 0) {
                        adapter.addAll(msgList);
                    }
                }
                // A page with fewer than 10 items, or a null page, counts as the last one and
                // turns load-more off; e.g. 7 items on page 3 stop further paging.
                if (msgList == null || msgList.size() < 10) {
                    refreshLayout.disableNoMore();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                // On failure, the first page only stops the refresh spinner, while a failed later
                // page also disables load-more.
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
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("帮助中心");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }


    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
