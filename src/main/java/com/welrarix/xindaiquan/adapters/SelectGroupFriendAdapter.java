/*
 * Lists Member rows with an avatar, a nickname and a checkbox, and lets the user pick several of
 * them. The picks live in list, which outlives individual holders. A tap on a row flips its
 * checkbox and adds or removes the member. Each bind sets the checkbox from whether list contains
 * the member, so a reused holder shows the right state. Callers read the picks through getList.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SelectGroupFriendAdapter extends RecyclerAdapter<Member> {

    private Context context;
    /**
     * Holds the selected members in tap order; contains and remove match by Member's equals.
     */
    private List<Member> list = new ArrayList<>();

    public SelectGroupFriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the field itself, so changes the caller makes show up in the checkbox states at the
     * next bind.
     */
    public List<Member> getList() {
        return list;
    }


    @Override
    public BaseViewHolder<Member> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_group_friend, parent, false);
        return new Holder(view);
    }

    class Holder extends BaseViewHolder<Member> {
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.layout_selectItem)
        UnderLineLayout layout_selectItem;
        private Member data;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Member data) {
            // Example: after member A is tapped, list is [A]; when A's row scrolls out and back,
            // contains finds A and the box is checked again.
            this.data = data;

            //设置头像
            Glide.with(context).load(data.getProfilephoto()).apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0))).into(ivHeader);
            //设置昵称
            tvName.setText(data.getNickname());

            //默认不选中
            cbCheck.setChecked(list.contains(data));
        }

        @OnClick(R.id.layout_selectItem)
        public void onViewClicked() {
            // The checkbox state chooses the branch, which matches list because setData synced the
            // two.
            if (cbCheck.isChecked()) {
                //选中后点击取消
                cbCheck.setChecked(false);
                //从集合中移除
                if (list.contains(data)) {
                    // remove drops the first element equal to data.
                    list.remove(data);
                }
            } else {
                //未选中后点击选中
                cbCheck.setChecked(true);
                //添加到集合中
                list.add(data);
            }
        }
    }
}
