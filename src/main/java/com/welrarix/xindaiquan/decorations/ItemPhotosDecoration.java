/*
 * Adds horizontal gaps between photo items: each item whose layout position is a multiple of three
 * gets no side inset, and every other item gets a 15dp left inset.
 */
package com.welrarix.xindaiquan.decorations;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrarix.xindaiquan.utils.CommonUtils;

/**
 * 图片分隔
 */

public class ItemPhotosDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view)%3==0){
            outRect.left  = 0;
            outRect.right = 0;
        }else {
            outRect.left  = CommonUtils.dp2px(parent.getContext(),15);
            // The right inset is zero in both branches.
            outRect.right = CommonUtils.dp2px(parent.getContext(),0);
        }
    }
}
