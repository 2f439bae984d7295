/*
 * Shows a member's media items as square thumbnails sized for three per row, marks those of type
 * "3" with a play icon, and reports taps with the tapped bean and its position. Each holder
 * computes its own rvWidth when created, and every tile is one third of it whatever layout manager
 * is used. setList replaces the data and refreshes all rows.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.PhotosPersonnalBean;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.utils.CommonUtils;

import java.util.List;

public class PhotosPersonnalAdapter extends RecyclerView.Adapter<PhotosPersonnalAdapter.Holder> {
    private List<PhotosPersonnalBean> list;
    private Context context;
    private boolean isBig;

    public List<PhotosPersonnalBean> getList() {
        return list;
    }

    public void setList(List<PhotosPersonnalBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setBig(boolean big) {
        isBig = big;
    }

    public PhotosPersonnalAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_adapter_photo, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setList.
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.iv_playStart)
        ImageView iv_playStart;
        @BindView(R.id.layout_photo)
        View layout_photo;
        private int rvWidth;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
             // Screen width minus 96 dp and 10 dp; on a 1080 px screen at density 3 this is 1080 -
             // 288 - 30 = 762 px.
             rvWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(context,96) - CommonUtils.dp2px(context, 10);
        }

        public void setData(PhotosPersonnalBean bean) {

                ViewGroup.LayoutParams layoutParams = layout_photo.getLayoutParams();
                // With rvWidth 762 each tile is 762 / 3 = 254 px square, the remainder dropped by
                // integer division.
                layoutParams.height = layoutParams.width = rvWidth / 3;
                layout_photo.setLayoutParams(layoutParams);

            // override(200, 200) makes Glide decode every thumbnail at 200 by 200 px, whatever the
            // tile's actual size.
            Glide.with(context).load("http://images.example" + bean.getUrl()).apply(new RequestOptions().override(200, 200)).into(iv_photo);

            // Only the exact string "3" shows the play icon; null or any other type hides it.
            if ("3".equals(bean.getType())) {
                iv_playStart.setVisibility(View.VISIBLE);
            } else {
                iv_playStart.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.layout_photo)
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.layout_photo:
                    if (iClickListener != null) {
                        // The position is read at click time, so the bean passed matches the
                        // tile's current place in the list.
                        iClickListener.onClick(list.get(getLayoutPosition()), getLayoutPosition());
                    }
                    break;
            }
        }
    }

    private IClickListener<PhotosPersonnalBean> iClickListener;

    public void setiClickListener(IClickListener<PhotosPersonnalBean> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
