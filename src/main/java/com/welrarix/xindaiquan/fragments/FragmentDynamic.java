/*
 * Shows a paged feed of nearby posts and handles what the user does on each row: liking,
 * favouriting, blocking a poster, opening details, media or profiles, and replying to comments.
 * Loading starts with loadData, which gets a location fix, stores longitude and latitude, and
 * calls requestDatas; page 0 replaces the list and higher pages append to it. Reply state is
 * spread over dynamic, monmentId, Replycomment and isShowReply. A comment tap sets these fields,
 * onSendReplly reads them, and setShowReply or a successful send clears them. Stored push records
 * mark posts with new comments; opening a post deletes its records, and broadcasts can reload
 * either the feed or just those records.
 */
package com.welrarix.xindaiquan.fragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BannerDetailsActivity;
import com.welrarix.xindaiquan.activitys.CerActivity;
import com.welrarix.xindaiquan.activitys.CerResultActivity;
import com.welrarix.xindaiquan.activitys.DynamicDetailsActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.activitys.PhotosActivity;
import com.welrarix.xindaiquan.activitys.VideoActivity;
import com.welrarix.xindaiquan.activitys.Vip2Activity;
import com.welrarix.xindaiquan.adapters.NearDynamicAdapter;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.beans.Photo;
import com.welrarix.xindaiquan.beans.PhotosPersonnalBean;
import com.welrarix.xindaiquan.beans.PushBean;
import com.welrarix.xindaiquan.beans.PushBeanDao;
import com.welrarix.xindaiquan.chatkeyboard.keyboard.ChatBordView;
import com.welrarix.xindaiquan.funinterfaces.FragmentPopListener;
import com.welrarix.xindaiquan.funinterfaces.FragmentScrollTopListener;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IReplyListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.managers.LocManager;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.managers.greendao.dao.PushDaoManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.dialogs.TakePhone;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bound views come from R.layout.fragment_near. Posts in onSendReplly go through the
 * ChatBordView.ISendReply callback, which created registers on chatBord.
 */
