/*
 * Shows a strip of group members followed by one extra add item, and reports taps through an
 * optional listener. The list from setList sets the item count and the item types. Positions below
 * the list size are members filled by Holder.setData. The position equal to the list size is the
 * add item, a HolderLast whose tap reports a null member. onCreateViewHolder picks the layout from
 * getItemViewType's code, and onBindViewHolder fills only member rows because the add item has no
 * data.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GroupImgsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Member> list = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_LAST = 0;
    private final int TYPE_NORMAL = 1;
    private IClickListener<Member> iClickListener;

    public GroupImgsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so later changes to it appear only after another notify
     * call; redraws every item.
     */
    public void setList(List<Member> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<Member> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_LAST) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_group_add, viewGroup, false);
            return new HolderLast(root);
        } else {
            View root = LayoutInflater.from(context).inflate(R.layout.item_group_header, viewGroup, false);
            return new Holder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == TYPE_NORMAL) {
            ((Holder) viewHolder).setData(list.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the add item. For three members the count
        // is 4: positions 0 to 2 are members and position 3 is the add item.
        return null == list ? 1 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last member is the add item.
        if (position == list.size())
            return TYPE_LAST;
        else
            return TYPE_NORMAL;
    }

    public void setiClickListener(IClickListener<Member> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_personHeader)
        ImageView ivPersonHeader;
        @BindView(R.id.tv_personName)
        TextView tvPersonName;
        @BindView(R.id.layout_person)
        LinearLayout layoutPerson;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Member data) {
            Glide.with(context)
                    .load(data.getProfilephoto())
                    .apply(new RequestOptions()
                            .error(R.color.mainBg)
                            .transform(new RoundedCornersTransformation(8, 0))
                    )
                    .into(ivPersonHeader);
            tvPersonName.setText(data.getNickname());
            // Set again on every bind, so a tap reports the member most recently bound to this
            // holder.
            layoutPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != iClickListener) {
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }
    }

    class HolderLast extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_personAdd)
        ImageView ivPersonAdd;
        @BindView(R.id.layout_person)
        LinearLayout layoutPerson;


        public HolderLast(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once in the constructor because this item carries no data. The listener receives
            // null and the item's current position, which equals the member count.
            layoutPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != iClickListener) {
                        iClickListener.onClick(null, getLayoutPosition());
                    }
                }
            });
        }


    }
}
