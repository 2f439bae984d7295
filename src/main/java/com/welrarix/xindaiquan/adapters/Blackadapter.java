/*
 * Recycler adapter that lists Member entries, each with an avatar, a nickname, optional profession
 * and region tags, and a cancel button on a swipeable row. onCreateBaseViewHolder inflates
 * item_black_friend and wraps it in Holder, which binds its views in the constructor and fills
 * them in setData. The listener set through setiClickListener is read when the button is tapped,
 * not when the row is bound. It can therefore be set or replaced after rows are shown. While it is
 * null, a tap only closes the row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.SlidingItem;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Blackadapter extends RecyclerAdapter<Member> {

    /**
     * Used both to inflate rows and as the Glide context.
     */
    private Context context;
    private IClickListener<Member> iClickListener;

    public Blackadapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setiClickListener(IClickListener<Member> iClickListener) {
        this.iClickListener = iClickListener;
    }

    @Override
    public BaseViewHolder<Member> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params while
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_black_friend, parent, false);

        return new Holder(inflate);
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
        @BindView(R.id.tv_cancelBlack)
        TextView tvCancelBlack;
        @BindView(R.id.slidingItem)
        SlidingItem slidingItem;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final Member data) {
            // RoundedCornersTransformation(8, 0) rounds the avatar corners with radius 8 and no
            // margin.
            Glide.with(context)
                    .load(data.getProfilephoto())
                    .apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)))
                    .into(ivHeader);
            //标签
            String profession = data.getProfession();
            // Both branches set visibility because holders are reused; otherwise a recycled row
            // could keep the previous member's tag shown or hidden.
            if (TextUtils.isEmpty(profession)) {
                tvBusTag.setVisibility(View.GONE);
            } else {
                tvBusTag.setText(profession);
                tvBusTag.setVisibility(View.VISIBLE);
            }
            String regionid = data.getRegionid();
            if (TextUtils.isEmpty(regionid)) {
                tvLocaTag.setVisibility(View.GONE);
            } else {
                tvLocaTag.setVisibility(View.VISIBLE);
                tvLocaTag.setText(regionid);
            }

            tvName.setText(data.getNickname());
            // The listener is replaced on each bind so it captures this row's Member, while
            // getLayoutPosition is read at tap time to report the current position.
            tvCancelBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sliding row is closed before the callback, so it returns to the closed
                    // state whatever the listener does.
                    slidingItem.close();
                    if (iClickListener != null) {
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }
    }
}