public class FragmentDynamic extends BaseFragment implements ChatBordView.ISendReply {
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshView;
    @BindView(R.id.chatBord)
    ChatBordView chatBord;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.empty_view)
    View empty_view;
    /**
     * These three listeners stay null when the host activity does not implement the interface, so
     * every use checks for null first.
     */
    private FragmentPopListener fragmentPopListener;
    private IReplyListener iReplyListener; //评论回调
    private FragmentScrollTopListener fragmentScrollTopListener;
    /**
     * Zero-based page index. A pull-to-refresh, a broadcast or a block resets it to 0, and
     * load-more increments it before fetching.
     */
    private int page = 0;
    private PushBeanDao pushBeanDao;
    private NearDynamicAdapter adapter;
    /**
     * The post currently being replied to. onSendReplly appends the new comment to it, so it must
     * be set before a send succeeds.
     */
    private NearDynamic dynamic;
    boolean isResumeRefresh = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each cast has its own try, so a ClassCastException for one interface does not stop the
        // other two from being assigned.
        try {
            fragmentPopListener = (FragmentPopListener) activity;
        } catch (Exception e) {

        }
        try {
            iReplyListener = (IReplyListener) activity;
        } catch (Exception e) {

        }
        try {
            fragmentScrollTopListener = (FragmentScrollTopListener) activity;
        } catch (Exception e) {

        }
    }

    /**
     * True while the reply panel is raised; a tap on empty_view uses it to decide whether to close
     * the panel.
     */
    private boolean isShowReply;

    @Override
    public void created(View view) {
        chatBord.setiSendReply(this);
        // The panel starts hidden. The posted Runnable runs after layout, when the measured height
        // is known, and moves the panel down by its own height so the later animation can slide it
        // up from there to 0.
        layout_bottom.setVisibility(View.GONE);
        layout_bottom.post(new Runnable() {
            @Override
            public void run() {
                layout_bottom.setTranslationY(layout_bottom.getMeasuredHeight());
            }
        });
        adapter = new NearDynamicAdapter(context);
        refreshView.setLayoutManager(new LinearLayoutManager(context));
        try {
            // Any exception here is only printed, and the rest of the setup still runs.
            refreshView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshView.setAdapter(adapter);
        // Refresh goes through loadData, so a new location fix comes before page 0. Load-more
        // calls requestDatas directly and reuses the stored coordinates.
        refreshView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                page = 0;
                loadData();
            }
        });
        refreshView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                page++;
                requestDatas();
            }
        });
        // The action is the id of the tapped view. The image/message area and any unlisted view
        // both clear the post's push records and open its detail screen. The ad opens the banner
        // URL, and the header opens the poster's profile.
        adapter.setiClickListener(new IClickListener<IAdapterEntity<NearDynamic>>() {
            @Override
            public void onClick(IAdapterEntity<NearDynamic> nearDynamicIAdapterEntity, int pos) {
                NearDynamic nearDynamic = nearDynamicIAdapterEntity.getT();
                int action = nearDynamicIAdapterEntity.getAction();
                switch (action) {
                    case R.id.layout_imageAndMsg:
                        handleNewPin(nearDynamic.getId());
                        Intent intent = new Intent(context, DynamicDetailsActivity.class);
                        intent.putExtra("DYNAMIC_ID", nearDynamic.getId());
                        startActivity(intent);
                        isResumeRefresh=true;
                        break;
                    case R.id.iv_ad:
                        Intent intent1 = new Intent(context, BannerDetailsActivity.class);
                        intent1.putExtra("BANNER_PATH", nearDynamic.getUrl());
                        startActivity(intent1);
                        break;
                    case R.id.iv_header:
                        Intent intent2 = new Intent(context, PersonnelMainActivity.class);
                        intent2.putExtra("MEMBER_ID", nearDynamic.getMemberid());
                        startActivity(intent2);
                        break;
                    default:
                        handleNewPin(nearDynamic.getId());
                        Intent intent3 = new Intent(context, DynamicDetailsActivity.class);
                        intent3.putExtra("DYNAMIC_ID", nearDynamic.getId());
                        startActivity(intent3);
                        isResumeRefresh=true;
                        break;
                }
            }
        });
        adapter.setiPhotoListener(new IClickListener<PhotosPersonnalBean>() {
            @Override
            public void onClick(final PhotosPersonnalBean data, int pos) {
                // Type "2" opens the image gallery at the tapped position and type "3" plays the
                // first URL as a video; any other type does nothing. The cast needs getParentImgs
                // to return an ArrayList, or a ClassCastException is thrown.
                if ("2".equals(data.getType())) {
                    Intent intent = new Intent(context, PhotosActivity.class);
                    intent.putExtra("CURRENTPOSITION", pos);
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
        adapter.setiStarClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(final NearDynamic nearDynamic, final int pos) {
                // Only "1" counts as favourited; any other value leads to a favourite request. On
                // success the cached favourites in MemoryData are reset with null, the flag flips
                // to "2" or "1", and the count string changes by one (for example "5" becomes "4"
                // on cancel). Only that row is redrawn.
                if ("1".equals(nearDynamic.getIs_collection())) {
                    api.cancelFavoriteAll(nearDynamic.getId(), new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String respose) {
                            MemoryData.newInstance().setFavorites(getContext(), null);
                            nearDynamic.setIs_collection("2");
                            nearDynamic.setCollection_count(CommonUtils.parseInt(nearDynamic.getCollection_count()) - 1 + "");
                            ToastUtil.showShort(context, respose);
                            adapter.notifyItemChanged(pos);
                        }
                    });
                } else {
                    api.favoriteAll(nearDynamic.getId(), new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String respose) {
                            MemoryData.newInstance().setFavorites(getContext(), null);
                            nearDynamic.setIs_collection("1");
                            nearDynamic.setCollection_count(CommonUtils.parseInt(nearDynamic.getCollection_count()) + 1 + "");
                            ToastUtil.showShort(context, respose);
                            adapter.notifyItemChanged(pos);
                        }
                    });
                }
            }
        });
        adapter.setiMsgClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(NearDynamic dynamic, int pos) {
                handleNewPin(dynamic.getId());
                Intent intent = new Intent(context, DynamicDetailsActivity.class);
                intent.putExtra("DYNAMIC_ID", dynamic.getId());
                startActivity(intent);
                isResumeRefresh=true;
            }
        });
        adapter.setContentListener(new NearDynamicAdapter.ContentListener() {
            @Override
            public void onContentClick(final NearDynamic nearDynamic, final Comment comment) {
                // Every run of digits in the comment is treated as a phone number. If there is at
                // least one and CALL_PHONE is already granted, the TakePhone dialog opens and its
                // reply option runs the same reply setup as the else branch. Otherwise the reply
                // setup runs at once.
                List<String> phones = getNumbers(comment.getContent());
                if (phones.size() > 0 && checkReadPermission(REQUEST_READ_PHONE_STATE)) {
                    new TakePhone(getActivity(), view.findViewById(R.id.parentview)).show(phones, new TakePhone.HuiFu() {
                        @Override
                        public void setHuifuClick() {
                            // The user cannot reply to their own comment, so the panel stays
                            // closed when the comment's member id matches the logged-in member.
                            if (MemberManager.getMember(getActivity()).getId().equals(comment.getMemberid())) {
                                return;
                            }
                            if (fragmentScrollTopListener != null) {
                                fragmentScrollTopListener.scrollTop();
                            }
                            layout_bottom.setVisibility(View.VISIBLE);
                            dynamic = nearDynamic;
                            monmentId = dynamic.getId();
                            Replycomment = comment;
                            chatBord.setHint("回复:" + Replycomment.getMember_name());
                            // The panel slides up and isShowReply becomes true only when the
                            // activity implements IReplyListener; without it the panel is made
                            // visible but keeps its translation.
                            if (iReplyListener != null) {
                                iReplyListener.onShowReply(true);
                                isShowReply = true;
                                ObjectAnimator.ofFloat(layout_bottom, "translationY",
                                        layout_bottom.getMeasuredHeight(), 0).setDuration(200).start();
                            }
                        }
                    });
                } else {
                    // Same reply setup as the dialog path: scroll to top, remember the post, its
                    // id and the comment, set the hint to the author's name, then raise the panel.
                    if (MemberManager.getMember(getActivity()).getId().equals(comment.getMemberid())) {
                        return;
                    }
                    if (fragmentScrollTopListener != null) {
                        fragmentScrollTopListener.scrollTop();
                    }
                    layout_bottom.setVisibility(View.VISIBLE);
                    dynamic = nearDynamic;
                    monmentId = dynamic.getId();
                    Replycomment = comment;
                    chatBord.setHint("回复:" + Replycomment.getMember_name());
                    if (iReplyListener != null) {
                        iReplyListener.onShowReply(true);
                        isShowReply = true;
                        ObjectAnimator.ofFloat(layout_bottom, "translationY",
                                layout_bottom.getMeasuredHeight(), 0).setDuration(200).start();
                    }
                }
            }
        });
        adapter.setiLoveClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(final NearDynamic nearDynamic, final int pos) {
                // "1" asks to like and "2" asks to unlike, chosen from the current is_praise. The
                // choice is copied into a final variable so the success callback can tell which
                // way it went.
                String praise = "1";
                if ("1".equals(nearDynamic.getIs_praise())) {
                    praise = "2";
                }
                final String finalVal = praise;
                api.loveMonments(nearDynamic.getId(), praise, new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String respose) {
                        // A like raises the count by one and adds a Photo for the current member
                        // to the liker avatars, with one fixed prefix removed from the profile
                        // photo URL.
                        if ("1".equals(finalVal)) {    //点赞
                            nearDynamic.setIs_praise("1");//点赞状态变为点赞
                            nearDynamic.setThumbnum(CommonUtils.parseInt(nearDynamic.getThumbnum()) + 1 + "");//点赞数量加1
                            Member mine = MemberManager.getMember(getActivity());
                            Photo photo = new Photo();
                            photo.setMember_id(mine.getId());
                            photo.setMember_name(mine.getNickname());
                            photo.setMember_profile_photo(mine.getProfilephoto().replace("http://img.example", "").trim());
                            nearDynamic.getPhotos().add(photo);
                        } else {    //取消点赞
                            nearDynamic.setIs_praise("2");
                            nearDynamic.setThumbnum(CommonUtils.parseInt(nearDynamic.getThumbnum()) - 1 + "");
                            Member mine = MemberManager.getMember(getActivity());
                            // An unlike removes every avatar whose member id matches the current
                            // member. It removes through the iterator because removing from the
                            // list during the loop would throw ConcurrentModificationException.
                            Iterator<Photo> iterator = nearDynamic.getPhotos().iterator();
                            while (iterator.hasNext()) {
                                Photo photo = iterator.next();
                                if (photo.getMember_id().equals(mine.getId())) {
                                    iterator.remove();
                                }
                            }
                        }
                        adapter.notifyItemChanged(pos);
                        ToastUtil.showShort(context, respose);
                    }
                });
            }
        });
        adapter.setiPinbiClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(NearDynamic nearDynamic, int pos) {
                Log.d("NearDynamic", nearDynamic.toString());
                // A new warning dialog is built on each tap and holds the poster's member id,
                // which MyIWarningDialog uses if the user confirms.
                dialogWarning = new DialogWarning(getActivity(), new MyIWarningDialog(nearDynamic.getMemberid()));
                dialogWarning.show("确认屏蔽该用户动态?");
            }
        });
        adapter.setiReplyClickListener(new IClickListener<IAdapterEntity<Comment>>() {
            @Override
            public void onClick(final IAdapterEntity<Comment> commentIAdapterEntity, final int pos) {
                final Comment comment = commentIAdapterEntity.getT();
                int action = commentIAdapterEntity.getAction();
                // iv_love toggles the comment's like with the same "1"/"2" rule as posts but
                // leaves the avatar list alone. layout_near opens the comment author's profile,
                // and any other view is ignored.
                switch (action) {
                    case R.id.iv_love:
                        String praise = "1";
                        if ("1".equals(comment.getIs_praise())) {
                            praise = "2";
                        }
                        final String finalVal = praise;

                        api.loveMonmentsReply(comment.getId(), praise, new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String respose) {
                                if ("1".equals(finalVal)) {//点赞
                                    comment.setIs_praise("1");
                                    comment.setThumbnum(CommonUtils.parseInt(comment.getThumbnum()) + 1 + "");
                                } else {//取消点赞
                                    comment.setIs_praise("2");
                                    comment.setThumbnum(CommonUtils.parseInt(comment.getThumbnum()) - 1 + "");
                                }
                                ToastUtil.showShort(context, respose);
                                adapter.notifyItemChanged(pos);
                            }
                        });
                        break;
                    case R.id.layout_near:
                        Intent intent = new Intent(context, PersonnelMainActivity.class);
                        intent.putExtra("MEMBER_ID", comment.getMemberid());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside the feed closes the reply panel only if it is open, so taps while
                // it is closed do nothing.
                if (isShowReply) {
                    closeReply();
                }
            }
        });
        chatBord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //通知-动态有新评论，点击新消息提示后，显示最新动态的消息，将其删除，不做记录
    private void handleNewPin(String id) {
        // The DAO is fetched lazily on first use. Every stored push record is scanned, and each
        // one whose id equals the post id is deleted, including duplicates. id must not be null,
        // since equals is called on it.
        if (pushBeanDao == null) {
            pushBeanDao = PushDaoManager.getDao(context);
        }
        List<PushBean> list = pushBeanDao.queryBuilder().list();
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                pushBeanDao.delete(list.get(i));
            }
        }
    }

    public boolean isShowReply() {
        return isShowReply;
    }

    public void closeReply() {
        // Nothing is reset when the activity does not implement IReplyListener, so in that case
        // the panel state stays as it is.
        if (iReplyListener != null) {
            iReplyListener.onShowReply(false);
            setShowReply(false);
        }
    }

    public void setShowReply(boolean showReply) {
        // Whatever the argument, this slides the panel down, hides emotions, clears the input,
        // forgets the reply target and hides the panel; passing true only sets the flag.
        isShowReply = showReply;
        ObjectAnimator.ofFloat(layout_bottom, "translationY",
                0, layout_bottom.getMeasuredHeight()).setDuration(200).start();
        chatBord.hideEmotionLayout();
        chatBord.clearEdit();
        monmentId = "";
        Replycomment = null;
        layout_bottom.setVisibility(View.GONE);
    }

    /**
     * Id of the post being answered; an empty string means no target is chosen.
     */
    private String monmentId = "";
    /**
     * The comment being answered; null means the reply goes to the post itself.
     */
    Comment Replycomment;

    @Override
    public void onSendReplly(String msg) {
        // The second argument is the member id of the comment's author, not the comment id, and an
        // empty string when replying to the post directly.
        String replyId = "";
        if (Replycomment != null) {
            replyId = Replycomment.getMemberid();
        }
        api.pinglunMonmet(monmentId, replyId, msg, new IBaseRequestImp<Comment>() {

            @Override
            public void onRequestSuccess(Comment comment) {
                // On success the returned comment is added to the target post's list, which is
                // created if null. The comment count goes up by one, and the whole list is redrawn
                // because the row position is not known here.
                List<Comment> list = dynamic.getMoment_comment();
                if (list == null) list = new ArrayList<>();
                Log.d("moment_comment", "" + list.toString());
                list.add(comment);
                dynamic.setMoment_comment(list);
                dynamic.setCommentnum(CommonUtils.parseInt(dynamic.getCommentnum()) + 1 + "");
                adapter.notifyDataSetChanged();
                // After a send, the panel flag, the host's reply state, the input and the reply
                // target are reset, and the panel slides back down.
                isShowReply = false;
                if (iReplyListener != null) {
                    iReplyListener.onShowReply(false);
                }
                if (chatBord != null) {
                    chatBord.hideEmotionLayout();
                    chatBord.clearEdit();
                }
                monmentId = "";
                Replycomment = null;
                ObjectAnimator.ofFloat(layout_bottom, "translationY",
                        0, layout_bottom.getMeasuredHeight()).setDuration(200).start();
            }
        });
    }

    /**
     * Confirms or cancels blocking one member, whose id is kept from the tapped post.
     */
    class MyIWarningDialog implements IWarningDialog {

        private String id;

        public MyIWarningDialog(String id) {
            this.id = id;
        }

        @Override
        public void onConfirmListener() {
            // Blocking needs VIP. A VIP member gets a screenTarget call, and on success the list
            // is cleared and the feed reloads from page 0.
            api.mineVipStatus(new IBaseRequestImp<Member>() {
                @Override
                public void onRequestSuccess(Member reponse) {
                    if ("1".equals(reponse.getIsvip())) {
                        api.screenTarget(id, new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String reponse) {
                                page = 0;
                                adapter.clear();
                                loadData();
                            }
                        });
                    } else {
                        // For a non-VIP member, cardidentstatus chooses the next screen: "0" or
                        // "1" opens CerActivity, "3" opens CerResultActivity, and any other value,
                        // including null, opens Vip2Activity.
                        ToastUtil.showShort(getActivity(), "不是 vip 不能充值/不能群发");
                        Member mMember = MemoryData.newInstance().getMember(getActivity());
                        if ("0".equals(mMember.getCardidentstatus()) || "1".equals(mMember.getCardidentstatus())) {
                            Intent intent = new Intent(context, CerActivity.class);
                            startActivity(intent);
                        } else if ("3".equals(mMember.getCardidentstatus())) {
                            Intent intent = new Intent(context, CerResultActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), Vip2Activity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public void onCancelListener() {
            // Cancel only dismisses the dialog shown for the latest block tap.
            dialogWarning.dismiss();
        }
    }

    private DialogWarning dialogWarning;

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        // A published or deleted post reloads the feed from page 0 with a new location fix. A
        // comment-count broadcast only reloads the stored push records into the adapter, without
        // fetching posts.
        if ("ACTION_PUBLISH_MOMOENT".equals(action)) {
            LogUtils.e(action+"  action");
            page = 0;
            loadData();
        } else if ("ACTION_DEL_DYNAMIC".equals(action)) {
            page = 0;
            loadData();
        } else if("ACTION_NEAR_DYNAMIC_COMMENT_COUNT".equals(action)){
            //更新通知有新的评论消息
            if (pushBeanDao == null) {
                pushBeanDao = PushDaoManager.getDao(context);
            }
            List<PushBean> list = pushBeanDao.queryBuilder().list();
            adapter.setList(list);
        }
    }

    @Override
    public Api onApiCreate() {
        // Each call builds a new Api on the fragment's context.
        return new Api(context);
    }

    @Override
    public void loadDatas() {
        loadData();
    }

    private String longitude;
    private String latitude;

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        // Each call creates and registers a new LocManager. The coordinates are stored as decimal
        // strings for later load-more pages, and then the current page is fetched.
        LocManager locManager = new LocManager(context);
        locManager.setOnReceiveLocationListener(new LocManager.OnReceiveLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The fix can arrive after the view is destroyed, and touching views then would
                // fail, so the callback stops early.
                if (getView() == null) return; // 定位超时回调时页面可能已销毁
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                requestDatas();
            }
        });
        locManager.registerLocation();
    }

    private void requestDatas() {
        // Asks for the current page, with 3 as the second argument, near the last stored
        // coordinates. Both coordinates are null if no fix has arrived yet.
        api.getNearDynamics(page, 3, longitude, latitude, new IBaseRequestImp<List<NearDynamic>>() {
            @Override
            public void onRequestSuccess(List<NearDynamic> list) {
                // For page 0, the push records are loaded into the adapter first so rows can show
                // new-comment marks. The list is then replaced, scrolled to the top, the spinner
                // stops, and the host is told through onDynamicCountActive.
                if (page == 0) {
                    if (pushBeanDao == null) {
                        pushBeanDao = PushDaoManager.getDao(context);
                    }
                    List<PushBean> pushList = pushBeanDao.queryBuilder().list();
                    adapter.setList(pushList);
                    adapter.clear();
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                        try {
                            refreshView.getRecyclerView().scrollToPosition(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    refreshView.dismissSwipeRefresh();
                    if (fragmentPopListener != null) {
                        fragmentPopListener.onDynamicCountActive();
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                }
                // A null list or fewer than 10 items stops load-more. For example, 3 returned
                // items stop it because 3 < 10.
                if (null == list || list.size() < 10) {
                    refreshView.disableNoMore();
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                // A failed first page only stops the refresh spinner, and a failed later page
                // turns off load-more; page itself is not changed.
                if (page == 0) {
                    refreshView.dismissSwipeRefresh();
                } else {
                    refreshView.disableNoMore();
                }
            }
        });
    }

    /**
     * Request code passed to requestPermissions when CALL_PHONE is asked for.
     */
    private final int REQUEST_READ_PHONE_STATE = 100;

    public boolean checkReadPermission(final int requestCode) {
        // Returns true only if CALL_PHONE is already granted. Otherwise it starts the system
        // prompt and returns false at once, so the caller takes the direct-reply path on that tap.
        boolean result = false;
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE);
        if (PackageManager.PERMISSION_GRANTED != permissionCheck) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    requestCode);
        } else {
            result = true;
        }
        return result;
    }

    private List<String> getNumbers(String content) {
        // Collects each maximal run of digits in order, so "call 138 or 0000" gives ["138",
        // "0000"]. Text with no digits gives an empty list, and null content makes Pattern.matcher
        // throw.
        List<String> numbers = new ArrayList<>();
        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(content);
        while (m.find()) {
            numbers.add(m.group(1).toString());
        }
        return numbers;
    }

	@Override
	public int getLayoutId() {
		// Layout inflated for this fragment; it must contain every id bound above plus
		// R.id.parentview, which the phone dialog uses.
		return R.layout.fragment_near;
	}

	@Override
	public View getTitleView() {
		return null;
	}
}
