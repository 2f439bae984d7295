package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 新的朋友(好友申请), status "0" 待处理
 */
public class NewFriendAdapter extends RecyclerAdapter<Member> {
    private Context context;
    private IClickListener<IAdapterEntity<Member>> iClickListener;

    public NewFriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setiClickListener(IClickListener<IAdapterEntity<Member>> iClickListener) {
        this.iClickListener = iClickListener;
    }

    @Override
    public BaseViewHolder<Member> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_new_friend, parent, false));
    }

    class Holder extends BaseViewHolder<Member> implements View.OnClickListener, View.OnLongClickListener {
        ImageView ivHeader;
        TextView tvName;
        TextView tvRemark;
        TextView tvApply;
        TextView tvIgnore;
        TextView tvStatus;
        View layoutItem;
        private Member data;

        public Holder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvApply = itemView.findViewById(R.id.tv_apply);
            tvIgnore = itemView.findViewById(R.id.tv_Ignore);
            tvStatus = itemView.findViewById(R.id.tv_status);
            layoutItem = itemView.findViewById(R.id.layout_item);
            tvApply.setOnClickListener(this);
            tvIgnore.setOnClickListener(this);
            layoutItem.setOnClickListener(this);
            layoutItem.setOnLongClickListener(this);
        }

        @Override
        public void setData(Member member) {
            this.data = member;
            Glide.with(context).load(member.getProfilephoto())
                    .apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0)))
                    .into(ivHeader);
            tvName.setText(member.getNickname());
            tvRemark.setText(member.getRemark());
            tvRemark.setVisibility(TextUtils.isEmpty(member.getRemark()) ? View.GONE : View.VISIBLE);
            boolean pending = "0".equals(member.getStatus());
            tvApply.setVisibility(pending ? View.VISIBLE : View.GONE);
            tvIgnore.setVisibility(pending ? View.VISIBLE : View.GONE);
            tvStatus.setVisibility(pending ? View.GONE : View.VISIBLE);
            tvStatus.setText(member.getStatustr());
        }

        @Override
        public void onClick(View v) {
            send(v.getId());
        }

        @Override
        public boolean onLongClick(View v) {
            send(R.id.tv_delete);
            return true;
        }

        private void send(int action) {
            if (iClickListener != null) {
                IAdapterEntity<Member> entity = new IAdapterEntity<>();
                entity.setT(data);
                entity.setAction(action);
                iClickListener.onClick(entity, getLayoutPosition());
            }
        }
    }
}
