/*
 * Shows one recharge order. The order id comes from the ORDER_ID extra. The order is requested
 * through api.orderDetails, and on success the pay type, amount, creation time and order number
 * fill the four labels.
 */
package com.welrarix.xindaiquan.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Order;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;

/**
 * 充值，订单详情页面
 */
public class RechargeDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

        String orderId = getIntent().getStringExtra("ORDER_ID");
        // Only the success callback is overridden here; the labels are filled when the request
        // returns.
        api.orderDetails(orderId, new IBaseRequestImp<Order>() {
            @Override
            public void onRequestSuccess(Order order) {
                tvPayType.setText(order.getPayTypename());
                // The total gets a yuan suffix, so a total of 50 shows as "50元".
                tv_amount.setText(order.getTotal() + "元");
                tvTime.setText(order.getCreatetime());
                tvOrderId.setText(order.getOrderform());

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
        tvNavTitle.setText("充值详情");
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_details;
    }
}
