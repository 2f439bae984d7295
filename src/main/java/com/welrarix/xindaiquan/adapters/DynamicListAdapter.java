/*
 * Shows a timeline of posts as RecyclerView rows, one NearDynamic each. onCreateBaseViewHolder
 * inflates a row and wraps it in Holder. Holder.setData fills the media and text by post type,
 * sets a today, yesterday or day-month label, and shows a date column only where the date changes
 * from the previous entry in getData(). setData stores each post's date tag on the item, and it
 * compares against the previous entry's tag. Taps on the content area reach the listener set via
 * setiClickListener, together with the row's layout position.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.DateUtils;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

import java.util.List;

/**
 * 朋友圈说说列表
 */

public class DynamicListAdapter extends RecyclerAdapter<NearDynamic> {


    private Context context;

    public DynamicListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<NearDynamic> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_list, parent, false);

        return new Holder(view);
    }

    /**
     * Read at tap time, so a listener set after binding still receives clicks.
     */
    private IClickListener<NearDynamic> iClickListener;

    public void setiClickListener(IClickListener<NearDynamic> iClickListener) {
        this.iClickListener = iClickListener;
    }

    class Holder extends BaseViewHolder<NearDynamic> {

        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_playStart)
        ImageView ivPlayStart;
        @BindView(R.id.layout_photo)
        RelativeLayout layoutPhoto;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.layout_content)
        View layout_content;
        @BindView(R.id.layout_time)
        LinearLayout layout_time;//时间布局

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @Override
        public void setData(final NearDynamic data) {
            if ("1".equals(data.getType())) {//纯文字
                layoutPhoto.setVisibility(View.GONE);
                ivPlayStart.setVisibility(View.GONE);
                tvContent.setBackgroundColor(ContextCompat.getColor(context, R.color.mainBg));
            } else if ("2".equals(data.getType())) {//图片
                layoutPhoto.setVisibility(View.VISIBLE);
                ivPlayStart.setVisibility(View.GONE);
                tvContent.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                List<String> imgs = data.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    Glide.with(context).load("http://media.example" + imgs.get(0)).into(ivPhoto);
                }

            } else if ("3".equals(data.getType())) {//视频

                layoutPhoto.setVisibility(View.VISIBLE);
                tvContent.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                ivPlayStart.setVisibility(View.VISIBLE);
                Glide.with(context).load("http://media.example" + data.getVideo()).into(ivPhoto);
            }
            tvContent.setText(data.getContent());
            String createtime = data.getCreatetime();
            // The date tag is createtime up to its first space, and rows are grouped under a date
            // column by this tag.
            data.setTimeTag(createtime.split(" ")[0]);//日期部分
            long timeInSec = CommonUtils.parseStringToTime(createtime, 0) / 1000;

            long todaystart = DateUtils.getTodayStartTime();
            long todayend = DateUtils.getTodayEndTime();
            if (timeInSec > todaystart && timeInSec < todayend) {

                tvDay.setText("今天");
                tvMonth.setVisibility(View.GONE);
            } else if (timeInSec > todaystart - 24 * 60 * 60 && timeInSec < todayend - 24 * 60 * 60) {

                tvDay.setText("昨天");
                tvMonth.setVisibility(View.GONE);

            } else {
                // Parts 1 and 2 of the dash-split date become month and day. For example, parts
                // [y, m, d] show d and "m月". With fewer than three parts, neither label is set.
                String datestr = DateUtils.parseTimeinSecToString(timeInSec * 1000, 5);
                if (datestr.contains("-")) {
                    String[] dateArr = datestr.split("-");
                    if (dateArr.length > 2) {
                        tvMonth.setVisibility(View.VISIBLE);
                        tvDay.setText(dateArr[2]);
                        tvMonth.setText(dateArr[1] + "月");



                    }
                }


            }

            tvYear.setVisibility(View.GONE);

            // Position 1 is taken as the first entry and position - 2 as the previous one in
            // getData(), so the data index is the layout position minus one. The short-circuit
            // keeps position 1 from reading index -1. The column shows on the first entry and
            // wherever the date tag changes.
            if(getLayoutPosition() == 1||!data.getTimeTag().equals(getData().get(getLayoutPosition() - 2).getTimeTag())){

                layout_time.setVisibility(View.VISIBLE);
                if(getLayoutPosition()!=1){

                    String nearDate = data.getTimeTag();
                    String preDate = getData().get(getLayoutPosition()-2).getTimeTag();
                    String[] nearDateArr = nearDate.split("-");
                    String[] preDateArr = preDate.split("-");

                    // Years are compared as the text before each tag's first dash, so the first
                    // entry never shows a year.
                    if(!nearDateArr[0].equals(preDateArr[0])){
                        tvYear.setText(nearDateArr[0]+"年");
                        tvYear.setVisibility(View.VISIBLE);
                    }

                }

            }else {
                // INVISIBLE rather than GONE keeps the column's width, so rows under one date stay
                // aligned.
                layout_time.setVisibility(View.INVISIBLE);

            }

            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        // The position is read at tap time, so it reflects any moves since
                        // binding.
                        iClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });


        }
    }

}
