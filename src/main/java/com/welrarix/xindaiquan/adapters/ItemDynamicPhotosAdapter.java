/*
 * Shows one dynamic's photos as square cells in a RecyclerView grid. Images load through Glide,
 * and video entries get a play icon. The constructor computes a width once from the screen width,
 * and setData gives every bound cell a third of it. setList swaps the data and refreshes the grid.
 * A tap on a cell reaches the holder's onViewClick, which passes that position's bean to the
 * listener from setiClickListener, if one is set.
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
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.PhotosPersonnalBean;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.utils.CommonUtils;

import java.util.List;

/**
 * ******一条照片动态adapter******
 */
public class ItemDynamicPhotosAdapter extends RecyclerView.Adapter<ItemDynamicPhotosAdapter.Holder> {

    private List<PhotosPersonnalBean> list;

    public List<PhotosPersonnalBean> getList() {
        return list;
    }

    public void setList(List<PhotosPersonnalBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    private Context context;
    private IClickListener<PhotosPersonnalBean> iClickListener;
    private int rvWidth;
    private int spanCount;

    public ItemDynamicPhotosAdapter(Context context) {
        this.context = context;

        // For example, if getScreenWidth returns 1080 and the two dp2px calls return 288 and 30,
        // rvWidth is 762, so each cell is 254 px square.
        rvWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(context, 96) - CommonUtils.dp2px(context, 10);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
         if (spanCount == 0) {
            // The parent must be a RecyclerView with a GridLayoutManager, otherwise the casts
            // throw ClassCastException. The span count is read only while spanCount is still zero.
            spanCount = ((GridLayoutManager) ((RecyclerView) viewGroup).getLayoutManager()).getSpanCount();
         }
         View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_photo_adapter, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // Only runs for positions below getItemCount, so list is non-null here.
        holder.setData(list.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero, so nothing is bound before setList is called.
        return list == null ? 0 : list.size();
    }

    public void setiClickListener(IClickListener<PhotosPersonnalBean> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.layout_photo)
        View layout_photo;
        @BindView(R.id.iv_playStart)
        ImageView iv_playStart;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void setData(PhotosPersonnalBean photosPersonnalBean) {
            ViewGroup.LayoutParams params = layout_photo.getLayoutParams();
            // Width and height are set equal, which keeps each cell square regardless of the
            // image's shape.
            params.width = params.height = rvWidth / 3;
            layout_photo.setLayoutParams(params);

            // Glide decodes at 200 by 200 whatever the cell size.
            RequestOptions options = new RequestOptions().override(200, 200);
            Glide.with(context).load("http://media.example" + photosPersonnalBean.getUrl())
                    .apply(options).into(iv_photo);

            if ("3".equals(photosPersonnalBean.getType())) {
                //代表是视频
                iv_playStart.setVisibility(View.VISIBLE);
            }else{
                // Holders are recycled, so the icon must be hidden explicitly. Otherwise a cell
                // that last showed a video would keep its play icon.
                iv_playStart.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.layout_photo)
        public void onViewClick(View view) {
            if (iClickListener != null) {
                // getLayoutPosition is read for both the bean lookup and the reported position.
                iClickListener.onClick(list.get(getLayoutPosition()), getLayoutPosition());
            }
        }
    }
}
