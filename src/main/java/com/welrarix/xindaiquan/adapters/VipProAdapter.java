/*
 * Lists VIP products with one highlighted choice. Binding a row records its price container and
 * price text in two SparseArrays keyed by layout position. Row 0 is highlighted and reported to
 * the listener each time it binds. A tap first repaints every recorded row grey through reset(),
 * then highlights the tapped row and reports its product, so the listener hears of every change of
 * choice.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.VipProduct;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

public class VipProAdapter extends RecyclerAdapter<VipProduct> {

    private Context context;
    private IClickListener<VipProduct> iClickListener;
    /**
     * Position-to-view maps filled in setData and walked by reset(); both maps receive the same
     * keys on each bind.
     */
    private SparseArray<View> sparseArray = new SparseArray<>();
    private SparseArray<TextView> sparseArrayText = new SparseArray<>();

    public VipProAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<VipProduct> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vippro, parent, false);
        return new Holder(view);
    }

    class Holder extends BaseViewHolder<VipProduct> {
        @BindView(R.id.tv_vip1Price)
        TextView tvVip1Price;
        @BindView(R.id.tv_vipLevel)
        TextView tvVipLevel;
        @BindView(R.id.layout_vip1Price)
        LinearLayout layoutVip1Price;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final VipProduct data) {
            sparseArray.put(getLayoutPosition(), layoutVip1Price);
            sparseArrayText.put(getLayoutPosition(), tvVip1Price);
            tvVipLevel.setText(data.getName());
            tvVip1Price.setText(data.getPrice());
            // Row 0 is the default choice: whenever it binds, it is highlighted and its product is
            // reported, even without a tap.
            if (getLayoutPosition() == 0) {
                tvVip1Price.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
                layoutVip1Price.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_corner));
                if (iClickListener != null) {
                    iClickListener.onClick(data, getLayoutPosition());
                }
            }
            layoutVip1Price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Greying every recorded row first leaves the tapped row as the only
                    // highlighted one.
                    reset();
                    tvVip1Price.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
                    layoutVip1Price.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_corner));
                    if (iClickListener != null) {
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }
    }

    private void reset() {
        // get(i) treats the loop index as a position key, so this relies on the recorded positions
        // being 0 to size-1 with no gaps. With keys 0, 1 and 2, size is 3 and the loop repaints
        // all three rows.
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArrayText.get(i).setTextColor(ContextCompat.getColor(context, R.color.gray_c8));
            sparseArray.get(i).setBackground(ContextCompat.getDrawable(context, R.drawable.vip_corner_gray));

        }
    }

    public void setiClickListener(IClickListener<VipProduct> iClickListener) {
        this.iClickListener = iClickListener;
    }
}
