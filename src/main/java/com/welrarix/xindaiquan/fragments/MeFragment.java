package com.welrarix.xindaiquan.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.CenterActivity;
import com.welrarix.xindaiquan.activitys.CerActivity;
import com.welrarix.xindaiquan.activitys.CerResultActivity;
import com.welrarix.xindaiquan.activitys.FavoritesActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.activitys.SetActivity;
import com.welrarix.xindaiquan.activitys.SystemMsgActivity;
import com.welrarix.xindaiquan.activitys.Vip2Activity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.PosterBean;
import com.welrarix.xindaiquan.beans.ShareBean;
import com.welrarix.xindaiquan.funinterfaces.FragmentPopListener;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.dialogs.PosterDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MeFragment extends BaseFragment {

    private static final int HEADER = 123;
    private static final int SYS = 124;

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_cerStatus)
    TextView tv_cerStatus;
    @BindView(R.id.iv_cerStatus)
    ImageView iv_cerStatus;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_count)
    RoundCornerTextView tv_count;
    @BindView(R.id.layout_refrush)
    SwipeRefreshLayout layout_refrush;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_dev)
    LinearLayout layout_dev;
    @BindView(R.id.layout_right)
    RelativeLayout layout_right;
    @BindView(R.id.tv_level)
    TextView tv_level;

    private FragmentPopListener fragmentPopListener;

    boolean isShowRequestView = true;
    private String status = "0";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            fragmentPopListener = (FragmentPopListener) activity;
        }catch (Exception e){

        }
    }

    @Override
    public void created(View view) {
        // make the grid cells square once they have been measured
        layoutTop.post(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < layoutTop.getChildCount(); i ++) {
                    View child = layoutTop.getChildAt(i);
                    if(child instanceof LinearLayout) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.height = child.getMeasuredWidth();
                        child.setLayoutParams(params);
                    }
                }

                for(int i = 0; i < layoutBottom.getChildCount(); i ++) {
                    View child = layoutBottom.getChildAt(i);
                    if(child instanceof LinearLayout) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.height = child.getMeasuredWidth();
                        child.setLayoutParams(params);
                    }
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_dev.getChildAt(0).getLayoutParams();
                params.height = layout_dev.getChildAt(0).getMeasuredWidth();
                layout_dev.getChildAt(0).setLayoutParams(params);
            }
        });

        if(MemoryData.newInstance().getMember(getActivity()) == null) {
            loadDatas();
        }else {
            member = MemoryData.newInstance().getMember(getActivity());
            MemoryData.newInstance().setMember(getActivity(), member);

            Glide.with(context).load(member.getProfilephoto()).apply(new RequestOptions().error(R.color.mainBg).circleCrop()).into(iv_header);
            status = member.getCardidentstatus();
            if("0".equals(status)) {//未认证
                iv_cerStatus.setVisibility(View.GONE);
                tv_cerStatus.setText("未认证");
            }else  if("1".equals(status)){//认证失败
                iv_cerStatus.setVisibility(View.GONE);
                tv_cerStatus.setText("认证失败");
            }else  if("2".equals(status)){//已认证
                iv_cerStatus.setVisibility(View.VISIBLE);
                tv_cerStatus.setText("已认证");
            }else if("3".equals(status)) {//审核中
                iv_cerStatus.setVisibility(View.GONE);
                tv_cerStatus.setText("审核中");
            }
            tv_name.setText(member.getNickname());

            if("0".equals(member.getGrade())) {
                tv_level.setText("普通会员");
                tv_level.setVisibility(View.GONE);
            }else {
                tv_level.setVisibility(View.VISIBLE);
                tv_level.setText("VIP" + member.getGrade());
            }

            tv_info.setText(member.getProductoutline());

            int count = CommonUtils.parseInt(member.getCount());
            if(count == 0) {
                tv_count.setVisibility(View.GONE);
            }else if(count > 99){
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText("99+");
            }else if(count > 0) {
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(member.getCount());
            }

            if(fragmentPopListener != null)
                fragmentPopListener.onNewSysMsgCount(member.getCount());
        }

        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonnelMainActivity.class);
                intent.putExtra("MEMBER_ID", MemberManager.getMember(context).getId());
                startActivityForResult(intent, HEADER);
            }
        });


        layout_refrush.setColorSchemeResources(R.color.mainColor);
        layout_refrush.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layout_refrush.setRefreshing(true);
                loadDatas();
            }
        });
    }

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        if("ACTION_MINE_CER".equals(action) || "ACTION_RECHARGE_SUCCESS".equals(action) || "ACTION_MODIFY_INFOS".equals(action)) {//刷新
            loadDatas();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public Api onApiCreate() {
        return new Api(context);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitleLayout() {
        super.initTitleLayout();
        tvNavTitle.setText("我的");
        tvNavTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        layoutTitle.setBackgroundColor(ContextCompat.getColor(context , R.color.mainColor));
        ivNavBack.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void loadDatas() {

        api.mine(new IBaseRequestImp<Member>() {
            @Override
            public void onRequestSuccess(Member m) {
                layout_refrush.setRefreshing(false);
                member = m;
                MemoryData.newInstance().setMember(getActivity(), member);
                Glide.with(context).load(member.getProfilephoto()).apply(new RequestOptions().error(R.color.mainBg).circleCrop()).into(iv_header);
                status = member.getCardidentstatus();
                if("0".equals(status)) {//未认证
                    iv_cerStatus.setVisibility(View.GONE);
                    tv_cerStatus.setText("未认证");
                }else  if("1".equals(status)){//认证失败
                    iv_cerStatus.setVisibility(View.GONE);
                    tv_cerStatus.setText("认证失败");
                }else  if("2".equals(status)){//已认证
                    iv_cerStatus.setVisibility(View.VISIBLE);
                    tv_cerStatus.setText("已认证");
                }else if("3".equals(status)) {//审核中
                    iv_cerStatus.setVisibility(View.GONE);
                    tv_cerStatus.setText("审核中");
                }
                tv_name.setText(member.getNickname());

                if("0".equals(member.getGrade())) {
                    tv_level.setText("普通会员");
                    tv_level.setVisibility(View.GONE);
                }else {
                    tv_level.setVisibility(View.VISIBLE);
                    tv_level.setText("VIP" + member.getGrade());
                }

                tv_info.setText(member.getProductoutline());

                int count = CommonUtils.parseInt(member.getCount());
                if(count == 0) {
                    tv_count.setVisibility(View.GONE);
                }else if(count > 99){
                    tv_count.setVisibility(View.VISIBLE);
                    tv_count.setText("99+");
                }else if(count > 0) {
                    tv_count.setVisibility(View.VISIBLE);
                    tv_count.setText(member.getCount());
                }
                if(fragmentPopListener != null)
                    fragmentPopListener.onNewSysMsgCount(member.getCount());
            }

            @Override
            public void onRequestError(int errcode, String msg) {
                super.onRequestError(errcode, msg);
                layout_refrush.setRefreshing(false);
            }
        }, isShowRequestView);
    }

    long lastTimeClick = 0l;
    long lastTime = 0;
    @OnClick({R.id.layout_cer, R.id.layout_center, R.id.layout_right, R.id.layout_shoucang, R.id.layout_set, R.id.layout_share, R.id.layout_vip})
    public void onViewClicked(View view) {
        if(System.currentTimeMillis() - lastTimeClick < 1000) {
            return;
        }
        lastTimeClick = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.layout_cer:
                if("0".equals(status) || "1".equals(status)) {
                    startActivity(new Intent(context, CerActivity.class));
                }else {
                    startActivity(new Intent(context, CerResultActivity.class));
                }
                break;
            case R.id.layout_center:
                startActivity(new Intent(context, CenterActivity.class));
                break;
            case R.id.layout_shoucang:
                startActivity(new Intent(context, FavoritesActivity.class));
                break;
            case R.id.layout_right:
                startActivityForResult(new Intent(context, SystemMsgActivity.class), SYS);
                break;
            case R.id.layout_set:
                startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.layout_share:
                api.share("android", new IBaseRequestImp<ShareBean>() {
                    @Override
                    public void onRequestSuccess(ShareBean shareBean) {
                        showShareDialog(shareBean);
                    }
                });
                break;
            case R.id.layout_vip://vip中心
                if(!"2".equals(status)) {//状态 0:未认证，1：认证失败，2：已认证，3：审核中
                    ToastUtil.showShort(context, "请完成实名认证");
                    return;
                }
                startActivity(new Intent(context, Vip2Activity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SYS) {
            loadDatas();
        }
    }

    private void showShareDialog(final ShareBean shareBean) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

        LinearLayout layout_t = (LinearLayout)view.findViewById(R.id.layout_t);
        for(int i = 0; i < layout_t.getChildCount(); i ++) {
            layout_t.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(System.currentTimeMillis() - lastTime < 1000) {
                        return;
                    }
                    lastTime = System.currentTimeMillis();
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.layout_moments:
                            share(shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                            LogUtils.e("layout_moments");
                            break;
                        case R.id.layout_qq:
                            share(shareBean, SHARE_MEDIA.QQ);
                            LogUtils.e("layout_qq");
                            break;
                        case R.id.layout_wb:
                            LogUtils.e("layout_wb");
                            share(shareBean, SHARE_MEDIA.SINA);
                            break;
                        case R.id.layout_wx:
                            LogUtils.e("wx");
                            share(shareBean, SHARE_MEDIA.WEIXIN);
                            break;
                    }
                }
            });
        }

        view.findViewById(R.id.layout_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                api.poster("android", new IBaseRequestImp<PosterBean>() {
                    @Override
                    public void onRequestSuccess(final PosterBean posterBean) {
                        new PosterDialog.Builder(context)
                                .setUrl(posterBean.getPoster())
                                .setiClickListener(new IClickListener<String>() {
                                    @Override
                                    public void onClick(String url, int p) {
                                        save(posterBean.getEwm());
                                    }
                                }).show();
                    }
                });
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }



    private void share(ShareBean shareBean, SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(shareBean.getDownurl());
        web.setTitle(shareBean.getTitle());//标题
        web.setThumb(new UMImage(context, shareBean.getLogo()));  //缩略图
        web.setDescription(shareBean.getContent());//描述

        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.e("start");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.e("onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    private MediaScannerConnection mediaScannerConnection;
    private void save(String path) {
            api.downLoad(path, new IBaseRequestImp<BaseBack>() {
                @Override
                public void onRequestSuccess(final BaseBack back) {
                    MediaScannerConnection.MediaScannerConnectionClient mediaScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            mediaScannerConnection.scanFile(back.getData(), null);
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            //断开服务链接
                            mediaScannerConnection.disconnect();
                        }
                    };
                    mediaScannerConnection = new MediaScannerConnection(context, mediaScannerConnectionClient);
                    mediaScannerConnection.connect();
                    ToastUtil.showShort(context, "已保存到"+back.getData());
                }
            });
    }

    private Member member;
}
