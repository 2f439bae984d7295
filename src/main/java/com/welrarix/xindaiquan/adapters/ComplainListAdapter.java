/*
 * Shows a list of complaints; each row gives the reason as its title, the message text, and a
 * thumbnail of the first attached image if there is one. onCreateBaseViewHolder inflates the row,
 * Holder.setData fills it, and taps on the content area go to an optional IClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Complain;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

/**
 * 投诉列表adapter
 */

public class ComplainListAdapter extends RecyclerAdapter<Complain> {

    /**
     * Used for inflating rows and for Glide requests.
     */
    private Context context;
    private IClickListener<Complain> iClickListener;


    public ComplainListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<Complain> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complain_list, parent, false);
        return new Holder(view);
    }

    class Holder extends BaseViewHolder<Complain> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_src)
        ImageView ivSrc;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(Complain data) {
            tvTitle.setText(data.getComplaintreason());
            tvContent.setText(data.getMessages());
            // Only the first image is shown. A null or empty list hides the thumbnail, which also
            // stops a recycled row from showing the previous complaint's picture.
            if (data.getImgs() != null && data.getImgs().size() > 0) {
                ivSrc.setVisibility(View.VISIBLE);
                // The stored path is appended to a fixed prefix, and the image is requested at 200
                // by 200 pixels.
                Glide.with(context).load("http://media.example" + data.getImgs().get(0))
                        .apply(new RequestOptions().override(200,200))
                        .into(ivSrc);
            } else {
                ivSrc.setVisibility(View.GONE);

            }

            // Set again on each bind so the callback gets this row's complaint; the position is
            // read at tap time.
            layoutContent.setOnClickListener(new View.OnClickListener() {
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
     * A null listener is allowed; taps are then ignored.
     */
    public void setiClickListener(IClickListener<Complain> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
