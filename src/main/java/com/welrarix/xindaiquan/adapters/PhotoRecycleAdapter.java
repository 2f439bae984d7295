/*
 * Shows a list of member photos as small rounded square thumbnails, and tapping one opens that
 * member's page. The constructor keeps the caller's list and context. onBindViewHolder reads the
 * Photo at the bound position twice: once for the image path, and once for the member id passed to
 * PersonnelMainActivity. dip2px converts the 30 dp thumbnail size to pixels using the context's
 * screen density.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.beans.Photo;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context ;
    private List<Photo> mDatas ;

    public PhotoRecycleAdapter(List<Photo> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_recycle_photo, null);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the image
        // view is looked up again on every bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView iv_image = holder.itemView.findViewById(R.id.iv_image);
        // The photo path is appended to a fixed host prefix; if loading fails the header drawable
        // is shown instead, and corners are rounded with radius 8 and margin 0.
        Glide.with(context).load("http://images.example" + mDatas.get(position).getMember_profile_photo()).apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0))).into(iv_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(30), dip2px(30));
        // This margin is 10 raw pixels and is not passed through dip2px, unlike the width and
        // height.
        params.leftMargin = 10 ;
        iv_image.setLayoutParams(params);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonnelMainActivity.class);
                intent.putExtra("MEMBER_ID",mDatas.get(position).getMember_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 30 dp at density 2.75 gives
        // 82.5 + 0.5 = 83.0, so 83 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
