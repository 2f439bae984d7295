/*
 * Lists IMGroup entries as rows showing the group name and avatar, and passes a tapped group with
 * its row position to an optional listener. Rows are inflated by onCreateBaseViewHolder and filled
 * by the Holder's setData, which also wires the row's tap handler.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

public class GroupAdapter extends RecyclerAdapter<IMGroup> {
    private Context context;
    private IClickListener<IMGroup> iClickListener;

    public GroupAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<IMGroup> onCreateBaseViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_group, viewGroup, false);
        return new Holder(root);
    }

    public void setiClickListener(IClickListener<IMGroup> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends BaseViewHolder<IMGroup> {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.iv_group)
        ImageView ivGroup;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.layout_item)
        UnderLineLayout layoutItem;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(IMGroup data) {
            tvName.setText(data.getGroupName());
            // The group's face path is appended to a fixed host prefix to form the full image
            // address before loading.
            Glide.with(context).load("http://files.example" + data.getFaceUrl()).into(ivHeader);

            // A new listener is set on every bind and replaces the one for the row's previous
            // group, so each tap reports the group bound most recently. The listener field is
            // checked at tap time, so a listener set after binding still takes effect.
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iClickListener)
                        iClickListener.onClick(data, getLayoutPosition());
                }
            });
        }
    }
}
