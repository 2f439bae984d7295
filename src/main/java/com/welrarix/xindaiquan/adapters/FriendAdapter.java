/*
 * Shows a list of Member entries as rows with an avatar, a nickname and two optional tag labels,
 * and reports taps through a listener. RecyclerAdapter calls onCreateBaseViewHolder to inflate a
 * row and the Holder's setData to fill it. The Holder keeps the bound Member so that a later tap
 * on the avatar or the row can pass it to the listener set by setiClickListener. The tapped view's
 * id and the row position go along with it.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FriendAdapter extends RecyclerAdapter<Member> {
    private Context context;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private IClickListener<IAdapterEntity<Member>> iClickListener;

    public FriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<Member> onCreateBaseViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_friend, viewGroup, false);
        return new Holder(root);
    }

    public void setiClickListener(IClickListener<IAdapterEntity<Member>> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends BaseViewHolder<Member> {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_busTag)
        RoundCornerTextView tvBusTag;
        @BindView(R.id.tv_locaTag)
        RoundCornerTextView tvLocaTag;
        @BindView(R.id.layout_item)
        UnderLineLayout layoutItem;

        private Member data;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Member member) {
            this.data = member;
            // Loads the avatar with corners rounded by 8 and no margin. The mainBg color shows
            // while it loads, and the header drawable shows if the load fails.
            Glide.with(context)
                    .load(member.getProfilephoto())
                    .apply(new RequestOptions()
                            .transform(new RoundedCornersTransformation(8, 0))
                            .placeholder(R.color.mainBg)
                            .error(R.drawable.header)
                    )
                    .into(ivHeader);

            tvName.setText(member.getNickname());
            String pro = member.getProfession();
            // Visibility is set in both branches because holders are reused: a row that hid this
            // tag for one member must show it again for the next.
            if (TextUtils.isEmpty(pro)) {
                tvBusTag.setVisibility(View.GONE);
            } else {
                tvBusTag.setVisibility(View.VISIBLE);
                tvBusTag.setText(pro);
            }
            String areas = member.getRegionid();
            // Same rule as the profession tag: an empty or null region hides the label, so stale
            // text from a reused row never shows.
            if (TextUtils.isEmpty(areas)) {
                tvLocaTag.setVisibility(View.GONE);
            } else {
                tvLocaTag.setText(areas);
                tvLocaTag.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.iv_header, R.id.layout_item})
        public void onclick(View root) {
            // The entity's action is the id of the tapped view, iv_header or layout_item, so one
            // listener can tell an avatar tap from a row tap. getLayoutPosition is read at tap
            // time, not at bind time.
            if (null != iClickListener) {
                IAdapterEntity<Member> adapterEntity = new IAdapterEntity<>();
                adapterEntity.setAction(root.getId());
                adapterEntity.setT(data);
                iClickListener.onClick(adapterEntity, getLayoutPosition());
            }
        }
    }
}
