/*
 * Shows a grid of image paths as square tiles, optionally with a play icon on top, and reports
 * taps to a listener with the tapped path and position. Tile size comes from rvWidth, computed
 * once in the constructor, divided by the span count read from the parent's GridLayoutManager on
 * the first onCreateViewHolder. setSmall switches to a fixed 52 dp side instead. setList replaces
 * the data and refreshes every row, while setType and setSmall only take effect on later binds.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.utils.CommonUtils;

import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.Holder> {
    private List<String> list;
    private int rvWidth;
    private int spanCount;
    private boolean isSmall;
    private Context context;
    /**
     * Defaults to "video", so the play icon shows unless setType is given another value.
     */
    private String type = "video";

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public PhotosAdapter(Context context) {
        // Screen width minus 26 dp and 20 dp of padding; on a 1080 px screen at density 3 this is
        // 1080 - 78 - 60 = 942 px.
        rvWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(context,26) - CommonUtils.dp2px(context, 20);
        this.context = context;
    }

    public void setSmall(boolean small) {
        isSmall = small;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Read only while still zero; if the layout manager is not a GridLayoutManager it stays
        // zero, and non-small tiles keep their layout's own size.
        if (spanCount == 0) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_adapter_photo, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.iv_playStart)
        ImageView iv_playStart;
        @BindView(R.id.layout_photo)
        View layout_photo;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String path) {
            if (isSmall) {
                ViewGroup.LayoutParams layoutParams = layout_photo.getLayoutParams();
                layoutParams.height = layoutParams.width = CommonUtils.dp2px(context, 52);
                layout_photo.setLayoutParams(layoutParams);
            } else {
                if (spanCount != 0) {
                    ViewGroup.LayoutParams layoutParams = layout_photo.getLayoutParams();
                    // With rvWidth 942 and 3 spans, each tile is 942 / 3 = 314 px square; integer
                    // division drops any remainder.
                    layoutParams.height = layoutParams.width = rvWidth / spanCount;
                    layout_photo.setLayoutParams(layoutParams);
                }
            }
            Glide.with(context).load("http://images.example" + path).into(iv_photo);
            // Only the exact string "video" shows the icon; null or any other value hides it.
            if ("video".equals(type)) {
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
                        // The position is read at click time, so the path reported matches the
                        // tile's current place in the list.
                        iClickListener.onClick(list.get(getLayoutPosition()), getLayoutPosition());
                    }
                    break;
            }
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    private IClickListener<String> iClickListener;

    public void setiClickListener(IClickListener<String> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
