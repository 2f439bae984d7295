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
import com.welrarix.xindaiquan.adapters.RechargeAdapter;
import com.welrarix.xindaiquan.beans.Order;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

/**
 * 充值记录（订单列表）
 */
public class RechargeListActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    private RechargeAdapter adapter;
    private int page = 1;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        adapter = new RechargeAdapter(this);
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
        adapter.setiClickListener(new IClickListener<Order>() {
            @Override
            public void onClick(Order order, int position) {
                Intent intent = new Intent(RechargeListActivity.this, RechargeDetailsActivity.class);
                intent.putExtra("ORDER_ID", order.getOrderform());
                startActivity(intent);
            }
        });
        requestDatas();
    }

    private void requestDatas() {
        api.orderList(page, new IBaseRequestImp<List<Order>>() {
            @Override
            public void onRequestSuccess(List<Order> orders) {
                if (page == 1) {
                    adapter.clear();
                    if (orders != null && orders.size() > 0) {
                        adapter.addAll(orders);
                        refreshLayout.getRecyclerView().scrollToPosition(0);
                    }
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    if (orders != null && orders.size() > 0) {
                        adapter.addAll(orders);
                    }
                }
                if (orders == null || orders.size() < 10) {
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
        tvNavTitle.setText("充值记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_list;
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
