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
import com.welrarix.xindaiquan.adapters.ComplainListAdapter;
import com.welrarix.xindaiquan.beans.Complain;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

/**
 * 被投诉记录（投诉我的）
 */
public class ComplianListActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    private ComplainListAdapter adapter;
    private int page = 1;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        adapter = new ComplainListAdapter(this);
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
                page++;
                requestDatas();
            }
        });
        adapter.setiClickListener(new IClickListener<Complain>() {
            @Override
            public void onClick(Complain complain, int position) {
                Intent intent = new Intent(ComplianListActivity.this, MyComplainDetailsActivity.class);
                intent.putExtra("COMPLAIN_ID", complain.getId());
                startActivity(intent);
            }
        });
        requestDatas();
    }

    private void requestDatas() {
        api.complainList(page, new IBaseRequestImp<List<Complain>>() {
            @Override
            public void onRequestSuccess(List<Complain> complains) {
                if (page == 1) {
                    adapter.clear();
                    if (complains != null && complains.size() > 0) {
                        adapter.addAll(complains);
                        refreshLayout.getRecyclerView().scrollToPosition(0);
                    }
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    if (complains != null && complains.size() > 0) {
                        adapter.addAll(complains);
                    }
                }
                if (complains == null || complains.size() < 10) {
                    refreshLayout.disableNoMore();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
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
        tvNavTitle.setText("我的投诉");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complian_list;
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
