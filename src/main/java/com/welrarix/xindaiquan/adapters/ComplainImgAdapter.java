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

/**
 * 投诉/申诉图片：位置0为添加按钮（未选满时），之后为已选图片；图片点击回调的位置 = 图片下标 + 1
 */
public class ComplainImgAdapter extends RecyclerView.Adapter {

    private final int TYPE_ADD = 0;
    private final int TYPE_NORMAL = 1;
    private List<String> list = new ArrayList<>();
    private Context context;
    private IClickListener<String> iClickListener;
    private int enableCount = 20;

    public ComplainImgAdapter(Context context) {
        this.context = context;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
        notifyDataSetChanged();
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    public void setiClickListener(IClickListener<String> iClickListener) {
        this.iClickListener = iClickListener;
    }

    private boolean hasAdd() {
        return list.size() < enableCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new HolderAdd(LayoutInflater.from(context).inflate(R.layout.item_publish_add, parent, false));
        }
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_publish_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).setData(list.get(hasAdd() ? position - 1 : position));
        } else {
            ((HolderAdd) holder).setData();
        }
    }

    @Override
    public int getItemCount() {
        return hasAdd() ? list.size() + 1 : enableCount;
    }

    @Override
    public int getItemViewType(int position) {
        return hasAdd() && position == 0 ? TYPE_ADD : TYPE_NORMAL;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_src)
        ImageView iv_src;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final String data) {
            Glide.with(context).load(data).apply(new RequestOptions().transform(new RoundedCornersTransformation(3, 0))).into(iv_src);
            iv_src.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null) {
                        int pos = getLayoutPosition();
                        iClickListener.onClick(data, hasAdd() ? pos : pos + 1);
                    }
                }
            });
        }
    }

    class HolderAdd extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        View iv_add;
        @BindView(R.id.layout_add)
        View layout_add;

        public HolderAdd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickListener != null && hasAdd()) {
                        iClickListener.onClick(null, 0);
                    }
                }
            });
        }
    }
}
