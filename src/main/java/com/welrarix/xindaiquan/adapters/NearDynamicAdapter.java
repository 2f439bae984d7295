/*
 * Feeds a RecyclerView list of NearDynamic items, inflating an image-only ad row for items whose
 * ad flag is "1" and a full post row for the rest. Each post row shows author tags, text, an image
 * grid or a single video tile, counters, replies and a horizontal photo strip, and routes each tap
 * to one of the listener fields filled by the setters. Most listeners are read at tap time, and a
 * null one makes that tap do nothing. The photo and reply listeners, however, are handed to child
 * adapters during binding. A separate PushBean list set through setList decides which posts show
 * the new-comment badge.
 */
package com.welrarix.xindaiquan.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.beans.PhotosPersonnalBean;
import com.welrarix.xindaiquan.beans.PushBean;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NearDynamicAdapter extends RecyclerAdapter<NearDynamic> {
    /**
     * Used by both holders for Glide requests, layout managers and drawables.
     */
    private Context context;
    /**
     * Receives header, post area, image-and-message area and ad image taps, told apart by the view
     * id stored as the entity's action.
     */
    private IClickListener<IAdapterEntity<NearDynamic>> iClickListener;
    private IClickListener<NearDynamic> iLoveClickListener;
    private IClickListener<NearDynamic> iStarClickListener;
    private IClickListener<IAdapterEntity<Comment>> iReplyClickListener;
    private IClickListener<PhotosPersonnalBean> iPhotoListener;
    private IClickListener<NearDynamic> iMsgClickListener;//点击消息按钮对应的监听器对象
    private IClickListener<NearDynamic> iDelClickListener;//点击删除按钮对应的监听器对象

    /**
     * Shared by iv_pingbi and tv_pingbi, so both taps deliver the same post and position.
     */
    private IClickListener<NearDynamic> pingbiClickListener;
    private IClickListener<String> phoneListener;

    private ContentListener contentlistener;
    /**
     * View type returned for ad rows; post rows use 0, so this value must stay different from 0.
     */
    private int type = 1;

    public List<PushBean> getList() {
        return list;
    }

    /**
     * Replaces the badge source and rebinds the rows, so showPushTip runs again against the new
     * ids.
     */
    public void setList(List<PushBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Posts whose id matches a PushBean id here show the new-comment badge; while this is null no
     * badge is shown.
     */
    private List<PushBean> list;

    public NearDynamicAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<NearDynamic> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Ad rows use item_ad with AdHolder; any other view type falls through to the full post
        // layout.
        if (viewType == type) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_ad, parent, false);
            return new AdHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_near_dynamic, parent, false);
            return new Holder(rootView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        List<NearDynamic> items = getData();
        // Guards against indexing an empty data list; an empty list reports type 0.
        if (items.size() > 0) {
            NearDynamic item = items.get(position);
            // Only the exact string "1" marks an ad; null or any other value yields a post row.
            if ("1".equals(item.getAd())) {
                return type;
            } else {
                return 0;
            }
        } else {
            return 0;
        }


    }

    @Override
    public int getItemCount() {
        // Reports one fewer row than the base adapter counts, e.g. a base count of 11 gives 10
        // rows.
        return super.getItemCount() - 1;
    }


    /**
     * Full post row; setData sets every view and listener again because holders are reused across
     * positions.
     */
    class Holder extends BaseViewHolder<NearDynamic> {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_busTag)
        RoundCornerTextView tvBusTag;
        @BindView(R.id.tv_locaTag)
        RoundCornerTextView tvLocaTag;
        @BindView(R.id.tv_companyTag)
        RoundCornerTextView tvCompanyTag;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rv_img)
        RecyclerView rv_img;
        @BindView(R.id.layout_near)
        LinearLayout layout_near;
        @BindView(R.id.tv_newCommentCount)
        RoundCornerTextView tv_newCommentCount;

        @BindView(R.id.layout_star)
        LinearLayout layout_star;
        @BindView(R.id.iv_star)
        ImageView iv_star;

        @BindView(R.id.iv_pingbi)
        ImageView iv_pingbi;//屏蔽图片
        @BindView(R.id.tv_pingbi)
        TextView tv_pingbi;//屏蔽按钮


        @BindView(R.id.tv_starCount)
        TextView tv_starCount;//收藏按钮
        @BindView(R.id.tv_msgCount)
        TextView tv_msgCount;//消息按钮
        @BindView(R.id.tv_loveCount)
        TextView tv_loveCount;//点赞按钮
        @BindView(R.id.tv_del)
        TextView tv_del;//删除按钮

        @BindView(R.id.rv_comment)
        RecyclerView rvReply;
        @BindView(R.id.layout_imageAndMsg)
        View layout_imageAndMsg;

        @BindView(R.id.rv_photos)
        RecyclerView rv_photos;//照片
        /**
         * Kept from the constructor so ButterKnife binds against this row's own view.
         */
        View rootView;

        public Holder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void setData(final NearDynamic data) {
            // Loads the avatar with a corner radius of 8 and margin 0, falling back to the header
            // drawable if the load fails.
            Glide.with(context).load(data.getProfilephoto()).apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0))).into(ivHeader);
            tvName.setText(data.getNickname());

            String profession = data.getProfession();
            // Each tag is hidden when empty and shown otherwise, since a recycled row may still
            // carry the previous post's visibility.
            if (TextUtils.isEmpty(profession)) {
                tvBusTag.setVisibility(View.GONE);
            } else {
                tvBusTag.setVisibility(View.VISIBLE);
                tvBusTag.setText(profession);
            }

            String regionid = data.getRegionid();
            if (TextUtils.isEmpty(regionid)) {
                tvLocaTag.setVisibility(View.GONE);
            } else {
                tvLocaTag.setVisibility(View.VISIBLE);
                tvLocaTag.setText(regionid);
            }
            String company = data.getCompany();
            if (TextUtils.isEmpty(company)) {
                tvCompanyTag.setVisibility(View.GONE);
            } else {
                tvCompanyTag.setVisibility(View.VISIBLE);
                tvCompanyTag.setText(company);
            }
            if (TextUtils.isEmpty(data.getContent())) {
                tvInfo.setVisibility(View.GONE);
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(data.getContent());
            }
            // Hidden up front so posts of any other type show no media grid left over from a
            // recycled row.
            rv_img.setVisibility(View.GONE);
            //2是图片3是视频
            if ("2".equals(data.getType())) {
                // Image posts get a grid with one column per image up to three, e.g. 2 images give
                // 2 columns and 5 images give 3 columns over two rows.
                List<String> imgs = data.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    rv_img.setVisibility(View.VISIBLE);
                    // Detaches the previous adapter before the layout manager and a fresh adapter
                    // are set.
                    rv_img.setAdapter(null);
                    if (imgs.size() < 3) {
                        rv_img.setLayoutManager(new GridLayoutManager(context, imgs.size()));

                    } else {
                        rv_img.setLayoutManager(new GridLayoutManager(context, 3));
                    }
                    // Lets the outer list handle scrolling for this inner grid.
                    rv_img.setNestedScrollingEnabled(false);
                    ItemDynamicPhotosAdapter adapter = new ItemDynamicPhotosAdapter(context);
                    rv_img.setAdapter(adapter);
                    List<PhotosPersonnalBean> list = new ArrayList<>();
                    if (imgs != null) {
                        for (int i = 0; i < imgs.size(); i++) {
                            // Each tile carries the full image list and the post id, so the photo
                            // listener can open the whole set from any tile.
                            PhotosPersonnalBean beans = new PhotosPersonnalBean();
                            beans.setType("2");
                            beans.setUrl(data.getImgs().get(i));
                            beans.setParentImgs(data.getImgs());
                            beans.setDynamicId(data.getId());
                            list.add(beans);
                        }
                    }
                    adapter.setList(list);
                    adapter.setiClickListener(iPhotoListener);
                } else {
                    rv_img.setVisibility(View.GONE);
                    rv_img.setAdapter(null);
                }
            } else if ("3".equals(data.getType())) {
                // Video posts show one tile of type "3" whose URL and parent list hold the video,
                // so the list has one entry and the grid gets one column.
                rv_img.setVisibility(View.VISIBLE);
                rv_img.setAdapter(null);
                List<PhotosPersonnalBean> list = new ArrayList<>();
                PhotosPersonnalBean beans = new PhotosPersonnalBean();
                beans.setType("3");
                beans.setUrl(data.getVideo());
                beans.setDynamicId(data.getId());
                List<String> imgs = new ArrayList<>();
                imgs.add(data.getVideo());
                beans.setParentImgs(imgs);


                list.add(beans);

                if (list.size() < 3) {
                    rv_img.setLayoutManager(new GridLayoutManager(context, list.size()));

                } else {
                    rv_img.setLayoutManager(new GridLayoutManager(context, 3));
                }
                rv_img.setNestedScrollingEnabled(false);
                ItemDynamicPhotosAdapter adapter = new ItemDynamicPhotosAdapter(context);
                rv_img.setAdapter(adapter);
                adapter.setList(list);
                // The photo listener is copied into the child adapter now, so a listener set after
                // this bind does not reach this row.
                adapter.setiClickListener(iPhotoListener);
            }
            // Badge visibility comes from the adapter-wide PushBean list, not from the post
            // itself.
            showPushTip(tv_newCommentCount, data);
            tvTime.setText(data.getCreatetime());


            if (data.getMoment_comment() != null) {
                // The message counter is the number of comments attached to the post, or 0 when
                // that list is null.
                tv_msgCount.setText("" + data.getMoment_comment().size());
            } else {
                tv_msgCount.setText("0");
            }


            tv_loveCount.setText(data.getThumbnum());
            tv_starCount.setText("" + CommonUtils.parseInt(data.getCollection_count()));
            // Star and heart icons switch to their active drawables only when the flag is exactly
            // the string "1".
            if ("1".equals(data.getIs_collection())) {
                tv_starCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.star_enable), null, null, null);
            } else {
                tv_starCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.star_normal), null, null, null);
            }
            if ("1".equals(data.getIs_praise())) {
                tv_loveCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.love_red), null, null, null);
            } else {
                tv_loveCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.love_normal), null, null, null);
            }

            List<Comment> replyList = data.getMoment_comment();
            if (replyList != null && replyList.size() > 0) {
                rvReply.setVisibility(View.VISIBLE);
                // A new reply adapter is built on every bind and given this row's position as it
                // is at bind time.
                rvReply.setAdapter(null);
                rvReply.setLayoutManager(new LinearLayoutManager(context));
                rvReply.setNestedScrollingEnabled(false);
                DynamicReplyAdapter replyAdapter = new DynamicReplyAdapter(context);
                rvReply.setAdapter(replyAdapter);
                replyAdapter.addAll(replyList);
                replyAdapter.setParentPos(getLayoutPosition());
                // The reply listener is copied into the child adapter at bind time, unlike the row
                // listeners that are read when tapped.
                replyAdapter.setiClickListener(iReplyClickListener);
                replyAdapter.setContentClickListener(new DynamicReplyAdapter.ContentClickListener() {
                    @Override
                    public void OnContentClick(Comment comment) {
                        // Forwards a tapped reply together with its parent post to the content
                        // listener, if one is set; delete taps on replies do nothing here.
                        if (contentlistener != null) {
                            contentlistener.onContentClick(data, comment);
                        }
                    }

                    @Override
                    public void OnDeleteClick(Comment comment) {

                    }
                });
            } else {
                // Rows without replies hide the reply list.
                rvReply.setVisibility(View.GONE);
            }

            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps the post with the tapped view's id as action, so one listener can tell
                    // header, post area and media area apart.
                    if (iClickListener != null) {
                        IAdapterEntity<NearDynamic> entity = new IAdapterEntity<>();
                        entity.setT(data);
                        entity.setAction(view.getId());
                        iClickListener.onClick(entity, getLayoutPosition());
                    }
                }
            });

            layout_near.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        IAdapterEntity<NearDynamic> entity = new IAdapterEntity<>();
                        entity.setT(data);
                        entity.setAction(view.getId());
                        iClickListener.onClick(entity, getLayoutPosition());
                    }
                }
            });
            layout_imageAndMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        IAdapterEntity<NearDynamic> entity = new IAdapterEntity<>();
                        entity.setT(data);
                        entity.setAction(view.getId());
                        iClickListener.onClick(entity, getLayoutPosition());
                    }
                }
            });
            tv_loveCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iLoveClickListener != null) {
                        // Like, star, message and delete taps pass the post and its layout
                        // position, read at the moment of the tap.
                        iLoveClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
            layout_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iStarClickListener != null) {
                        iStarClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
            tv_msgCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iMsgClickListener != null) {
                        iMsgClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });

            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iDelClickListener != null) {
                        iDelClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
            iv_pingbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pingbiClickListener != null) {
                        pingbiClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
            tv_pingbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pingbiClickListener != null) {
                        pingbiClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
            // The photo strip scrolls horizontally and is rebuilt from the post's photos on every
            // bind.
            rv_photos.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            PhotoRecycleAdapter adapter = new PhotoRecycleAdapter(data.getPhotos(), context);
            rv_photos.setAdapter(adapter);
        }
    }

    /**
     * Hides the badge, then shows it at the first PushBean whose id equals the post id; a null
     * list leaves it hidden.
     */
    private void showPushTip(RoundCornerTextView tv_newCommentCount, NearDynamic data) {
        tv_newCommentCount.setVisibility(View.GONE);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(data.getId())) {
                    tv_newCommentCount.setVisibility(View.VISIBLE);

                    return;
                }
            }
        }

    }

    public void setiClickListener(IClickListener<IAdapterEntity<NearDynamic>> iClickListener) {
        this.iClickListener = iClickListener;
    }

    /**
     * Handed to each image grid adapter during binding, so rows bound before this call keep their
     * previous listener until rebound.
     */
    public void setiPhotoListener(IClickListener<PhotosPersonnalBean> iPhotoListener) {
        this.iPhotoListener = iPhotoListener;
    }


    public void setiLoveClickListener(IClickListener<NearDynamic> iLoveClickListener) {
        this.iLoveClickListener = iLoveClickListener;
    }

    public void setiStarClickListener(IClickListener<NearDynamic> iStarClickListener) {
        this.iStarClickListener = iStarClickListener;
    }


    public void setiMsgClickListener(IClickListener<NearDynamic> iMsgClickListener) {
        this.iMsgClickListener = iMsgClickListener;
    }

    public void setiDelClickListener(IClickListener<NearDynamic> iDelClickListener) {
        this.iDelClickListener = iDelClickListener;
    }

    /**
     * Sets the listener shared by iv_pingbi and tv_pingbi in every post row.
     */
    public void setiPinbiClickListener(IClickListener<NearDynamic> pingbiClickListener) {
        this.pingbiClickListener = pingbiClickListener;
    }

    /**
     * Ad row: one image loaded from getImg, whose taps go through the same listener as post rows
     * with iv_ad's id as action.
     */
    class AdHolder extends BaseViewHolder<NearDynamic> {
        @BindView(R.id.iv_ad)
        ImageView iv_ad;

        public AdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final NearDynamic data) {
            // Uses the same error drawable and corner rounding as the post avatar.
            Glide.with(context).load(data.getImg()).apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0))).into(iv_ad);
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClickListener != null) {
                        IAdapterEntity<NearDynamic> entity = new IAdapterEntity<>();
                        entity.setT(data);
                        entity.setAction(view.getId());
                        iClickListener.onClick(entity, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Passed into each row's reply adapter during binding, so it only reaches rows bound after it
     * is set.
     */
    public void setiReplyClickListener(IClickListener<IAdapterEntity<Comment>> iReplyClickListener) {
        this.iReplyClickListener = iReplyClickListener;
    }

    /**
     * 设置点击评论内容的监听器
     */
    public void setContentListener(ContentListener listener) {
        // Read when a reply is tapped, so it takes effect for rows already on screen.
        contentlistener = listener;
    }


    /**
     * Receives the post that owns the tapped reply together with that reply.
     */
    public interface ContentListener {
        void onContentClick(NearDynamic dynamicBean, Comment comment);
    }

    public void setphoneClickListener(IClickListener<String> phoneListener) {
        this.phoneListener = phoneListener;
    }
}
