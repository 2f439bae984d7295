/*
 * Adapter for a bottom picker that shows the names of IPicker items. It pads the list with null
 * entries at both ends so the first and last real items can scroll to the middle of the visible
 * window. processDatas works out the padding from a pixel size and item height, while initDatas
 * takes a visible row count and also sets the height. count holds the number of nulls on each side
 * and is exposed through getCount.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.dialogs.bottom.BottomBaseAdapter;
import com.welrarix.xindaiquan.views.dialogs.bottom.IPicker;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BottomPickerAdapter extends BottomBaseAdapter {

    private int count;
    private Context context;

    public BottomPickerAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View  view= LayoutInflater.from(context).inflate(R.layout.item_bottom_adapter,parent,false);
        return new ViewHolder(view);
    }

    public int getCount() {
        return count;
    }

    class ViewHolder extends BaseViewHolder {
        TextView tv_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
        }

        @Override
        public void setData(Object data) {
            // Padding rows are null and show blank text; any object that is not an IPicker is
            // shown blank as well.
            if (data == null||!(data instanceof IPicker)) {
                tv_item.setText("");
                return;
            }
            tv_item.setText(((IPicker) data).getName());
        }
    }


    /**
     * 预处理数据
     */
    public void processDatas(List datas, int size, int itemHeight) {
        List<Object> list = new ArrayList<>();
        list.addAll(datas);
        // Example: size 500 and itemHeight 100 give 5 rows, and (5-1)/2 = 2 nulls per side, so the
        // first real item can sit in the middle row. An itemHeight of 0 throws
        // ArithmeticException.
        count = (size / itemHeight - 1) / 2;
        for (int index = 0; index < count; index++) {
            // Each pass adds one null at the front and one at the end.
            list.add(0, null);
            list.add(list.size(), null);
        }
        addAll(list);
    }

    /**
     * 预处理数据
     */
    public void initDatas(List datas, int maxCount, int itemHeight) {
        // Example: maxCount 5 and itemHeight 80 set the height to 400 and give count (5-1)/2 = 2.
        setHeight(maxCount * itemHeight);
        List<Object> list = new ArrayList<>();
        list.addAll(datas);
        count = (maxCount - 1) / 2;
        for (int index = 0; index < count; index++) {
            list.add(0, null);
            list.add(list.size(), null);
        }
        addAll(list);
    }

}
