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
import com.welrarix.xindaiquan.beans.MSG;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

/**
 * 系统消息列表adapter
 */
public class SystemMsgAdapter extends RecyclerAdapter<MSG> {
    private Context context;
    private IClickListener<MSG> iClickListener;

    public SystemMsgAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<MSG> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false);
        return new Holder(root);
    }

    public void setiClickListener(IClickListener<MSG> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends BaseViewHolder<MSG> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final MSG data) {
            tvTitle.setText(data.getTitle());
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }
    }
}
