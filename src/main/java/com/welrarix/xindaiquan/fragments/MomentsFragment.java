/*
 * Shows the signed-in member's own moments as a paged, pull-to-refresh list whose header holds a
 * cover image and an unread-comment banner. created() sets up the adapter, the title bar that
 * fades in with scrolling, and all row callbacks, then loads the header and page 0. requestDatas()
 * runs again with page reset to 0 on pull-to-refresh, on several broadcast actions, and in
 * onResume after the user returns from screens that can change the feed. Praise, collect, delete
 * and comment actions call the Api and then update the in-memory NearDynamic or Comment and notify
 * the adapter instead of reloading. A comment tap stores dynamic, Replycomment and monmentId and
 * slides the bottom ChatBordView in; onSendReplly posts using those fields, and both it and
 * setShowReply clear them again.
 */
package com.welrarix.xindaiquan.fragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.DynamicDetailsActivity;
import com.welrarix.xindaiquan.activitys.NoReadListActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.activitys.PhotosActivity;
import com.welrarix.xindaiquan.activitys.Publish2MomentsActivity;
import com.welrarix.xindaiquan.activitys.UpLoadPicActivity;
import com.welrarix.xindaiquan.activitys.VideoActivity;
import com.welrarix.xindaiquan.adapters.MomentsAdapter;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.beans.NotRedComment;
import com.welrarix.xindaiquan.beans.Photo;
import com.welrarix.xindaiquan.beans.PhotosPersonnalBean;
import com.welrarix.xindaiquan.chatkeyboard.keyboard.ChatBordView;
import com.welrarix.xindaiquan.funinterfaces.FragmentPopListener;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IReplyListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.dialogs.TakePhone;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 朋友圈
 */
