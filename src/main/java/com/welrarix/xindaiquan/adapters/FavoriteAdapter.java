/*
 * Shows the user's saved items as rows, one Favorite each. Holder.setData hides every media view
 * first, then shows the text, first image, or video thumbnail with a play icon according to the
 * item's type. Any other type shows the original post's content and media instead. Taps on the row
 * container go to the listener set via setiClickListener, together with the row's layout position.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Favorite;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

/**
 * 收藏列表
 */

public class FavoriteAdapter extends RecyclerAdapter<Favorite> {

    private Context context;

    public FavoriteAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<Favorite> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);

        return new Holder(view);
    }

    /**
     * Looked up at tap time, so a listener set after binding still gets clicks.
     */
    private IClickListener<Favorite> iClickListener;

    public void setiClickListener(IClickListener<Favorite> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends BaseViewHolder<Favorite> {
        @BindView(R.id.iv_src)
        ImageView ivSrc;
        @BindView(R.id.iv_playStart)
        ImageView ivPlayStart;
        @BindView(R.id.layout_src)
        RelativeLayout layoutSrc;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @Override
        public void setData(final Favorite data) {
            // Reset first because holders are reused. Each branch below turns on only the views
            // its type needs, so nothing from the previous item stays visible.
            ivPlayStart.setVisibility(View.GONE);
            ivSrc.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            layoutSrc.setVisibility(View.GONE);
            String type = data.getType();
            if ("1".equals(type)) {//纯字

                tvContent.setText(data.getContent());
                tvContent.setVisibility(View.VISIBLE);
            } else if ("2".equals(type)) {//纯图
                ivSrc.setVisibility(View.VISIBLE);

                // An image item with no images still shows the image area but loads nothing into
                // it.
                if (data.getImgs() != null && data.getImgs().size() != 0) {
                    Glide.with(context).load("http://media.example" + data.getImgs().get(0)).into(ivSrc);
                }

                layoutSrc.setVisibility(View.VISIBLE);

            } else if ("3".equals(type)) {//纯视频
                ivSrc.setVisibility(View.VISIBLE);
                ivPlayStart.setVisibility(View.VISIBLE);
                layoutSrc.setVisibility(View.VISIBLE);
                // Video rows load the thumbnail from the video path itself, under the same host
                // prefix as images.
                Glide.with(context).load("http://media.example" + data.getVideo()).into(ivSrc);
            } else {//其他类型：显示原内容

                // The original content always shows, and images take priority over video. For
                // example, a source with both shows its first image and no play icon, and a source
                // with neither shows only the text.
                tvContent.setText(data.getContent_o());

                tvContent.setVisibility(View.VISIBLE);


                if (data.getImgs_o() != null&&data.getImgs_o().size()!=0) {
                    ivSrc.setVisibility(View.VISIBLE);

                    layoutSrc.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://media.example" + data.getImgs_o().get(0)).into(ivSrc);
                } else if (!TextUtils.isEmpty(data.getVideo_o())) {

                    Glide.with(context).load("http://media.example" + data.getVideo_o()).into(ivSrc);
                    ivPlayStart.setVisibility(View.VISIBLE);
                    ivSrc.setVisibility(View.VISIBLE);
                    layoutSrc.setVisibility(View.VISIBLE);
                }


            }

            tvName.setText(data.getFrom_name());
            // createtime is shown as given, with no formatting.
            tvTime.setText(data.getCreatetime());

            // Setting a listener on each bind replaces the one from the previous item, so taps
            // report the current Favorite.
            layoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        iClickListener.onClick(data,getLayoutPosition());
                    }
                }
            });
        }
    }


}
