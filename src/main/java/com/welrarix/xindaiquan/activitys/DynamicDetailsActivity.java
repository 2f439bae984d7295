/*
 * Shows the details of one post, fetched by the ID in the launching intent, with a header for the
 * author, text, media and counters above a list of its comments. A bottom input bar starts hidden
 * and slides in to reply to the post or to one comment. Its text comes back through onSendReplly.
 * getHeader must run before requestDatas, because it assigns the header view fields and
 * photosAdapter that initHeader fills each time data arrives. After deleting or liking a comment,
 * or sending a reply, requestDatas refetches the post and rebuilds the header and list. The list's
 * bottom margin doubles as the record of whether the input bar is open.
 */
package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.DynamicReplyAdapter;
import com.welrarix.xindaiquan.adapters.PhotosAdapter;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.chatkeyboard.keyboard.ChatBordView;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.dialogs.TakePhone;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DynamicDetailsActivity extends BaseActivity implements ChatBordView.ISendReply {


    /**
     * Comment list adapter; the header view from getHeader is its first item, and its callbacks
     * handle reply, delete, like and profile taps.
     */
    private DynamicReplyAdapter adapter;
    /**动态ID*/
    private String dynamicId;
    /**动态信息*/
    private NearDynamic dynamic;
    /**动态发布者信息*/
    private Member member;
    /**是否是自己的*/
    private  boolean isSelf =false;
    /********以下是顶部控件********/
    ImageView ivHeader;
    ImageView iv_star;
    TextView tvName;
    RoundCornerTextView tvBusTag;
    RoundCornerTextView tvLocaTag;
    RoundCornerTextView tvCompanyTag;
    TextView tvDist;
    LinearLayout layoutNear;
    TextView tvContent;
    RecyclerView rvPhoto;
    TextView tv_time,tv_msgCount,tv_loveCount,tv_starCount,tv_del;
    View  layout_star;
    /*******************************/


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    /**
     * Adapter for the header's three-column media grid, created in getHeader and refilled by
     * initHeader.
     */
    private PhotosAdapter photosAdapter;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.chatBord)
    ChatBordView chatBord;


    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // Posted so it runs after layout, when the measured height is known; shifting the bar down
        // by its full height hides it while keeping its size for later animations.
        layout_bottom.post(new Runnable() {
            @Override
            public void run() {
                // 将底部输入栏移出可见区域
                layout_bottom.setTranslationY(layout_bottom.getMeasuredHeight());
            }
        });
        // Routes text sent from the chat board to onSendReplly.
        chatBord.setiSendReply(this);
        dynamicId =getIntent().getStringExtra("DYNAMIC_ID");
        adapter = new DynamicReplyAdapter(this);
        // Pull-to-refresh and load-more are both off; the list changes only through requestDatas.
        refreshLayout.setLoadMoreAble(false); //取消加载更多功能
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setRefreshAble(false);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setAdapter(adapter);
        // The header is attached before any data arrives, so the views initHeader writes to
        // already exist.
        adapter.setHeader(getHeader());

        /*************各种点击监听*********************/
        adapter.setContentClickListener(new DynamicReplyAdapter.ContentClickListener() {
            @Override
            public void OnContentClick(final Comment comment) {
                // Any run of digits in the comment counts as a candidate phone number.
                List<String> list=getNumbers(comment.getContent());
                // With numbers and CALL_PHONE granted, a TakePhone dialog lists them. If
                // permission is missing, checkReadPermission asks for it and returns false at
                // once, so this tap goes straight to the reply path.
                if(list.size()>0 && checkReadPermission(100)){
                    TakePhone takePhone=new TakePhone(DynamicDetailsActivity.this,findViewById(R.id.parentview));
                    takePhone.show(list, new TakePhone.HuiFu() {
                        @Override
                        public void setHuifuClick() {
                            // Tapping the viewer's own comment never opens a reply.
                            if(MemberManager.getMember(DynamicDetailsActivity.this).getId().equals(comment.getMemberid())) {
                                return;
                            }
                            layout_bottom.setVisibility(View.VISIBLE);
                            // Remembers the target post and comment; onSendReplly uses
                            // Replycomment to choose the reply target.
                            monmentId=dynamic.getId();
                            Replycomment=comment;
                            chatBord.setHint("回复:"+ Replycomment.getMember_name());
                            // A translation of 0 means the bar is already on screen. The hint and
                            // target are updated, but the list margin and slide-in animation are
                            // skipped.
                            if(layout_bottom.getTranslationY() == 0.0f){
                                return;
                            }
                            // Gives the list a bottom margin equal to the bar height so the last
                            // comments stay visible above it. onBackPressed later reads this
                            // margin to tell that the bar is open.
                            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                            params.bottomMargin =layout_bottom.getMeasuredHeight();
                            refreshLayout.setLayoutParams(params);
                            refreshLayout.requestLayout();
                            ObjectAnimator.ofFloat(layout_bottom,"translationY",layout_bottom.getMeasuredHeight(),0).setDuration(200).start();
                        }
                    });
                }else{
                    // Same reply opening as the dialog callback, but without the already-open
                    // check, so the slide-in animation runs again even when the bar is showing.
                    if(MemberManager.getMember(DynamicDetailsActivity.this).getId().equals(comment.getMemberid())) {
                        return;
                    }
                    layout_bottom.setVisibility(View.VISIBLE);
                    monmentId=dynamic.getId();
                    Replycomment=comment;
                    RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                    params.bottomMargin =layout_bottom.getMeasuredHeight();
                    refreshLayout.setLayoutParams(params);
                    refreshLayout.requestLayout();
                    ObjectAnimator.ofFloat(layout_bottom,"translationY",layout_bottom.getMeasuredHeight(),0).setDuration(200).start();
                    chatBord.setHint("回复:"+Replycomment.getMember_name());
                }
            }

            @Override
            public void OnDeleteClick(final Comment comment) {
                // Asks for confirmation before deleting a comment; cancel just dismisses the
                // dialog.
                new AlertDialog.Builder(DynamicDetailsActivity.this)//创建对话框
                        .setTitle(null)//设置标题
                        .setMessage("您确定要删除该条评论吗？")//设置要显示的信息
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {//为确定按钮添加事件,执行删除评论操作
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes with the current member ID from MemoryData, the post ID
                                // and the comment ID. On success it refetches, so the list and
                                // comment count come from the server.
                                api.deletePinglun(MemoryData.newInstance().getMember(DynamicDetailsActivity.this).getId(),dynamic.getId(),comment.getId(), new IBaseRequestImp<String>() {
                                    @Override
                                    public void onRequestSuccess(String data) {
                                        requestDatas();
                                        ToastUtil.showShort(DynamicDetailsActivity.this,data);
                                    }
                                });
                            }
                        })

                        .setNegativeButton("取消", null)//添加取消
                        .create()
                        .show();//在按键响应事件中显示此对话框
            }
        });
        adapter. setiClickListener(new IClickListener<IAdapterEntity<Comment>>() {
            @Override
            public void onClick(IAdapterEntity<Comment> data, int position) {
                // The entity's action holds the ID of the view tapped inside the comment row.
                switch (data.getAction())
                {
                    case R.id.iv_love:case R.id.layout_love:
                        final  Comment comment= data.getT();
                        // Toggle rule: a comment marked "1" is already liked, so the request sends
                        // "2" to unlike; any other value sends "1".
                        String praiseVal="1"; // 1:点赞 2:取消点赞
                        if("1".equals(comment.getIs_praise())){
                            praiseVal="2";
                        }
                        final String finalVal=praiseVal;
                        api.loveMonmentsReply(comment.getId(), finalVal,  new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String data) {
                                // Updates the local flag, then requestDatas replaces the whole
                                // list with server data anyway.
                                if("1".equals(finalVal)){
                                    comment.setIs_praise("1");
                                }else{
                                    comment.setIs_praise("2");
                                }
                                ToastUtil.showShort(DynamicDetailsActivity.this,data);
                                requestDatas();
                            }
                        });
                        break;
                    case R.id.layout_near://点击查看个人主页
                        // Opens the profile of the comment's author.
                        Intent intent= new Intent(DynamicDetailsActivity.this,PersonnelMainActivity.class);
                        intent.putExtra("MEMBER_ID", data.getT().getMemberid());
                        startActivity(intent);
                        break;
                }
            }
        });
        requestDatas();
    }
    /**
     * 请求数据
     */
    private void requestDatas() {
        // Fetches the post by dynamicId; the callback fills the header and replaces the comment
        // list.
        api.getDynamicDetails(dynamicId, new IBaseRequestImp<NearDynamic>() {
            @Override
            public void onRequestSuccess(NearDynamic data) {
                // A null result leaves the screen showing whatever it had before.
                if(data ==null) {
                    return;
                }
                dynamic =data;
                initHeader(data);
                // Tells the adapter whether the viewer wrote this post, by comparing member IDs.
                adapter.setSelf(MemoryData.newInstance().getMember(DynamicDetailsActivity.this).getId().equals(dynamic.getMemberid()));
                // Clear then addAll replaces the comments instead of appending, so repeated
                // fetches never duplicate rows.
                adapter.clear();
                adapter.addAll(data.getMoment_comment());
            }
        });
    }
    /**
     * Fills the header from a fetched post and rebinds its click listeners. It runs on every
     * fetch, so each listener is replaced rather than added twice.
     */
    private void initHeader(final NearDynamic nearDynamic) {
        member =nearDynamic.getMember();
        // The delete button shows only when the viewer is the post's author.
        if(MemberManager.getMember(this).getId().equals(member.getId())){
            tv_del.setVisibility(View.VISIBLE);
        }else{
            tv_del.setVisibility(View.GONE);
        }
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWarning dialogWarning = new DialogWarning(DynamicDetailsActivity.this,new IWarningDialog() {
                    @Override
                    public void onConfirmListener() {
                        // After the server deletes the post, an "ACTION_DEL_DYNAMIC" broadcast
                        // goes out and this screen closes, since it has nothing left to show.
                        api.delMoment(nearDynamic.getId(), new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String data) {
                                ToastUtil.showShort(DynamicDetailsActivity.this,data);
                                sendBroadcast(new Intent("ACTION_DEL_DYNAMIC"));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onCancelListener() {

                    }
                });
                dialogWarning.show("确定要删除吗");
            }
        });
        // Avatar gets 8-pixel rounded corners with no margin, and falls back to the default header
        // drawable if loading fails.
        RequestOptions options = new RequestOptions().error(R.drawable.header).transform(new RoundedCornersTransformation(8, 0));
        //加载头像
        Glide.with(this)
                .load(member.getProfilephoto())
                .apply(options)
                .into(this.ivHeader);
        //动态详情界面：配置该界面-顶部数据
        tvName.setText(member.getNickname());
        String profession = member.getProfession();
        // Each profile tag (profession, region, company) is hidden when its value is empty, so no
        // blank chip is shown.
        if(TextUtils.isEmpty(profession)) {
            tvBusTag.setVisibility(View.GONE);
        }else {
            tvBusTag.setVisibility(View.VISIBLE);
            tvBusTag.setText(profession);
        }

        String regionid = member.getRegionid();
        if(TextUtils.isEmpty(regionid)) {
            tvLocaTag.setVisibility(View.GONE);
        }else {
            tvLocaTag.setVisibility(View.VISIBLE);
            tvLocaTag.setText(regionid);
        }

        String company = member.getCompany();
        if(TextUtils.isEmpty(company)) {
            tvCompanyTag.setVisibility(View.GONE);
        }else {
            tvCompanyTag.setVisibility(View.VISIBLE);
            tvCompanyTag.setText(company);
        }

        tvContent.setText(nearDynamic.getContent());
        // The text view is hidden for media-only posts with empty content.
        if(TextUtils.isEmpty(nearDynamic.getContent())){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
        }

        tvDist.setText(nearDynamic.getDistance());
        tv_time.setText(nearDynamic.getTime());
        tv_msgCount.setText(nearDynamic.getCommentnum());
        tv_loveCount.setText(nearDynamic.getThumbnum());
        tv_starCount.setText(nearDynamic.getCollection_count());
        // Collection flag "1" means the viewer has favorited the post; it selects the filled or
        // empty star.
        if("1".equals(nearDynamic.getIs_collection())){
            tv_starCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(this,R.drawable.star_enable),null,null,null);
        }else{
            tv_starCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(this,R.drawable.star_normal),null,null,null);
        }
        layout_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorite toggle: the request depends on the current flag, then the counter and
                // flag are updated locally with no refetch. For example, "4" becomes "3" on
                // cancel.
                if("1".equals(nearDynamic.getIs_collection())){
                    api.cancelFavoriteAll(nearDynamic.getId(), new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String data) {
                            MemoryData.newInstance().setFavorites(DynamicDetailsActivity.this,null);
                            String counts=tv_starCount.getText().toString();
                            // The counter is recomputed from its own displayed text, so it stays
                            // in step only while that text holds a number.
                            tv_starCount.setText(CommonUtils.parseInt(counts)-1+"");
                            tv_starCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(DynamicDetailsActivity.this,R.drawable.star_normal),null,null,null);
                            // The captured post object is updated so the next tap sends the
                            // opposite request.
                            nearDynamic.setIs_collection("2");
                            ToastUtil.showShort(DynamicDetailsActivity.this,data);
                        }
                    });
                }else{
                    api.favoriteAll(nearDynamic.getId(), new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String data) {
                            MemoryData.newInstance().setFavorites(DynamicDetailsActivity.this,null);
                            String counts=tv_starCount.getText().toString();
                            tv_starCount.setText(CommonUtils.parseInt(counts)+1+"");
                            tv_starCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(DynamicDetailsActivity.this,R.drawable.star_enable),null,null,null);
                            nearDynamic.setIs_collection("1");
                            ToastUtil.showShort(DynamicDetailsActivity.this,data);
                        }
                    });

                }
            }
        });

        tv_msgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bar only when it is hidden.
                if(layout_bottom.getTranslationY() == 0.0f){
                    return;
                }
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                params.bottomMargin =layout_bottom.getMeasuredHeight();
                refreshLayout.setLayoutParams(params);
                refreshLayout.requestLayout();
                ObjectAnimator.ofFloat(layout_bottom,"translationY",layout_bottom.getMeasuredHeight(),0).setDuration(200).start();
                // A null target means the reply goes to the post itself; onSendReplly then sends
                // an empty reply ID, and the hint names the post's author.
                Replycomment = null;
                chatBord.setHint("回复:"+member.getNickname());
            }
        });
        // Praise flag "1" shows the red heart; any other value shows the plain one.
        if("1".equals(nearDynamic.getIs_praise())){
            tv_loveCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(this,R.drawable.love_red),null,null,null);
        }else{
            tv_loveCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(this,R.drawable.love_normal),null,null,null);
        }
        tv_loveCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same "1" like / "2" unlike rule as for comments, but the count is adjusted
                // locally: "7" becomes "8" on like and "6" on unlike.
                String praiseVal="1"; // 1:点赞 2:取消点赞
                if("1".equals(nearDynamic.getIs_praise())){
                    praiseVal="2";
                }
                final String finalVal=praiseVal;
                api.loveMonments(nearDynamic.getId(), finalVal, new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String data) {
                        String counts=tv_loveCount.getText().toString();
                        if("1".equals(finalVal)){
                            nearDynamic.setIs_praise("1");
                            tv_loveCount.setText(CommonUtils.parseInt(counts)+1+"");
                            tv_loveCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(DynamicDetailsActivity.this,R.drawable.love_red),null,null,null);
                        }else{
                            tv_loveCount.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(DynamicDetailsActivity.this,R.drawable.love_normal),null,null,null);
                            nearDynamic.setIs_praise("2");
                            tv_loveCount.setText(CommonUtils.parseInt(counts)-1+"");
                        }
                        ToastUtil.showShort(DynamicDetailsActivity.this,data);
                    }
                });
            }
        });

        // Type "2" is an image post shown in the grid; type "3" wraps the single video URL in a
        // one-item list with the adapter in "video" mode. Any other type passes null instead of a
        // list.
        if("2".equals(nearDynamic.getType())) {
            photosAdapter.setList(nearDynamic.getImgs());
            photosAdapter.setType("");
        } else if("3".equals(nearDynamic.getType())) {
            List<String> list = new ArrayList<>();
            list.add(nearDynamic.getVideo());
            photosAdapter.setType("video");
            photosAdapter.setList(list);
        } else {
            photosAdapter.setList(null);
        }

        photosAdapter.setiClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String data, int position) {
                // Image taps open the gallery at the tapped index with every image URL; video taps
                // open the player with the tapped URL. The post ID goes with both.
                if("2".equals(nearDynamic.getType())) {
                        //启动新界面
                        Intent intent = new Intent(DynamicDetailsActivity.this, PhotosActivity.class);
                        intent.putExtra("CURRENTPOSITION",position);
                        intent.putExtra("DYNAMIC_ID",nearDynamic.getId());
                        intent.putStringArrayListExtra("IMAGES",(ArrayList<String>) photosAdapter.getList());
                        startActivity(intent);
                } else if("3".equals(nearDynamic.getType())) {
                    Intent intent=new Intent(DynamicDetailsActivity.this,VideoActivity.class);
                    intent.putExtra("VIDEO_URL",data);
                    intent.putExtra("DYNAMIC_ID",nearDynamic.getId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dynamicId =intent.getStringExtra("DYNAMIC_ID");
        requestDatas();
    }

    /**
     * Builds the header once. It is inflated against refreshLayout without attaching, so layout
     * params resolve while the adapter owns placement. The header view fields are assigned here.
     */
    private View getHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_dynamic_details_header,refreshLayout,false);
        ivHeader =view.findViewById(R.id.iv_header);
        tvName =view.findViewById(R.id.tv_name);
        tvBusTag =view.findViewById(R.id.tv_busTag);
        tvLocaTag =view.findViewById(R.id.tv_locaTag);
        tvCompanyTag =view.findViewById(R.id.tv_companyTag);
        tvDist =view.findViewById(R.id.tv_dist);
        layoutNear =view.findViewById(R.id.layout_near);
        tvContent =view.findViewById(R.id.tv_content);
        rvPhoto =view.findViewById(R.id.rv_photo);
        tv_time =view.findViewById(R.id.tv_time);
        tv_msgCount =view.findViewById(R.id.tv_msgCount);
        tv_loveCount =view.findViewById(R.id.tv_loveCount);
        layout_star =view.findViewById(R.id.layout_star);
        iv_star =view.findViewById(R.id.iv_star);
        tv_starCount =view.findViewById(R.id.tv_starCount);
        tv_del =view.findViewById(R.id.tv_del);

        // The avatar reads the member field only when clicked, so it opens the profile of the most
        // recently loaded author.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(DynamicDetailsActivity.this,PersonnelMainActivity.class);
                intent.putExtra("MEMBER_ID", member.getId());
                startActivity(intent);
            }
        });

        // Three-column grid with nested scrolling off, so the grid scrolls with the comment list
        // rather than on its own.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhoto.setNestedScrollingEnabled(false);
        photosAdapter =new PhotosAdapter(this);
        rvPhoto.setAdapter(photosAdapter);
        return view;
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }


    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    @Override
    public View getTitleView() {
        return layoutTitle;
    }
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("动态详情");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
    /**
     * Comment being replied to; null means the reply targets the post. It is cleared after each
     * successful send and when replying to the post.
     */
    private Comment Replycomment;
    /**
     * Post ID saved when a reply is opened from a comment.
     */
    private String monmentId;
    @Override
    public void onSendReplly(String sendtxt) {
        String repleayid="";
        if(Replycomment!=null){
            repleayid=Replycomment.getMemberid();
        }
        api.pinglunMonmet(dynamicId, repleayid, sendtxt, new IBaseRequestImp<Comment>() {
            @Override
            public void onRequestSuccess(Comment data) {
                // On success the bar is collapsed: the margin goes back to 0 and the bar slides
                // down by its height. The input and emoji panel are cleared, the target is reset,
                // and the list is refetched so the new comment appears.
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                params.bottomMargin = 0;
                refreshLayout.setLayoutParams(params);
                refreshLayout.requestLayout();
                ObjectAnimator.ofFloat(layout_bottom,"translationY",0f,layout_bottom.getMeasuredHeight()).setDuration(200).start();
                chatBord.clearEdit();
                chatBord.hideEmotionLayout();
                Replycomment = null;
                adapter.clear();
                requestDatas();
            }
        });
    }

    @Override
    public void onBackPressed() {
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        if(params.bottomMargin !=0){
            ObjectAnimator.ofFloat(layout_bottom,"translationY",0f,layout_bottom.getMeasuredHeight()).setDuration(200).start();
            chatBord.hideEmotionLayout();
            chatBord.clearEdit();
            params.bottomMargin=0;
            refreshLayout.setLayoutParams(params);
            refreshLayout.requestLayout();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Returns true only if CALL_PHONE is already granted. Otherwise it shows the system request
     * and returns false without waiting for the user's answer.
     */
    public  boolean checkReadPermission(int requestCode) {
        boolean permission = false;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //弹出权限申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},requestCode);
        } else{
            permission = true;
        }
        return permission;
    }
    /**
     * Collects every maximal run of digits in order. For example, "call 138 or 0755" gives ["138",
     * "0755"], and text with no digits gives an empty list.
     */
    private List<String> getNumbers(String content) {
        List<String> number = new ArrayList<String>();
        Pattern pattern = Pattern.compile("(\\d+)");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            number.add(matcher.group(1));
        }
        return number;
    }
}
