/*
 * Lists members as contacts, each row showing an avatar, name and nickname. Depending on the
 * member's is_friend string, the row shows either a friend-status label or an add-friend button.
 * Holder.setData fills a row, and the add-friend button reports the member and row position
 * through an optional IClickListener.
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
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ContactsAdapter extends RecyclerAdapter<Member> {
    /**
     * Context for inflating rows and for Glide loads.
     */
    private Context context;
    private IClickListener<Member> iClickListener;


    public ContactsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<Member> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        return new Holder(view);
    }

    class Holder extends BaseViewHolder<Member> {

        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.tv_addFriend)
        RoundCornerTextView tvAddFriend;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.layout_item)
        UnderLineLayout layoutItem;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(Member data) {
            // Loads the avatar with rounded corners, using radius 8 and margin 0 as the
            // RoundedCornersTransformation arguments.
            Glide.with(context).load(data.getProfilephoto())
                    .apply(new RequestOptions().transform(new RoundedCornersTransformation(8,0)))
                    .into(ivHeader);
            // The name line comes from getTel_name, and the second line further down from
            // getNickname.
            tvName.setText(data.getTel_name());
            // Both views are hidden first, so an is_friend value other than the three below keeps
            // both hidden, and a recycled row drops the previous contact's state.
            tvAddFriend.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            // The constant is on the left, so a null is_friend matches no branch. "true" shows the
            // status label, "false" shows the add button, and "self" hides both.
            if ("true".equals(data.getIs_friend())) {
                //好友
                tvAddFriend.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
            } else if ("false".equals(data.getIs_friend())) {
                //没有好友关系
                tvAddFriend.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);

            } else if ("self".equals(data.getIs_friend())) {
                //是自己
                tvAddFriend.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            }
            tvAccount.setText(data.getNickname());

            // Only the add-friend button is clickable here; the callback gets this bind's member
            // and the position at tap time.
            tvAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });

        }
    }

    /**
     * Replaces any earlier listener; with null, taps on the add button do nothing.
     */
    public void setiClickListener(IClickListener<Member> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
