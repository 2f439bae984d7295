/*
 * Lists Order records as rows showing the amount, creation time and order number, and reports a
 * tap on a row's content to a listener with that Order and its position. Data handling comes from
 * the project's RecyclerAdapter base. This class inflates item_recharge, binds the four views and
 * fills them in setData.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Order;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

public class RechargeAdapter extends RecyclerAdapter<Order> {
    private Context context;

    public RechargeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<Order> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false);
        return new Holder(view);
    }

    class Holder extends BaseViewHolder<Order> {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_orderId)
        TextView tvOrderId;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final Order data) {
            // The total is joined to a fixed unit suffix by string concatenation, so any type
            // getTotal returns is shown through its text form.
            tvAmount.setText(data.getTotal()+"元");
            tvTime.setText(data.getCreatetime());
            // The order number is shown after a fixed label prefix.
            tvOrderId.setText("订单号:"+data.getOrderform());

            // Each bind replaces the previous listener on layout_content; the Order comes from
            // this bind and the position is read when the tap happens.
            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        iClickListener.onClick(data,getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * While unset, taps on a row are ignored.
     */
    private IClickListener<Order> iClickListener;

    public void setiClickListener(IClickListener<Order> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