public class MomentsFragment extends BaseFragment implements ChatBordView.ISendReply{
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.empty_view)
    View empty_view;

    /**
     * These header views are not bound by ButterKnife because they live in the separately inflated
     * header layout; getheader() assigns them, so they stay null until created() has called it.
     */
    View ll_mesaageCount;
    ImageView iv_readCount;
    TextView tv_mesaageCount;
    ImageView ivBg;

    @BindView(R.id.chatBord)
    ChatBordView chatBord;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.parentview)
    View parentview;

    /**
     * Zero-based page index sent to myMonmet. A value of 0 replaces the adapter contents and any
     * higher value appends to them.
     */
    private int page = 0;
    /**
     * Request code for the cover picker started in getheader(), matched in onActivityResult.
     */
    private final int BG = 105;

    private MomentsAdapter adapter;


    /**
     * 需要回复的评论
     */
    Comment Replycomment;
    /**
     * Moment that the pending reply belongs to. The reply-opening code sets it, and onSendReplly
     * reads it on success to append the new comment and bump the comment count.
     */
    private NearDynamic dynamic;
    //是否显示回复
    private boolean isShowReply;
    /**
     * Running sum of negated dy values since the last reset. It goes negative as the list scrolls
     * toward later items, and only its magnitude drives the title fade.
     */
    private int scrollY;
    /**
     * Measured header height, used as the scroll distance over which the title bar goes fully
     * opaque; it is 0 until the header has been laid out.
     */
    private int viewHeight;
    /**
     * Host context cast in created(); it stays null if the host does not implement IReplyListener.
     * In that case the reply-opening code never sets isShowReply and never animates the bar in.
     */
    private IReplyListener iReplyListener;
    /**
     * Host activity cast in onAttach; it is told after each page-0 load so it can update its
     * moment count.
     */
    private FragmentPopListener fragmentPopListener;
    public MomentsFragment(){}



    /**
     * The cast exception is swallowed, so a host without FragmentPopListener just leaves the field
     * null, and every use checks for null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            fragmentPopListener = (FragmentPopListener) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public void created(View view) {

        // The bar starts hidden. After layout it is pushed down by its own height so it sits
        // off-screen, which is the start value the slide-in animations use.
        layout_bottom.setVisibility(View.GONE);
        layout_bottom.post(new Runnable() {
            @Override
            public void run() {
                layout_bottom.setTranslationY(layout_bottom.getMeasuredHeight());
            }
        });
        try {
            // Same optional-interface pattern as onAttach: a failed cast leaves iReplyListener
            // null.
            iReplyListener = (IReplyListener) context;
        } catch (Exception e) {

        }

        adapter = new MomentsAdapter(context);
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setAdapter(adapter);
        // A refresh sends the list back to the top, so scrollY and the title bar are reset to the
        // transparent, white-text state before page 0 is reloaded.
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {

                scrollY = 0;
                layoutTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                tvNavTitle.setTextColor(Color.argb(255, 255, 255, 255));
                ivNavRight.setImageResource(R.drawable.eidt);
                ivNavRight.setColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN);

                page = 0;
                requestDatas();
            }
        });
        refreshLayout.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // page is increased before the request. If that request fails, onRequestError
                // disables further load-more instead of retrying.
                page++;
                requestDatas();
            }
        });
        // The header is measured once after layout. onScrolled reads the height again while
        // viewHeight is still 0, in case scrolling happens before this post runs.
        final View headerView = getheader();
        headerView.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = headerView.getMeasuredHeight();
            }
        });
        adapter.setHeader(headerView);
        refreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(viewHeight == 0) {
                    viewHeight = headerView.getMeasuredHeight();
                }

                // dy is positive when the content moves toward later items, so scrolling down
                // makes scrollY more negative.
                scrollY = scrollY - dy;

                // Worked example: with a 400px header and 200px scrolled down, scrollY is -200,
                // scale is 0.5 and alpha is 127, giving a half-white bar with half-opaque dark
                // text and icon. Beyond 400px the scale is clamped to 1, giving alpha 255.
                float scale = Math.abs(scrollY*1F/viewHeight);

                if(scale > 0.0F) {
                    int alpha = (int) ((scale > 1.0F ? 1.0F : scale) * 255);
                    alpha = alpha >= 255 ? 255 : alpha;

                    layoutTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    tvNavTitle.setTextColor(Color.argb(alpha, 36, 37, 61));
                    ivNavRight.setColorFilter(Color.argb(alpha, 36, 37, 61), PorterDuff.Mode.SRC_IN);

                } else {

                    // A scale of 0 means the list is back at its start offset, so the transparent
                    // bar with a white title and icon is restored, and scrollY is zeroed so it
                    // cannot drift.
                    scrollY = 0;
                    layoutTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    tvNavTitle.setTextColor(Color.argb(255, 255, 255, 255));
                    ivNavRight.setImageResource(R.drawable.eidt);
                    ivNavRight.setColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN);
                }
            }
        });
        initClick(view);
        requestHeaderDatas();
        requestDatas();
        // The send button of the chat board calls back into onSendReplly.
        chatBord.setiSendReply(this);
        // Tapping the empty area closes an open reply bar and tells the host that the reply input
        // is gone.
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isShowReply) {
                    isShowReply = false;
                    setShowReply(isShowReply);
                    if (iReplyListener != null) {
                        iReplyListener.onShowReply(isShowReply);
                    }
                }

            }
        });
        // Setting a click listener makes the chat board clickable, so taps inside it are consumed
        // there and do not reach views underneath, such as empty_view.
        chatBord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);

        // Refresh, publish and delete actions all reload page 0. The top-refresh action reloads
        // only the header cover.
        if ("ACTION_MY_MOMOENT_REFRESH".equals(action)) {
            page = 0;
            requestDatas();

        } else if ("ACTION_PUBLISH_MOMOENT".equals(action)) {

            page = 0;
            requestDatas();
        } else if ("ACTION_MY_MOMOENT_TOP_REFRESH".equals(action)) {
            requestHeaderDatas();
        } else if ("ACTION_DEL_DYNAMIC".equals(action)) {
            page = 0;
            requestDatas();
        }
    }

    /**
     * Set when leaving for a screen that can change this feed (details, unread list); onResume
     * then reloads page 0 once and clears the flag.
     */
    private boolean isResumeRefresh = false;
    /**
     * Id of the moment the pending reply is posted to; an empty string when no reply is open.
     */
    private String monmentId = "";

    /**
     * The view parameter is the fragment root; the comment-content handler uses it to find
     * parentview, which anchors the TakePhone dialog.
     */
    private void initClick(final View view) {

        adapter.setiHeaderClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(NearDynamic dynamic, int i) {
                Intent intent = new Intent(context, PersonnelMainActivity.class);
                intent.putExtra("MEMBER_ID", dynamic.getMemberid());
                startActivity(intent);
            }
        });
        // A long press saves the moment's text through favoriteText and only shows the server
        // message; no list state changes.
        adapter.setiLongClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(NearDynamic dynamic, int i) {

                api.favoriteText(dynamic.getId(), dynamic.getContent(), new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String s) {

                        ToastUtil.showShort(context, s);
                    }
                });
            }
        });
        adapter.setRootViewClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(NearDynamic dynamic, int i) {
                Intent intent = new Intent(context, DynamicDetailsActivity.class);
                intent.putExtra("DYNAMIC_ID", dynamic.getId());
                startActivity(intent);
                isResumeRefresh = true;
            }
        });
        this.adapter.setphoneClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String content, int i) {

                // The digit runs are extracted only when CALL_PHONE is already granted. Otherwise
                // the permission is requested and this tap does nothing.
                if (checkReadPermission(100)) {
                    List<String> phones = getNumbers(content);
                    if (phones.size() > 0) {
                        new TakePhone(getActivity(), parentview).show(phones);
                    }
                }

            }
        });
        adapter.setiPhotoClickListener(new IClickListener<PhotosPersonnalBean>() {
            @Override
            public void onClick(PhotosPersonnalBean data, int i) {

                // Type "2" opens the gallery at the tapped index i over the moment's image list.
                // Type "3" treats the first list entry as the video URL. Any other type is
                // ignored.
                if ("2".equals(data.getType())) {

                    Intent intent = new Intent(context, PhotosActivity.class);
                    intent.putExtra("CURRENTPOSITION", i);
                    intent.putExtra("DYNAMIC_ID", data.getDynamicId());
                    intent.putStringArrayListExtra("IMAGES", (ArrayList<String>) data.getParentImgs());
                    startActivity(intent);

                } else if ("3".equals(data.getType())) {

                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("VIDEO_URL", data.getParentImgs().get(0));
                    intent.putExtra("DYNAMIC_ID", data.getDynamicId());
                    startActivity(intent);
                }

            }
        });
        this.adapter.setiReplyClickListener(new IClickListener<IAdapterEntity<Comment>>() {
            @Override
            public void onClick(final IAdapterEntity<Comment> adapterEntity, final int positon) {
                // The entity's action is the id of the view tapped inside the comment row:
                // layout_near opens the commenter's profile, and iv_love toggles praise on that
                // comment.
                final Comment comment = adapterEntity.getT();

                int action = adapterEntity.getAction();
                if (action == R.id.layout_near) {
                    Intent intent = new Intent(context, PersonnelMainActivity.class);
                    intent.putExtra("MEMBER_ID", comment.getMemberid());
                    startActivity(intent);
                } else if (action == R.id.iv_love) {


                    // "1" asks the server to praise and "2" to cancel, chosen from the current
                    // is_praise value. For example, is_praise "1" with thumbnum "5" sends "2", and
                    // on success the comment becomes "2" with a count of "4".
                    String val = "1";
                    if ("1".equals(comment.getIs_praise())) {
                        val = "2";
                    }
                    final String finalVal = val;
                    // Local state changes only inside the success callback; finalVal fixes which
                    // direction was requested.
                    api.loveMonmentsReply(comment.getId(), val, new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String s) {

                            if ("1".equals(finalVal)) {
                                comment.setIs_praise("1");
                                comment.setThumbnum(CommonUtils.parseInt(comment.getThumbnum()) + 1 + "");

                            } else {

                                comment.setIs_praise("2");
                                comment.setThumbnum(CommonUtils.parseInt(comment.getThumbnum()) - 1 + "");
                            }

                            ToastUtil.showShort(context, s);

                            adapter.notifyItemChanged(positon);

                        }
                    });
                }

            }
        });
        adapter.setiLoveClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(final NearDynamic nearDynamic, final int positon) {

                // Praise on a moment uses the same "1"/"2" toggle, and also keeps the moment's
                // list of praising members in step, so the row can redraw without a reload.
                String val = "1";
                if ("1".equals(nearDynamic.getIs_praise())) {
                    val = "2";
                }
                final String finalVal = val;
                api.loveMonments(nearDynamic.getId(), val, new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String s) {

                        if ("1".equals(finalVal)) {
                            nearDynamic.setIs_praise("1");
                            nearDynamic.setThumbnum(CommonUtils.parseInt(nearDynamic.getThumbnum()) + 1 + "");

                            Member member = MemberManager.getMember(getActivity());
                            Photo p = new Photo();
                            p.setMember_id(member.getId());
                            p.setMember_name(member.getNickname());
                            // The current member is added as a Photo entry, with the host prefix
                            // removed from the profile photo so it matches the form the list
                            // already holds.
                            p.setMember_profile_photo(member.getProfilephoto().replace("http://img.example", "").trim());
                            nearDynamic.getPhotos().add(p);
                        } else {

                            nearDynamic.setIs_praise("2");
                            nearDynamic.setThumbnum(CommonUtils.parseInt(nearDynamic.getThumbnum()) - 1 + "");
                            Member member = MemberManager.getMember(getActivity());
                            // Only the first entry with the current member's id is removed. The
                            // break leaves the loop right after the remove, so the iterator never
                            // advances over the changed list.
                            for (Photo p : nearDynamic.getPhotos()) {
                                if (p.getMember_id().equals(member.getId())) {
                                    nearDynamic.getPhotos().remove(p);
                                    break;
                                }
                            }
                        }


                        adapter.notifyItemChanged(positon);

                        ToastUtil.showShort(context, s);

                    }
                });
            }
        });
        adapter.setiStarClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(final NearDynamic nearDynamic, final int positon) {
                // An is_collection value of "1" means already collected. Each branch flips the
                // flag, moves collection_count by one and sets MemoryData's favorites to null
                // after the server call succeeds.
                if ("1".equals(nearDynamic.getIs_collection())) {

                    api.cancelFavoriteAll(nearDynamic.getId(), new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String s) {

                            MemoryData.newInstance().setFavorites(getContext(), null);
                            nearDynamic.setIs_collection("2");
                            nearDynamic.setCollection_count(CommonUtils.parseInt(nearDynamic.getCollection_count()) - 1+"");

                            ToastUtil.showShort(context, s);

                            adapter.notifyItemChanged(positon);


                        }
                    });

                } else {

                    api.favoriteAll(nearDynamic.getId(), new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String s) {

                            MemoryData.newInstance().setFavorites(getContext(), null);
                            nearDynamic.setIs_collection("1");
                            nearDynamic.setCollection_count(CommonUtils.parseInt(nearDynamic.getCollection_count()) +1+"");
                            ToastUtil.showShort(context, s);
                            adapter.notifyItemChanged(positon);

                        }
                    });
                }
            }
        });
        adapter.setiMsgClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(NearDynamic dynamic, int i) {
                // The comment icon opens the same details screen as a row tap and flags a page-0
                // reload on return.
                Intent intent = new Intent(context, DynamicDetailsActivity.class);
                intent.putExtra("DYNAMIC_ID", dynamic.getId());
                startActivity(intent);
                isResumeRefresh = true;
            }
        });
        adapter.setContentListener(new MomentsAdapter.ContentListener() {
            @Override
            public void onContentClick(final NearDynamic nearDynamic, final Comment comment) {

                // checkReadPermission is evaluated only when the comment text contains digits,
                // because of the short-circuit, so plain comments never trigger a permission
                // request. With digits and the permission granted, the phone dialog offers the
                // numbers plus a reply choice.
                List<String> phones = getNumbers(comment.getContent());
                if (phones.size() > 0 && checkReadPermission(100)) {
                    new TakePhone(getActivity(), view.findViewById(R.id.parentview)).show(phones, new TakePhone.HuiFu() {
                        @Override
                        public void setHuifuClick() {

                            // Replying to one's own comment is ignored, and so is a second open
                            // while the bar is already showing.
                            Member member = MemberManager.getMember(getActivity());
                            if(member.getId().equals(comment.getMemberid())) {
                                return;
                            }

                            if(isShowReply) {
                                return;
                            }
                            layout_bottom.setVisibility(View.VISIBLE);
                            dynamic = nearDynamic;
                            Replycomment = comment;
                            monmentId = nearDynamic.getId();
                            chatBord.setHint("回复:" + comment.getMember_name());
                            if(iReplyListener != null) {
                                iReplyListener.onShowReply(true);
                                isShowReply = true;

                                // This slides the bar from its off-screen offset back to 0, the
                                // reverse of the offset applied in created().
                                ObjectAnimator animator = ObjectAnimator.ofFloat(layout_bottom, "translationY", layout_bottom.getMeasuredHeight(), 0f);
                                animator.setDuration(200);
                                animator.start();
                            }
                        }
                    });
                } else {

                    // Without phone numbers or permission, the reply bar is opened directly with
                    // the same checks and steps as the dialog's reply choice.
                    Member member = MemberManager.getMember(getActivity());
                    if(member.getId().equals(comment.getMemberid())) {
                        return ;
                    }

                    if(isShowReply) {
                        return;
                    }

                    layout_bottom.setVisibility(View.VISIBLE);
                    dynamic = nearDynamic;
                    Replycomment = comment;
                    monmentId = nearDynamic.getId();
                    chatBord.setHint("回复:" + comment.getMember_name());
                    if(iReplyListener != null) {
                        iReplyListener.onShowReply(true);
                        isShowReply = true;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(layout_bottom, "translationY", layout_bottom.getMeasuredHeight(), 0f);
                        animator.setDuration(200);
                        animator.start();
                    }
                }
            }
        });

        // Deletion asks for confirmation first; on success the moment is removed from the adapter
        // locally and no page is reloaded.
        adapter.setiDelClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(final NearDynamic nearDynamic, int i) {

                new DialogWarning(context, new IWarningDialog() {
                    @Override
                    public void onConfirmListener() {
                        api.delMoment(nearDynamic.getId(), new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String s) {

                                ToastUtil.showShort(context, s);
                                adapter.remove(nearDynamic);
                            }
                        });
                    }

                    @Override
                    public void onCancelListener() {

                    }
                }).show("确定要删除吗");

            }
        });
    }


    /**
     * The argument is only stored. The slide-down, emotion-panel hide, editor clear, reset of
     * monmentId and Replycomment, and hiding of layout_bottom all run whatever its value.
     */
    public void setShowReply(boolean isShowReply) {

        this.isShowReply = isShowReply;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout_bottom, "translationY", 0f, layout_bottom.getMeasuredHeight());
        animator.setDuration(200);
        animator.start();
        chatBord.hideEmotionLayout();
        chatBord.clearEdit();
        monmentId = "";
        Replycomment = null;

        layout_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onSendReplly(String content) {
        // A null Replycomment gives an empty target member id, which is sent as is.
        final String toMemberId = Replycomment != null ? Replycomment.getMemberid() : "";

        api.pinglunMonmet(monmentId, toMemberId, content, new IBaseRequestImp<Comment>() {
            @Override
            public void onRequestSuccess(Comment comment) {

                // The server-returned comment is appended to the stored moment, creating its list
                // if it is null, and commentnum goes up by one. The whole adapter is notified
                // because the moment's position is not kept.
                List<Comment> comments = dynamic.getMoment_comment();

                if (comments == null) {
                    comments = new ArrayList<>();
                }
                comments.add(comment);

                dynamic.setMoment_comment(comments);
                dynamic.setCommentnum(CommonUtils.parseInt(dynamic.getCommentnum()) + 1 + "");

                adapter.notifyDataSetChanged();

                // The reply state is reset and the host is told the input closed, then the bar
                // slides back off-screen.
                isShowReply = false;
                if (iReplyListener != null) {
                    iReplyListener.onShowReply(false);
                }

                chatBord.hideEmotionLayout();
                chatBord.clearEdit();
                monmentId = "";
                Replycomment = null;

                ObjectAnimator animator = ObjectAnimator.ofFloat(layout_bottom, "translationY", 0f, layout_bottom.getMeasuredHeight());
                animator.setDuration(200);
                animator.start();
            }
        });

    }

    private View getheader() {
        // The header is inflated with refreshLayout supplying layout params but not attached to
        // it, because the adapter places it as the first row.
        View view = LayoutInflater.from(context).inflate(R.layout.header_moments, refreshLayout, false);
        ll_mesaageCount = view.findViewById(R.id.ll_mesaageCount);
        iv_readCount = (ImageView) view.findViewById(R.id.iv_readCount);
        tv_mesaageCount = (TextView) view.findViewById(R.id.tv_mesaageCount);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is asked to crop to the full screen width by 200dp, and its result
                // comes back in onActivityResult under BG.
                Intent intent = new Intent(context, UpLoadPicActivity.class);
                intent.putExtra("CORP_WIDTH", CommonUtils.getScreenWidth(context));
                intent.putExtra("CORP_HEIGHT", CommonUtils.dp2px(context, 200F));

                startActivityForResult(intent, BG);
            }
        });

        ll_mesaageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NoReadListActivity.class));
                // Viewing unread comments may change the banner, so the feed and unread count are
                // reloaded on return.
                isResumeRefresh = true;
            }
        });
        return view;
    }

    /**
     * Loads the cover for the signed-in member. A failed image load falls back to momentbg, and a
     * null response leaves the current image in place.
     */
    private void requestHeaderDatas() {
        Member member = MemberManager.getMember(context);
        api.personnalMonmentTop(member.getId(), new IBaseRequestImp<Member>() {
            @Override
            public void onRequestSuccess(Member member) {

                if(member != null) {
                    Glide.with(context).load(member.getCover()).apply( new RequestOptions().error(R.drawable.momentbg)).into(ivBg);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once after a flagged navigation, so ordinary resumes do not refetch.
        if (isResumeRefresh) {
            page = 0;
            requestDatas();
            isResumeRefresh = false;
        }
    }

    /**
     * Sends two independent requests: the feed page and the unread-comment summary for the header
     * banner.
     */
    private void requestDatas() {


        api.myMonmet(page, new IBaseRequestImp<List<NearDynamic>>() {
            @Override
            public void onRequestSuccess(List<NearDynamic> nearDynamics) {

                // Page 0 clears the adapter, adds any results, scrolls to the top, stops the
                // refresh spinner and notifies the host; later pages only append.
                if (page == 0) {
                    adapter.clear();
                    if(nearDynamics != null && nearDynamics.size() > 0) {
                        adapter.addAll(nearDynamics);
                        refreshLayout.getRecyclerView().scrollToPosition(0);
                    }

                    refreshLayout.dismissSwipeRefresh();

                    if(fragmentPopListener != null) {
                        fragmentPopListener.onMomentCountActive();
                    }
                } else {
                    if(nearDynamics != null && nearDynamics.size() > 0) {
                        adapter.addAll(nearDynamics);
                    }
                }

                // Fewer than 10 items is taken as the last page. For example, page 2 returning 7
                // items appends them and then disables load-more; a null response does the same.
                if (nearDynamics == null || nearDynamics.size() < 10) {
                    refreshLayout.disableNoMore();
                }


            }

            @Override
            public void onRequestError(int code, String errorMsg) {

                // A failed first page only stops the spinner; a failed later page disables
                // load-more.
                if (page == 0)
                    refreshLayout.dismissSwipeRefresh();
                else {
                    refreshLayout.disableNoMore();
                }
            }
        });

        api.showNotRedComments(new IBaseRequestImp<NotRedComment>() {

            @Override
            public void onRequestError(int code, String errorMsg) {
                super.onRequestError(code, errorMsg);
                ll_mesaageCount.setVisibility(View.GONE);
            }

            @Override
            public void onRequestSuccess(NotRedComment c) {

                try {

                    // A sum of 0 hides the banner. A null or non-numeric sum throws inside the
                    // try, which also hides it.
                    if (Integer.parseInt(c.getSum()) == 0) {

                        ll_mesaageCount.setVisibility(View.GONE);
                        return;
                    }

                    ll_mesaageCount.setVisibility(View.VISIBLE);
                    // The member photo is a relative path, so the host prefix is added before
                    // loading; it is drawn with 8px rounded corners and the header drawable on
                    // error.
                    Glide.with(context).load("http://img.example" + c.getMember_profile_photo()).apply(new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0))).into(iv_readCount);
                    tv_mesaageCount.setText(c.getSum() + "条新消息");
                } catch (Exception e) {
                    ll_mesaageCount.setVisibility(View.GONE);
                }

            }
        });

    }


    @OnClick({R.id.iv_nav_right})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_nav_right) {
            // The right title icon opens the publish screen.
            startActivity(new Intent(context, Publish2MomentsActivity.class));
        }
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }


    @Override
    public void initTitleLayout() {
        super.initTitleLayout();
        // This starting state matches the scrolled-to-top state that the scroll listener and
        // refresh action restore.
        tvNavTitle.setText("朋友圈");
        layoutTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        tvNavTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivNavBack.setVisibility(View.GONE);
        ivNavRight.setImageResource(R.drawable.eidt);
        ivNavRight.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_moments;
    }

    /**
     * Left empty because created() starts the first loads itself.
     */
    @Override
    public void loadDatas() {

    }

    /**
     * Checks CALL_PHONE. If it is not granted, it requests the permission with the given code and
     * returns false, so the caller drops the current action; the user has to tap again after
     * granting.
     */
    public boolean checkReadPermission(int requestCode) {
        boolean isGranted = false;
        int readCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);

        if ((readCheck != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * Returns every maximal run of digits in order. For example, "call 12 34-56" gives ["12",
     * "34", "56"], and text without digits gives an empty list.
     */
    private List<String> getNumbers(String content) {
        List<String> results = new ArrayList<String>();
        //用Pattern类的matcher()方法生成一个Matcher对象
        String regex = "(\\d+)";


        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        //用Matcher对象的find()方法来寻找满足正则表达式的字符串
        while (m.find()) {
            results.add(m.group(1).toString());
        }

        return results;
    }

    /**
     * A picked cover is shown at once from the compressed local path, then uploaded; the value
     * returned by the upload is sent to monmetTopBg, whose success is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == BG) && resultCode == Activity.RESULT_OK) {

            String path = data.getStringExtra("COMPRESS_PATH");

            Glide.with(this).load(path).into(ivBg);

            api.upLoad(new File(path), new IBaseRequestImp<BaseBack>() {
                @Override
                public void onRequestSuccess(BaseBack baseBack) {

                    api.monmetTopBg(baseBack.getData(), new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String s) {

                        }
                    });

                }
            });
        }
    }

    /**
     * Each fragment builds its own Api bound to its context; BaseFragment uses it through the api
     * field seen throughout this class.
     */
    @Override
    public Api onApiCreate() {
        return new Api(context);
    }
}
