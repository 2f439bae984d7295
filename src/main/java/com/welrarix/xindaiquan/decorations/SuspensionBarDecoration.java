/*
 * Draws group header bars for a RecyclerView whose items each supply a group text through
 * Suspension. getItemOffsets reserves a dividerHeight gap above each item that starts a group,
 * onDraw paints a bar with the group text into that gap, and onDrawOver paints a pinned bar at the
 * top for the first visible item's group. All three index the list given to setDatas by position
 * and use isFirstInGroup, so that list must match the adapter's items position for position.
 * onDrawOver casts the layout manager to LinearLayoutManager.
 */
package com.welrarix.xindaiquan.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.Suspension;
import com.welrarix.xindaiquan.utils.CommonUtils;

import java.util.List;

/**
 * 悬停分割线
 */

public class SuspensionBarDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * The constructor replaces this default with 20dp in pixels; it is used both as the reserved
     * gap and as the bar height.
     */
    private int dividerHeight=80;
    private Paint mPaint;

    /**
     * Held by reference; the setter stores the caller's list as is.
     */
    private List<? extends Suspension> mBeans;

    public void setDatas(List<? extends Suspension> list){
        mBeans = list;
    }

    public SuspensionBarDecoration(Context context) {
        this.mContext = context;
        dividerHeight = CommonUtils.dp2px(context,20);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(parent.getLayoutManager() == null){
            return;
        }
        c.save();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The layout position indexes mBeans; a position outside the list draws no bar.
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();

            if (mBeans != null && mBeans.size() != 0 && mBeans.size() > position && position >= 0
                    && isFirstInGroup(position)) {
                drawTitleBar(c, parent, child, mBeans.get(position));
            }
        }
        c.restore();
    }

    /**
     * Paints the bar into the gap above child: the decorated bounds include the top offset, so
     * mBounds.top is the top of the reserved gap, shifted by translationY so the bar moves with an
     * animated child.
     */
    private void drawTitleBar(Canvas c, RecyclerView parent, View child, Suspension bean) {
        int left = 0;
        int right = parent.getWidth();
        parent.getDecoratedBoundsWithMargins(child, mBounds);


        final int top = mBounds.top + Math.round(ViewCompat.getTranslationY(child));
        final int bottom = top+dividerHeight;

        mPaint.setColor(ContextCompat.getColor(mContext, R.color.mainBg));
        c.drawRect(left, top, right, bottom, mPaint);

        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.blackText));
        final String dateText = bean.getSuspensionText();
        // The paint is center-aligned, so x is a 12dp left margin plus half the text width; the
        // baseline sits half the ascent above the bar's bottom.
        c.drawText(dateText, CommonUtils.dp2px(mContext, 12) + mPaint.measureText(dateText) / 2, bottom - Math.abs(mPaint.getFontMetrics().ascent) / 2, mPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //获取当前第一个显示的itemView
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Returns -1 when no item is visible, which the next check rejects.
        int fistItem = linearLayoutManager.findFirstVisibleItemPosition();
        if (mBeans == null || mBeans.size() == 0 || mBeans.size() <= fistItem || fistItem < 0) {
            return;
        }
        Suspension bean = mBeans.get(fistItem);
        String date = bean.getSuspensionText();
        // Bottom of the pinned bar measured from the top of the RecyclerView, including its top
        // padding.
        int titleBottom = dividerHeight + parent.getPaddingTop();

        //绘制背景
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.mainBg));
        // Drawn after the children, so scrolled content passes beneath the pinned bar inside the
        // padding.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + dividerHeight, mPaint);

        //绘制文本
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.blackText));
        // The baseline is titleBottom / 2 (integer division) plus half of (ascent minus descent);
        // with a 60px bar and no top padding that is 30 plus that half-difference.
        c.drawText(date, CommonUtils.dp2px(mContext, 12) + mPaint.measureText(date) / 2, titleBottom / 2 + (Math.abs(mPaint.getFontMetrics().ascent) - mPaint.getFontMetrics().descent) / 2, mPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position; -1 for a view without one falls into the default branch below.
        int position = parent.getChildAdapterPosition(view);
        //不是所有item都添加，必须是第一个或者分组的第一个
        if (mBeans == null || mBeans.size() == 0 || mBeans.size() <= position || position < 0){
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        if (isFirstInGroup(position)) {
            // Only group starters get a top offset; other items keep outRect as passed in.
            outRect.set(0, dividerHeight, 0, 0);   //分割线占20dp位置
        }
    }

    /**
     * @param position recycleview某一项的position
     * @return 是否为第一项或分组的第一项
     */
    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; any other item starts one when its text is non-empty
        // and differs from the previous item's text, so texts A, A, B make positions 0 and 2
        // starters, and an empty text never gets a bar.
        if (position == 0) {
            return true;
        } else {
            if (position < 0
                    || TextUtils.isEmpty(mBeans.get(position).getSuspensionText())){
                return false;
            }
            String groupText = mBeans.get(position).getSuspensionText();
            String prevGroupText = mBeans.get(position - 1).getSuspensionText();
            return !prevGroupText.equals(groupText);
        }
    }

    /**
     * Scratch rectangle filled by getDecoratedBoundsWithMargins on each drawTitleBar call.
     */
    private final Rect mBounds = new Rect();

}
