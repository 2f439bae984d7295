/*
 * Shows a list of image addresses as preview items and passes a tap on an image to a listener with
 * that address and its position. List handling comes from the project's RecyclerAdapter base, so
 * this class only inflates item_activity_priview and creates the holder. Each holder's setData
 * loads the string into photoView with Glide.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

public class PriviewAdapter extends RecyclerAdapter<String> {
    private Context context;

    public PriviewAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<String> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_priview, parent,false);
        return new Holder(view);
    }

    class Holder extends BaseViewHolder<String> {
        @BindView(R.id.photoView)
        ImageView photoView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(final String data) {
            // Unlike the other photo adapters, the string is loaded as given with no host prefix,
            // so it must be an address or path Glide can resolve on its own.
            Glide.with(context).load(data).into(photoView);
            // Each bind replaces the previous listener; data is captured from this bind, and the
            // position is read when the tap happens.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        iClickListener.onClick(data,getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * While unset, taps on the image do nothing.
     */
    private IClickListener<String> iClickListener;

    public void setiClickListener(IClickListener<String> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
