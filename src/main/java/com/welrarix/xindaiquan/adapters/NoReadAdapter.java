package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.NoRead;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 未读评论列表
 */
public class NoReadAdapter extends RecyclerAdapter<NoRead> {
    private Context context;
    private IClickListener<NoRead> iClickListener;

    public NoReadAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setiClickListener(IClickListener<NoRead> iClickListener) {
        this.iClickListener = iClickListener;
    }

    @Override
    public BaseViewHolder<NoRead> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_no_read, parent, false));
    }

    class Holder extends BaseViewHolder<NoRead> {
        ImageView ivHeader;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        private NoRead data;

        public Holder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            itemView.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }

        @Override
        public void setData(NoRead noRead) {
            this.data = noRead;
            Glide.with(context).load("http://img.example" + noRead.getMember_profile_photo())
                    .apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0)))
                    .into(ivHeader);
            tvName.setText(noRead.getMember_name());
            tvContent.setText(noRead.getContent());
            tvTime.setText(noRead.getCreatetime());
        }
    }
}
