/*
 * Lists the replies under one post, one Comment per row, with avatar, name, reply text, like count
 * and state, and a delete button. Holder.setData fills the row and keeps the Comment for its click
 * handlers. Taps go out through two channels: ContentClickListener for the reply text or delete,
 * and IClickListener for the like and near areas. IClickListener receives the Comment and the
 * tapped view's id wrapped in an IAdapterEntity. Like taps carry parentPos, set by the owner,
 * instead of the reply's own position.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.chatkeyboard.utils.SpanStringUtils;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

public class DynamicReplyAdapter extends RecyclerAdapter<Comment> {

    private Context context;

    /**
     * Read in setData for every row, so rows bound before a change keep their old delete
     * visibility until they are rebound.
     */
    private boolean isSelf;//是否可删除回复
    /**
     * Position reported with like taps, which stays 0 until setParentPos is called.
     */
    private int parentPos = 0;
    public DynamicReplyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<Comment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_reply, parent, false);

        return new Holder(view);
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    private IClickListener<IAdapterEntity<Comment>> iClickListener;

    public void setiClickListener(IClickListener<IAdapterEntity<Comment>> iClickListener) {
        this.iClickListener = iClickListener;
    }

    private ContentClickListener contentclick;

    public void setContentClickListener(ContentClickListener contentClickListener) {
        this.contentclick = contentClickListener;
    }

    public interface ContentClickListener {
        public void OnContentClick(Comment data);

        public void OnDeleteClick(Comment data);
    }

    class Holder extends BaseViewHolder<Comment> {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_replyContent)
        TextView tvReplyContent;
        @BindView(R.id.iv_love)
        ImageView ivLove;
        @BindView(R.id.tv_loveCount)
        TextView tvLoveCount;
        @BindView(R.id.layout_near)
        LinearLayout layoutNear;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        /**
         * The Comment last bound to this holder. The click handlers read it, so after recycling
         * they act on the row's current data.
         */
        private Comment data;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            this.data = data;
            // The avatar is cropped to a circle, and the main background color shows when the load
            // fails.
            Glide.with(context).load("http://media.example" + data.getMember_profile_photo()).apply(new RequestOptions().error(R.color.mainBg).circleCrop()).into(ivHeader);
            tvName.setText(data.getMember_name());
            // When the reply targets someone, the text is prefixed with "回复", that name and ": ".
            // The whole string then goes through SpanStringUtils.getEmotionContent before display.
            tvReplyContent.setText(SpanStringUtils.getEmotionContent(1, context, tvReplyContent, (data.getTarget_user_name() == null ? "" : "回复" + data.getTarget_user_name() + ": ") + data.getContent()));
            tvLoveCount.setText(data.getThumbnum());
            if ("1".equals(data.getIs_praise())) {//已点赞
                ivLove.setImageResource(R.drawable.love_red);
            } else {
                ivLove.setImageResource(R.drawable.love_normal);
            }

            if (isSelf) {//是自己
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }



        }

        @OnClick(R.id.layout_near)
        public void onViewClicked(View view) {
            if (iClickListener != null) {
                IAdapterEntity<Comment> iAdapterEntity = new IAdapterEntity<>();
                // The tapped view's id becomes the action, so one listener can tell the near area
                // from the like views.
                iAdapterEntity.setAction(view.getId());
                iAdapterEntity.setT(data);
                iClickListener.onClick(iAdapterEntity, getLayoutPosition());
            }
        }

        @OnClick({R.id.tv_replyContent, R.id.tv_delete})
        public void onContentClicked(View view) {
            // Both ids share this handler, and taps do nothing while contentclick is null.
            if(view.getId()==R.id.tv_replyContent){
                if (contentclick != null){
                    contentclick.OnContentClick(data);
                }
            }else if (view.getId()==R.id.tv_delete) {
                if (contentclick != null){
                    contentclick.OnDeleteClick(data);
                }
            }
        }

        @OnClick({R.id.layout_love, R.id.iv_love})
        public void onViewClick(View view) {
            // layout_love and iv_love both land here, and the action records whichever id was
            // tapped.
            if (iClickListener != null) {
                IAdapterEntity<Comment> iAdapterEntity = new IAdapterEntity<>();
                iAdapterEntity.setAction(view.getId());
                iAdapterEntity.setT(data);
                //这里调用不是自己的Layoutpos
                iClickListener.onClick(iAdapterEntity, parentPos);
            }
        }
    }


}
