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
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 附近的人 / 搜索结果
 */
public class NearpeopleAdapter extends RecyclerAdapter<Member> {
    private static final int TYPE_AD = 1;
    private Context context;
    private boolean showTag;
    private boolean hasHeader;
    private IClickListener<IAdapterEntity<Member>> iClickListener;
    private IClickListener<Member> iPinbiClickListener;

    public NearpeopleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setiClickListener(IClickListener<IAdapterEntity<Member>> iClickListener) {
        this.iClickListener = iClickListener;
    }

    public void setiPinbiClickListener(IClickListener<Member> iPinbiClickListener) {
        this.iPinbiClickListener = iPinbiClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        int index = hasHeader ? position - 1 : position;
        List<Member> items = getData();
        if (index >= 0 && index < items.size() && "1".equals(items.get(index).getAd())) {
            return TYPE_AD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder<Member> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false));
        }
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_near_people, parent, false));
    }

    private void onItemClick(View view, Member member, int position) {
        if (iClickListener != null) {
            IAdapterEntity<Member> entity = new IAdapterEntity<>();
            entity.setT(member);
            entity.setAction(view.getId());
            iClickListener.onClick(entity, position);
        }
    }

    class Holder extends BaseViewHolder<Member> implements View.OnClickListener {
        ImageView ivHeader;
        TextView tvName;
        RoundCornerTextView tvBusTag;
        RoundCornerTextView tvLocaTag;
        TextView tvDist;
        ImageView ivPingbi;
        TextView tvPingbi;
        View layoutNear;
        private Member data;

        public Holder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            tvBusTag = itemView.findViewById(R.id.tv_busTag);
            tvLocaTag = itemView.findViewById(R.id.tv_locaTag);
            tvDist = itemView.findViewById(R.id.tv_dist);
            ivPingbi = itemView.findViewById(R.id.iv_pingbi);
            tvPingbi = itemView.findViewById(R.id.tv_pingbi);
            layoutNear = itemView.findViewById(R.id.layout_near);
            ivHeader.setOnClickListener(this);
            layoutNear.setOnClickListener(this);
            View.OnClickListener pingbi = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPinbiClickListener != null) {
                        iPinbiClickListener.onClick(data, getLayoutPosition());
                    }
                }
            };
            ivPingbi.setOnClickListener(pingbi);
            tvPingbi.setOnClickListener(pingbi);
        }

        @Override
        public void setData(Member member) {
            this.data = member;
            Glide.with(context)
                    .load(member.getProfilephoto())
                    .apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0)))
                    .into(ivHeader);
            tvName.setText(member.getNickname());
            String pro = member.getProfession();
            if (TextUtils.isEmpty(pro)) {
                tvBusTag.setVisibility(View.GONE);
            } else {
                tvBusTag.setVisibility(View.VISIBLE);
                tvBusTag.setText(pro);
            }
            String area = member.getRegionid();
            if (TextUtils.isEmpty(area)) {
                tvLocaTag.setVisibility(View.GONE);
            } else {
                tvLocaTag.setVisibility(View.VISIBLE);
                tvLocaTag.setText(area);
            }
            int tag = showTag ? View.VISIBLE : View.GONE;
            tvDist.setText(member.getDistance());
            tvDist.setVisibility(showTag && !TextUtils.isEmpty(member.getDistance()) ? View.VISIBLE : View.GONE);
            ivPingbi.setVisibility(tag);
            tvPingbi.setVisibility(tag);
        }

        @Override
        public void onClick(View v) {
            onItemClick(v, data, getLayoutPosition());
        }
    }

    class AdHolder extends BaseViewHolder<Member> {
        ImageView ivAd;
        private Member data;

        public AdHolder(View itemView) {
            super(itemView);
            ivAd = itemView.findViewById(R.id.iv_ad);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, data, getLayoutPosition());
                }
            });
        }

        @Override
        public void setData(Member member) {
            this.data = member;
            Glide.with(context).load(member.getImg())
                    .apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0)))
                    .into(ivAd);
        }
    }
}
