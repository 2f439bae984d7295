/*
 * Lists MSG entries as rows showing each title, and passes a tapped entry with its row position to
 * an optional listener. Rows are inflated by onCreateBaseViewHolder and filled by the Holder's
 * setData.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.MSG;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

public class HelpAdapter extends RecyclerAdapter<MSG> {
    private Context context;
    /**
     * Set through setiClickListener; while it is null, taps do nothing.
     */
    private IClickListener<MSG> iClickListener;

    public HelpAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<MSG> onCreateBaseViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_help, viewGroup, false);
        return new Holder(root);
    }

    public void setiClickListener(IClickListener<MSG> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends BaseViewHolder<MSG> {
        @BindView(R.id.tv_help)
        TextView tv_help;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MSG data) {
            tv_help.setText(data.getTitle());
            // Only the title text is tappable. The listener is replaced on each bind, so it
            // reports the MSG bound most recently together with the position read at tap time.
            tv_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iClickListener) {
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }
    }
}
