/*
 * Shows a member's profile page and the friend or group actions that fit how the page was opened.
 * readExtras copies the intent extras into fields, requestDatas fetches the member by memberId,
 * and init fills the views, builds a strip of at most five photo or video thumbnails and picks
 * which action buttons to show. Most actions call the server through api first, then the Tencent
 * IM helper with the member's account, then broadcast an action and finish. The member field stays
 * null until peopleInfo succeeds, and onNewIntent re-runs the read and the fetch.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.PhotosPersonnalAdapter;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.beans.PhotosPersonnalBean;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.im.IMUserHelper;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.BaseProgress;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;
import com.tencent.TIMFriendResult;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PersonnelMainActivity extends BaseActivity{
    /**
     * Request code for the header picker. onActivityResult uses it to tell that result apart from
     * others.
     */
    private static final int SELECT_HEADER = 105;
    private String memberId;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dist)
    TextView tvDist;
    @BindView(R.id.layout_info)
    UnderLineLayout layoutInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.layout_near)
    UnderLineLayout layoutNear;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.layout_dynamic)
    UnderLineLayout layoutDynamic;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_addFriend)
    RoundCornerTextView tvAddFriend;
    @BindView(R.id.tv_sendMsg)
    RoundCornerTextView tvSendMsg;
    @BindView(R.id.tv_black)
    RoundCornerTextView tvBlack;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    //删除当前好友
    @BindView(R.id.tv_del)
    RoundCornerTextView tv_del;
    //同意 添加好友请求
    @BindView(R.id.tv_apply)
    RoundCornerTextView tv_apply;
    //忽略 添加好友请求
    @BindView(R.id.tv_Ignore)
    RoundCornerTextView tv_Ignore;
    //从群组中删除
    @BindView(R.id.tv_remove)
    RoundCornerTextView tv_remove;


    private PhotosPersonnalAdapter adapter;
    private Member member;
    /**
     * Set from the IS_PHONE extra, with "0" when that extra is missing. Only "1" changes the
     * add-friend flow.
     */
    private String is_phone="0";
    private IMGroup imGroup;
    /**
     * From the MAINPERSONNAL_TYPE extra. "NEW_FRIEND_ADD" switches the buttons to accept or
     * ignore.
     */
    private String mainpersonnal_type;
    private IMGroupHelper imGroupHelper;
    /**
     * From the CLASSNAME extra. groupInfo compares it with P2gOptionsActivity's class name to
     * allow removal from the group.
     */
    private String className;


    /**
     * readExtras must run before requestDatas, because the request needs memberId. The adapter
     * must be attached before the response arrives, because init calls adapter.setList.
     */
    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        imGroupHelper = new IMGroupHelper();
        readExtras();
        adapter = new PhotosPersonnalAdapter(this);
        rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhotos.setAdapter(adapter);
        requestDatas();
    }

    /**
     * Only the success path is overridden here. On success the response is stored in the member
     * field before init, because the click handlers later read that field.
     */
    private void requestDatas() {
        api.peopleInfo(memberId, new IBaseRequestImp<Member>() {
            @Override
            public void onRequestSuccess(Member data) {
                member = data;
                init(data);
            }
        });
    }

    private void init(final Member member) {
        if(member == null)return;

        // isDestroyed exists only from API 17. Older devices therefore check only isFinishing
        // before starting a Glide load into this activity.
        if (!isFinishing() && (Build.VERSION.SDK_INT < 17 || !isDestroyed())) {
            Glide.with(this)
                    .load(member.getProfilephoto())
                    .apply(new RequestOptions().error(R.color.mainBg).transform(new RoundedCornersTransformation(8, 0)))
                    .into(ivHeader);
        }
        tvName.setText(member.getNickname());
        tvDist.setText(member.getDistance());
        tvInfo.setText(member.getProductoutline());
        tvBusiness.setText(member.getProfession());
        tvCity.setText(member.getRegionid());
        tvCompany.setText(member.getCompany());
        // Takes images from moments of type "2" and the video from moments of type "3". The size
        // check runs before each add, so the list never passes five items. For example, moments
        // with 3 and then 4 images give 3 plus 2 entries, and any later type "3" moment ends the
        // outer loop.
        List<PhotosPersonnalBean> mList = new ArrayList<>();
        List<NearDynamic> moments = member.getMoments();
        if(moments != null){
            for(int j = 0;j < moments.size();j++){
                NearDynamic bean = moments.get(j);
                if("2".equals(bean.getType())){
                    List<String> infos = bean.getImgs();

                    if(infos != null){
                        for(int i = 0;i < infos.size();i++){
                            if(mList.size() > 4){
                                break;
                            }
                            PhotosPersonnalBean info = new PhotosPersonnalBean();
                            info.setType("2");
                            info.setUrl(infos.get(i));
                            mList.add(info);
                        }
                    }
                }else if("3".equals(bean.getType())){
                    if(mList.size() > 4){
                        break;
                    }
                    PhotosPersonnalBean info = new PhotosPersonnalBean();
                    info.setType("3");
                    info.setUrl(bean.getVideo());
                    mList.add(info);
                }

            }
        }
        adapter.setList(mList);

        // Every action button is hidden first and then only the right ones are shown. Without
        // this, a reload through onNewIntent would keep buttons from the previous member.
        tvAddFriend.setVisibility(View.GONE);
        tvSendMsg.setVisibility(View.GONE);
        tvBlack.setVisibility(View.GONE);
        tv_del.setVisibility(View.GONE);
        tv_apply.setVisibility(View.GONE);
        tv_Ignore.setVisibility(View.GONE);
         tv_remove.setVisibility(View.GONE);
        // When the page was opened for a friend request, only accept and ignore appear. Otherwise
        // is_friend "false" shows add, "true" shows message, blacklist and delete, and any other
        // value, such as "self", shows none of them.
        if("NEW_FRIEND_ADD".equals(mainpersonnal_type)){
            tv_apply.setVisibility(View.VISIBLE);
            tv_Ignore.setVisibility(View.VISIBLE);
        }else{
            if("false".equals(member.getIs_friend())){
                tvAddFriend.setVisibility(View.VISIBLE);
            }else if("true".equals(member.getIs_friend())){
                tvSendMsg.setVisibility(View.VISIBLE);
                tvBlack.setVisibility(View.VISIBLE);
                tv_del.setVisibility(View.VISIBLE);
            }
        }
        // A one-way friend status shows delete whatever the branch above chose.
        if("active_one_way".equals(member.getFriend_status())){
            //单项好友
             tv_del.setVisibility(View.VISIBLE);
        }
        // The complaint entry that initTitle made visible is hidden again when the profile is the
        // user's own.
        if(!"self".equals(member.getIs_friend())){
            tvNavRight.setVisibility(View.VISIBLE);
        }else{
            tvNavRight.setVisibility(View.GONE);
        }

        // The listener captures the member passed to init. For your own profile it opens
        // UpLoadPicActivity for a result. For anyone else it opens the viewer with the single
        // profile photo.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("self".equals(member.getIs_friend())){
                    Intent intent = new Intent(PersonnelMainActivity.this, UpLoadPicActivity.class);
                    startActivityForResult(intent, SELECT_HEADER);
                }else{
                    List<String> images = new ArrayList<>();
                    images.add(member.getProfilephoto());
                    CommonUtils.startAnimaActivity(PersonnelMainActivity.this, ivHeader, images, 0);
                }

            }
        });


        groupInfo(member);
    }

    /**
     * Runs only when an IMGROUP extra was given, and errors are ignored. Remove becomes visible
     * only if all three hold: the current user is Owner of that group, the page came from
     * P2gOptionsActivity, and the profile is not the user's own.
     */
    private void groupInfo(final Member member) {
        if(imGroup != null){
            imGroupHelper.getSelfInfo(imGroup.getGroupId(), new TIMValueCallBack<TIMGroupSelfInfo>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {

                    if (timGroupSelfInfo.getRole() == TIMGroupMemberRoleType.Owner) {
                        if (  !TextUtils.isEmpty(className)&&className.equals(P2gOptionsActivity.class.getName())  &&!"self".equals(member.getIs_friend())) {
                            tv_remove.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of UpLoadPicActivity, whose intent carries the compressed image path
        // under COMPRESS_PATH.
        if(resultCode == RESULT_OK){
            if(requestCode == SELECT_HEADER){
                final String compressPath = data.getStringExtra("COMPRESS_PATH");
                // The calls run in a chain. The file is uploaded, then the value the upload
                // returns is sent to editHeader, and only when that succeeds is the local state
                // updated.
                api.upLoad(new File(compressPath), new IBaseRequestImp<BaseBack>() {
                    @Override
                    public void onRequestSuccess(final BaseBack baseBack) {
                        api.editHeader(baseBack.getData(), new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String data) {

                                // The progress view held by api is dismissed here once the whole
                                // chain is done.
                                BaseProgress progress = api.getProgress();
                                if(progress != null){
                                    progress.dismiss();
                                }
                                // This changes the stored logged-in member from MemberManager, not
                                // the member field of the profile on screen. The changed member is
                                // saved back through MemoryData.
                                Member member = MemberManager.getMember(PersonnelMainActivity.this);
                                member.setProfilephoto(baseBack.getData());

                                MemoryData.newInstance().setMember(PersonnelMainActivity.this, member);
                                // Shows the local compressed file, so the new header appears
                                // without loading it from the server.
                                Glide.with(PersonnelMainActivity.this)
                                        .load(compressPath)
                                        .apply(new RequestOptions().error(R.color.mainBg).transform(new RoundedCornersTransformation(8, 0)))
                                        .into(ivHeader);
                                ToastUtil.showShort(PersonnelMainActivity.this, data);
                                // Broadcasts ACTION_MODIFY_INFOS so other screens can refresh the
                                // user's info.
                                sendBroadcast(new Intent("ACTION_MODIFY_INFOS"));
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * setIntent must come before readExtras, which reads getIntent(). Without it the old extras
     * would be read and the old member fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readExtras();
        requestDatas();
    }

    /** 读取打开本页的 intent 所带的参数 */
    private void readExtras() {
        memberId = getIntent().getStringExtra("MEMBER_ID");
        className = getIntent().getStringExtra("CLASSNAME");
        imGroup = (IMGroup) getIntent().getSerializableExtra("IMGROUP");
        mainpersonnal_type=getIntent().getStringExtra("MAINPERSONNAL_TYPE");
        // An empty or missing IS_PHONE falls back to "0", so later equals checks always compare
        // against a value.
        is_phone=getIntent().getStringExtra("IS_PHONE");
        if(TextUtils.isEmpty(is_phone)){
            is_phone="0";
        }
    }

    @Override
    public Api onApiCreate() {
        // Each page gets its own Api bound to this activity. The upload path also reads its
        // progress view from it.
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnel_main;
    }

    @Override
    public View getTitleView() {
        // Returns the title bar layout bound from the content layout.
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Sets the complaint entry ("投诉") with gray text and the title "主页". init later hides the
        // complaint entry on the user's own profile.
        tvNavRight.setText("投诉");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.lineGray));
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavTitle.setText("主页");
    }


    /**
     * Butter Knife sends every listed view id here, and the switch on view.getId() picks the
     * action.
     */
    @OnClick({R.id.iv_nav_back, R.id.layout_info, R.id.tv_addFriend, R.id.tv_black, R.id.layout_dynamic, R.id.tv_nav_right, R.id.tv_sendMsg,R.id.tv_del,R.id.tv_remove,R.id.tv_apply,R.id.tv_Ignore})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.layout_info:
                intent = new Intent(this, OutlineActivity.class);
                // Sends the outline text as it is shown, not as re-read from member, so it also
                // works before the member has loaded.
                intent.putExtra("OUTLINE", tvInfo.getText().toString());
                startActivity(intent);
                break;
            case R.id.layout_dynamic:
                intent = new Intent(this, PersonnelDynamicListActivity.class);
                intent.putExtra("MEMBER_ID", memberId);
                startActivity(intent);
                break;
            case R.id.tv_addFriend:
                // With is_phone "1" the canFriend check is skipped and IS_PHONE is passed on.
                // Otherwise the server decides whether this member may be added.
                if("1".equals(is_phone)){
                        intent = new Intent(this, FriendVerifyActivity.class);
                        intent.putExtra("MEMBER_ID", memberId);
                        if(member != null){
                            intent.putExtra("ACCOUNT", member.getAccount());
                        }
                        intent.putExtra("IS_PHONE",is_phone);
                        startActivity(intent);
                }else{
                    api.canFriend(memberId, new IBaseRequestImp<String>() {
                        @Override
                        public void onRequestSuccess(String data) {
                            // Opens verification with the member id, and with the IM account once
                            // the member has loaded.
                            Intent intent = new Intent(PersonnelMainActivity.this, FriendVerifyActivity.class);
                            intent.putExtra("MEMBER_ID", memberId);
                            if(member != null){
                                intent.putExtra("ACCOUNT", member.getAccount());
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onRequestError(int errorCode, String error) {
                            // On refusal the server's error text goes into the VIP dialog. Its
                            // button opens Vip2Activity and dismisses the dialog.
                            super.onRequestError(errorCode, error);
                            final AlertDialog builder = new AlertDialog.Builder(PersonnelMainActivity.this, R.style.RegisterNextDialog).create();
                            View view = LayoutInflater.from(PersonnelMainActivity.this).inflate(R.layout.dialog_vip, null);
                            view.findViewById(R.id.tv_toVip).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PersonnelMainActivity.this, Vip2Activity.class);
                                    startActivity(intent);
                                    builder.dismiss();
                                }
                            });
                            ((TextView) view.findViewById(R.id.tv_content)).setText(error);
                            builder.setView(view);
                            builder.show();
                        }
                    });
                }
                break;
            case R.id.tv_black:
                // The server blacklist runs first, then the IM blacklist by account. The server's
                // success message is shown only after the IM call succeeds. An IM error shows the
                // IM description and keeps the page open.
                api.blackToFriend(memberId, new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(final String data) {
                        List<String> list=new ArrayList<>();
                        list.add(member.getAccount());
                        new IMUserHelper().addBlackList(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.showShort(PersonnelMainActivity.this,desc);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                ToastUtil.showShort(PersonnelMainActivity.this, data);
                                // ACTION_IM_DEL_FRIEND is the same broadcast that showDel sends,
                                // so listeners treat a blacklisted member like a deleted friend.
                                sendBroadcast(new Intent("ACTION_IM_DEL_FRIEND"));
                                finish();
                            }
                        });
                    }
                });
                break;
            //投诉
            case R.id.tv_nav_right:
                intent = new Intent(this, ComplainActivity.class);
                intent.putExtra("MEMBER_ID", memberId);
                intent.putExtra("COMPLAIN_TYPE", "1");//1：投诉人
                startActivity(intent);
                break;
            case R.id.tv_sendMsg:
                // Starts a one-to-one chat, passing the loaded Member object as an extra.
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2P");
                intent.putExtra("MEMBER", member);
                startActivity(intent);
                break;
            case R.id.tv_del:
                //删除好友
                showDel();
                break;
            case R.id.tv_remove:
                //删除从群组中
                showRemove();
                break;
            case R.id.tv_apply:
            case R.id.tv_Ignore:
                //同意 / 忽略 好友请求
                dealApply(view.getId() == R.id.tv_apply ? "1" : "2");
                break;
        }
    }

    /**
     * The request id comes from the APPLY_ID extra of the current intent. RESULT_OK is set before
     * any finish so the caller can refresh its request list.
     */
    private void dealApply(final String status) {
        api.dealFriend(getIntent().getStringExtra("APPLY_ID"), status, new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String data) {
                ToastUtil.showShort(PersonnelMainActivity.this, data);
                setResult(RESULT_OK);
                // Ignoring ends here. Accepting also adds the friend in IM by account and finishes
                // whether that IM call succeeds or fails. Only success broadcasts
                // ACTION_ADD_NEW_FRIEND.
                if (!"1".equals(status)) {
                    finish();
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(member.getAccount());
                new IMUserHelper().addFriend(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showShort(PersonnelMainActivity.this, desc);
                        finish();
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                        sendBroadcast(new Intent("ACTION_ADD_NEW_FRIEND"));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * After confirmation, the member's account is removed from the group given in the IMGROUP
     * extra using only the IM helper; no server api call is made. On success
     * ACTION_IM_MODIFY_GROUP is broadcast and the page closes. On error a toast is shown and the
     * page stays open.
     */
    private void showRemove() {
        new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                imGroupHelper.deleteGroupMember(imGroup.getGroupId(), member.getAccount(), new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showShort(PersonnelMainActivity.this,desc);

                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberResult> results) {
                        sendBroadcast(new Intent("ACTION_IM_MODIFY_GROUP"));
                        PersonnelMainActivity.this.finish();
                    }
                });
            }

            @Override
            public void onCancelListener() {

            }
        }).show("确定要从群组中移除吗");
    }

    /**
     * After confirmation the friend is deleted on the server, then in IM by account. The page
     * closes only after both succeed, and an IM error shows its description and leaves the page
     * open.
     */
    private void showDel() {
        new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                api.delFriend(memberId, new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String data) {
                        List<String>  list = new ArrayList<>();
                        list.add(member.getAccount());
                        new IMUserHelper().delFriend(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.showShort(PersonnelMainActivity.this,desc);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                sendBroadcast(new Intent("ACTION_IM_DEL_FRIEND"));
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onCancelListener() {

            }
        }).show("确定要删除?");
    }
}
