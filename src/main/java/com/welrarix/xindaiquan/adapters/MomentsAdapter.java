/*
 * Shows a feed of moments (NearDynamic items) in a RecyclerView, one item_moments row per item.
 * onCreateBaseViewHolder inflates a row and wraps it in a Holder, whose view fields ButterKnife
 * fills. setData then copies the item's author, tags, text, media, counts and star and like states
 * into those views and attaches click handlers. The adapter keeps a set of optional callbacks
 * given through its setters; the row handlers read them only when tapped and do nothing if they
 * are null. The logged-in member, read once in the constructor, decides whether a row shows its
 * delete action.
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
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.beans.PhotosPersonnalBean;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.views.PopFravorite;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.refrushRecyclerView.BaseViewHolder;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MomentsAdapter extends RecyclerAdapter<NearDynamic> {


    /**
     * Used for inflation, Glide loads, drawables and layout managers. The long-press popup also
     * casts it to BaseActivity, so the adapter must be built with such a context.
     */
    private Context context;

    /**
     * Optional row callbacks. Each receives the moment and the row's layout position at tap time;
     * a null callback makes its tap a no-op.
     */
    private IClickListener<NearDynamic> iLoveClickListener;
    private IClickListener<NearDynamic> iStarClickListener;
    private IClickListener<NearDynamic> iMsgClickListener;
    /**
     * Unlike the others, this one is handed to each row's inner photo adapter during binding, so
     * changing it later reaches only rows bound after the change.
     */
    private IClickListener<PhotosPersonnalBean> iPhotoClickListener;
    private IClickListener<IAdapterEntity<Comment>> iReplyClickListener;
    private IClickListener<NearDynamic> iLongClickListener;
    private IClickListener<NearDynamic> iHeaderClickListener;

    private ContentListener contentlistener;
    private IClickListener<NearDynamic> rootViewClickListener;
    /**
     * Receives the moment's text content rather than the item when the text body is tapped.
     */
    private IClickListener<String> phoneListener;

    /**
     * Read once at construction. Its id is compared with each moment's memberid to show or hide
     * the delete action.
     */
    private Member self;

    /**
     * Callback taking a moment together with one of its comments.
     */
    public interface ContentListener {
        void onContentClick(NearDynamic item, Comment comment);
    }

    public MomentsAdapter(Context context) {
        super(context);
        this.context = context;
        this.self = MemberManager.getMember(context);
    }

    /**
     * Fired by a row's delete action, which setData shows only on the member's own moments.
     */
    private IClickListener<NearDynamic> iDelClickListener;

    public void setphoneClickListener(IClickListener<String> phoneListener) {
        this.phoneListener = phoneListener;
    }

    public void setiDelClickListener(IClickListener<NearDynamic> iDelClickListener) {
        this.iDelClickListener = iDelClickListener;
    }

    public void setiMsgClickListener(IClickListener<NearDynamic> iMsgClickListener) {
        this.iMsgClickListener = iMsgClickListener;
    }

    public void setiStarClickListener(IClickListener<NearDynamic> iStarClickListener) {
        this.iStarClickListener = iStarClickListener;
    }

    public void setiLoveClickListener(IClickListener<NearDynamic> iLoveClickListener) {
        this.iLoveClickListener = iLoveClickListener;
    }

    public void setiPhotoClickListener(IClickListener<PhotosPersonnalBean> iPhotoClickListener) {
        this.iPhotoClickListener = iPhotoClickListener;
    }

    public void setiReplyClickListener(IClickListener<IAdapterEntity<Comment>> iReplyClickListener) {
        this.iReplyClickListener = iReplyClickListener;
    }

    public void setiLongClickListener(IClickListener<NearDynamic> iLongClickListener) {
        this.iLongClickListener = iLongClickListener;
    }

    public void setiHeaderClickListener(IClickListener<NearDynamic> iHeaderClickListener) {
        this.iHeaderClickListener = iHeaderClickListener;
    }

    public void setContentListener(ContentListener contentlistener) {
        this.contentlistener = contentlistener;
    }

    public void setRootViewClickListener(IClickListener<NearDynamic> rootViewClickListener) {
        this.rootViewClickListener = rootViewClickListener;
    }

    @Override
    public BaseViewHolder<NearDynamic> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_moments, parent, false);
        return new Holder(view);
    }

    /**
     * Row holder. Its annotated fields must stay non-private so the generated binding class can
     * assign them.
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

        @BindView(R.id.rv_imgs)
        RecyclerView rvImgs;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.viewLine)
        View viewLine;

        @BindView(R.id.tv_msgCount)
        TextView tvMsgCount;
        @BindView(R.id.tv_loveCount)
        TextView tvLoveCount;

        @BindView(R.id.rv_reply)
        RecyclerView rvReply;

        @BindView(R.id.layout_msg)
        LinearLayout layout_msg;

        @BindView(R.id.layout_star)
        LinearLayout layout_star;

        @BindView(R.id.iv_star)
        ImageView iv_star;

        @BindView(R.id.tv_starCount)
        TextView tv_starCount;

        @BindView(R.id.tv_del)
        TextView tv_del;

        @BindView(R.id.rv_photos)
        RecyclerView rv_photos;

        /**
         * Whole row view, kept so a tap anywhere outside the child handlers reaches
         * rootViewClickListener.
         */
        View rootView;

        public Holder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            // Fills every annotated field; a missing or mistyped view in item_moments fails here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final NearDynamic data) {

            // Avatar with corners rounded by radius 8 and margin 0. The header drawable appears if
            // the load fails.
            Glide.with(context).load(data.getProfilephoto()).apply(new RequestOptions().transform(new RoundedCornersTransformation(8, 0)).error(R.drawable.header)).into(ivHeader);
            tvName.setText(data.getNickname());

            // Example: self id "42" and memberid "42" show delete; any other id hides it. Both
            // branches set visibility because recycled holders keep the last row's state.
            if (self.getId().equals(data.getMemberid())) {
                tv_del.setVisibility(View.VISIBLE);
            } else {
                tv_del.setVisibility(View.GONE);
            }

            // Each tag is hidden when its text is null or empty (TextUtils.isEmpty) and shown with
            // that text otherwise.
            String profession = data.getProfession();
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


            // Text body follows the same rule: hidden when empty, else shown with the content.
            if (TextUtils.isEmpty(data.getContent())) {
                tvInfo.setVisibility(View.GONE);
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(data.getContent());
            }


            // Media type: "1" is text only, "2" an image grid, "3" a single video. For any other
            // value no branch runs, so the media list keeps whatever this recycled holder last
            // showed.
            if ("1".equals(data.getType())) {
                rvImgs.setVisibility(View.GONE);
            } else if ("2".equals(data.getType())) {
                if (data.getImgs() != null && data.getImgs().size() > 0) {
                    rvImgs.setVisibility(View.VISIBLE);
                    // Drops the previous row's grid adapter before the layout manager and new
                    // adapter are set.
                    rvImgs.setAdapter(null);
                    // Column count is the image count capped at 3. Example: 2 images give 2
                    // columns; 5 images give 3 columns over two rows.
                    if (data.getImgs().size() < 3) {
                        rvImgs.setLayoutManager(new GridLayoutManager(context, data.getImgs().size()));
                    } else {
                        rvImgs.setLayoutManager(new GridLayoutManager(context, 3));
                    }
                    // Keeps the inner grid out of nested scrolling with the outer feed list.
                    rvImgs.setNestedScrollingEnabled(false);
                    PhotosPersonnalAdapter adapter = new PhotosPersonnalAdapter(context);
                    adapter.setBig(true);
                    rvImgs.setAdapter(adapter);

                    // Every bean carries the full image list and the moment id, so the photo
                    // callback can tell which moment a tapped image came from and reach its
                    // siblings.
                    List<PhotosPersonnalBean> list = new ArrayList<>();
                    if (data.getImgs() != null) {
                        for (int i = 0; i < data.getImgs().size(); i++) {
                            PhotosPersonnalBean bean = new PhotosPersonnalBean();
                            bean.setType("2");
                            bean.setUrl(data.getImgs().get(i));
                            bean.setParentImgs(data.getImgs());
                            bean.setDynamicId(data.getId());
                            list.add(bean);
                        }
                    }
                    adapter.setList(list);
                    adapter.setiClickListener(iPhotoClickListener);
                } else {
                    rvImgs.setVisibility(View.GONE);
                    rvImgs.setAdapter(null);
                }
            } else if ("3".equals(data.getType())) {
                // A video becomes one bean whose parent list holds only the video URL. With one
                // item, the span computed below is always 1.
                rvImgs.setVisibility(View.VISIBLE);
                rvImgs.setAdapter(null);
                List<PhotosPersonnalBean> list = new ArrayList<>();
                PhotosPersonnalBean bean = new PhotosPersonnalBean();
                bean.setType("3");
                bean.setUrl(data.getVideo());
                bean.setDynamicId(data.getId());
                List<String> imgs = new ArrayList<>();
                imgs.add(data.getVideo());
                bean.setParentImgs(imgs);
                list.add(bean);
                if (list.size() < 3) {
                    rvImgs.setLayoutManager(new GridLayoutManager(context, list.size()));
                } else {
                    rvImgs.setLayoutManager(new GridLayoutManager(context, 3));
                }

                rvImgs.setNestedScrollingEnabled(false);
                PhotosPersonnalAdapter adapter = new PhotosPersonnalAdapter(context);
                adapter.setBig(true);
                rvImgs.setAdapter(adapter);
                adapter.setList(list);
                adapter.setiClickListener(iPhotoClickListener);
            }
            tvTime.setText(data.getTime());
            tvMsgCount.setText(data.getCommentnum());
            tvLoveCount.setText(data.getThumbnum());
            // The collection count passes through CommonUtils.parseInt and back to text.
            // Concatenating "" makes the call use setText(CharSequence) and not the int
            // resource-id overload.
            tv_starCount.setText(CommonUtils.parseInt(data.getCollection_count()) + "");

            // "1" means collected and shows the filled star; any other value, null included, shows
            // the normal star. Likes follow the same rule below.
            if ("1".equals(data.getIs_collection())) {
                tv_starCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.star_enable), null, null, null);
            } else {
                tv_starCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.star_normal), null, null, null);
            }

            if ("1".equals(data.getIs_praise())) {
                tvLoveCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.love_red), null, null, null);
            } else {
                tvLoveCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.love_normal), null, null, null);
            }

            // The divider is shown when the moment has comments and otherwise made INVISIBLE, so
            // it keeps its space. The reply list is hidden in both cases.
            List<Comment> moment_comment = data.getMoment_comment();
            if (moment_comment != null && moment_comment.size() > 0) {
                viewLine.setVisibility(View.VISIBLE);
                rvReply.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.INVISIBLE);
                rvReply.setVisibility(View.GONE);
            }


            // Long-pressing the text greys its background and opens a popup anchored to it;
            // choosing an entry restores white.
            tvInfo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tvInfo.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_c8));
                    PopFravorite fravorite = new PopFravorite((BaseActivity) context, tvInfo);
                    fravorite.setiClickListener(new IClickListener<Integer>() {
                        @Override
                        public void onClick(Integer o, int position) {
                            tvInfo.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                            // Only the popup's first entry (position 0) is forwarded to
                            // iLongClickListener.
                            if (position == 0) {
                                if (iLongClickListener != null) {
                                    iLongClickListener.onClick(data, getLayoutPosition());
                                }
                            }
                        }
                    });
                    fravorite.show();
                    // Returning true consumes the long press, so the plain click handler on the
                    // same view does not also fire.
                    return true;
                }
            });

            // A plain tap on the text passes the raw content string, not the moment, to
            // phoneListener.
            tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneListener != null) {
                        phoneListener.onClick(data.getContent(), getLayoutPosition());

                    }
                }
            });


            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iHeaderClickListener != null) {
                        iHeaderClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });

            tvLoveCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iLoveClickListener != null) {
                        iLoveClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });

            layout_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iStarClickListener != null) {
                        iStarClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });


            layout_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iMsgClickListener != null) {
                        iMsgClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });

            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iDelClickListener != null) {
                        iDelClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });

            // Horizontal strip of the moment's photos, laid out in a single row.
            rv_photos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // A new adapter is built on every bind from data.getPhotos(), so the strip always
            // reflects the current item.
            PhotoRecycleAdapter adapter = new PhotoRecycleAdapter(data.getPhotos(), context);

            rv_photos.setAdapter(adapter);


            // Handlers capture this bind's data but take getLayoutPosition at click time, so the
            // position reported is the row's current one.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rootViewClickListener != null) {
                        rootViewClickListener.onClick(data, getLayoutPosition());
                    }
                }
            });
        }


    }


}
