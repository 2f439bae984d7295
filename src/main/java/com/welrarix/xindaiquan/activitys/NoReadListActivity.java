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
import com.welrarix.xindaiquan.adapters.NoReadAdapter;
import com.welrarix.xindaiquan.beans.NoRead;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

/**
 * 朋友圈未读评论
 */
public class NoReadListActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private NoReadAdapter adapter;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        adapter = new NoReadAdapter(this);
        refreshLayout.setLoadMoreAble(false);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                requestDatas();
            }
        });
        adapter.setiClickListener(new IClickListener<NoRead>() {
            @Override
            public void onClick(NoRead noRead, int position) {
                Intent intent = new Intent(NoReadListActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("DYNAMIC_ID", noRead.getMomentid());
                startActivity(intent);
            }
        });
        requestDatas();
    }

    private void requestDatas() {
        api.showCommentList(new IBaseRequestImp<List<NoRead>>() {
            @Override
            public void onRequestSuccess(List<NoRead> data) {
                adapter.clear();
                adapter.addAll(data);
                refreshLayout.dismissSwipeRefresh();
            }

            @Override
            public void onRequestError(int code, String msg) {
                refreshLayout.dismissSwipeRefresh();
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_read_list;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("消息");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
