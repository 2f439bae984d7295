/*
 * Shows a list of path strings as rounded thumbnails followed by one trailing add tile.
 * getItemCount reports one row per path plus the add tile, capped at enableCount. getItemViewType
 * marks position list.size() as the add tile; onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Both holder kinds report taps to the single shared IClickListener: a
 * thumbnail passes its path and position, and the add tile passes null. setList and setVideo each
 * redraw every row.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UpLoadImgAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes switched on in onCreateViewHolder; any type other than TYPE_LAST gets the
     * thumbnail layout.
     */
    private final int TYPE_LAST = 0;
    private final int TYPE_NORMAL = 1;
    private List<String> list = new ArrayList<>();
    private Context context;
    private boolean isVideo;
    private IClickListener<String> iClickListener;
    /**
     * Cap on rows. With enableCount 3, 2 paths give 3 rows (2 thumbnails and the add tile), while
     * 5 paths give 3 thumbnails and no add tile.
     */
    private int enableCount = 20;

    public UpLoadImgAdapter(Context context) {
        this.context = context;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    /**
     * Only the add tile reads isVideo, so the full refresh is what makes an add tile that is
     * already on screen pick up the change.
     */
    public void setVideo(boolean video) {
        isVideo = video;
        notifyDataSetChanged();
    }

    /**
     * The caller's list is kept as-is rather than copied, and getList returns that same object.
     * Edits made through either reference show up only after another notify call.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LAST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_publish_add, parent, false);
            return new HolderLast(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_publish_img, parent, false);
            return new Holder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            ((Holder) holder).setData(list.get(position));
        } else {
            ((HolderLast) holder).setData(null);
        }
    }

    @Override
    public int getItemCount() {
        // Example with enableCount 20: 19 paths give 20 rows (19 thumbnails plus the add tile). 20
        // paths also give 20 rows, but all of them are thumbnails.
        if (list.size() >= enableCount) {
            return enableCount;
        } else {
            return list != null ? list.size() + 1 : 1;
        }
    }

    @Override
    public int getItemViewType(int pos) {
        // When the count is capped, position list.size() is never requested, so the add tile
        // disappears.
        if (pos == list.size()) {
            return TYPE_LAST;
        }
        return TYPE_NORMAL;
    }


    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_src)
        ImageView iv_src;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final String data) {
            // Glide loads the path into the thumbnail with rounded corners of radius 3 and margin
            // 0.
            Glide.with(context).load(data).apply(new RequestOptions().transform(new RoundedCornersTransformation(3, 0))).into(iv_src);
            iv_src.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        // The position is read at tap time, so the reported index is the row's
                        // current layout position, not the position it had when bound.
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }

    }

    class HolderLast extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        View iv_add;
        @BindView(R.id.layout_add)
        View layout_add;

        public HolderLast(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String data) {
            // In video mode layout_add is hidden, but the listener below is still set on iv_add
            // either way.
            if (isVideo) {
                layout_add.setVisibility(View.GONE);
            } else {
                layout_add.setVisibility(View.VISIBLE);
            }
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        // A null path tells the shared listener that the add tile was tapped
                        // rather than a thumbnail.
                        iClickListener.onClick(null, getLayoutPosition());
                    }
                }
            });
        }
    }

    public void setiClickListener(IClickListener<String> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
