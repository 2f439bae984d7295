package com.welrarix.xindaiquan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.activitys.ImLiveReceiveActivity;
import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.beans.NotRedComment;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.fragments.BaseFragment;
import com.welrarix.xindaiquan.fragments.FriendFragment;
import com.welrarix.xindaiquan.fragments.HomeFragment;
import com.welrarix.xindaiquan.fragments.MeFragment;
import com.welrarix.xindaiquan.fragments.MomentsFragment;
import com.welrarix.xindaiquan.fragments.SessionFragment;
import com.welrarix.xindaiquan.funinterfaces.FragmentPopListener;
import com.welrarix.xindaiquan.funinterfaces.FragmentScrollTopListener;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IReplyListener;
import com.welrarix.xindaiquan.im.IMHelper;
import com.welrarix.xindaiquan.im.IMSessionHelper;
import com.welrarix.xindaiquan.im.events.InitEvent;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.RoundCornerTextView;

import java.util.Observable;
import java.util.Observer;

/**
 * 主页: 首页、消息、好友、朋友圈、我的 五个标签
 */
public class MainActivity extends BaseActivity implements FragmentPopListener, IReplyListener, FragmentScrollTopListener, Observer {

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_session)
    RadioButton rbSession;
    @BindView(R.id.rb_friend)
    RadioButton rbFriend;
    @BindView(R.id.rb_moments)
    RadioButton rbMoments;
    @BindView(R.id.rb_me)
    RadioButton rbMe;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.layout_bottomLayout)
    View layout_bottomLayout;
    @BindView(R.id.tv_sessionCount)
    RoundCornerTextView tv_sessionCount;
    @BindView(R.id.tv_newFriendCount)
    RoundCornerTextView tv_newFriendCount;
    @BindView(R.id.tv_meCount)
    RoundCornerTextView tv_meCount;
    @BindView(R.id.tv_momentCount)
    RoundCornerTextView tv_momentCount;
    @BindView(R.id.tv_home)
    RoundCornerTextView tv_home;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    private HomeFragment homeFragment;
    private MomentsFragment momentsFragment;
    private BaseFragment[] fragments;
    private BaseFragment current;
    private boolean isShowReply;
    private int dynamicCount;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        homeFragment = new HomeFragment();
        momentsFragment = new MomentsFragment();
        fragments = new BaseFragment[]{homeFragment, new SessionFragment(), new FriendFragment(), momentsFragment, new MeFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseFragment fragment : fragments) {
            transaction.add(R.id.content, fragment).hide(fragment);
        }
        transaction.show(homeFragment).commitNow();
        current = homeFragment;

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int[] ids = {R.id.rb_home, R.id.rb_session, R.id.rb_friend, R.id.rb_moments, R.id.rb_me};
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == checkedId) showFragment(fragments[i]);
                }
                if (checkedId == R.id.rb_moments) onMomentCountActive();
            }
        });

        registeReceiver("ACTION_NEAR_DYNAMIC_COUNT", "ACTION_NEAR_DYNAMIC_COMMENT_COUNT", "ACTION_PUBLISH_MOMOENT", "ACTION_DEL_DYNAMIC",
                "ACTION_ADD_NEW_FRIEND", "ACTION_IM_DEL_FRIEND", "ACTION_IM_TOTOP", "ACTION_IM_CREATE_GROUP", "ACTION_MY_MOMOENT_REFRESH",
                "ACTION_MY_MOMOENT_TOP_REFRESH", "ACTION_MINE_CER", "ACTION_RECHARGE_SUCCESS", "ACTION_MODIFY_INFOS",
                "ACTION_LOGOUT", "ACTION_POP_REFRASH", "ACTION_POP_SYSMSG_REFRASH");
        MessageEvent.getInstance().addObserver(this);
        InitEvent.getInstance().initListener();
        InitEvent.getInstance().addObserver(this);

        // 首次进入显示操作引导
        if (!SPUtil.getBoolean(this, SPUtil.GUIDE, SPUtil.GUIDE_HOME_KEY, false)) {
            llGuide.setVisibility(View.VISIBLE);
            llGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llGuide.setVisibility(View.GONE);
                    SPUtil.save(MainActivity.this, SPUtil.GUIDE, SPUtil.GUIDE_HOME_KEY, true);
                }
            });
        }
    }

    private void showFragment(BaseFragment fragment) {
        if (fragment == current) return;
        if (isShowReply) closeReply();
        getSupportFragmentManager().beginTransaction().hide(current).show(fragment).commit();
        current = fragment;
    }

    private void closeReply() {
        homeFragment.setShowReply(false);
        momentsFragment.setShowReply(false);
        onShowReply(false);
    }

    /**
     * 角标: 0 隐藏, 超过99显示99+
     */
    private void setCount(RoundCornerTextView textView, int count) {
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private void refreshSessionCount() {
        setCount(tv_sessionCount, new IMSessionHelper().getUnReadMsgCount());
    }

    /**
     * 朋友圈角标: 未读评论数
     */
    private void refreshMomentCount() {
        api.showNotRedComments(new IBaseRequestImp<NotRedComment>() {
            @Override
            public void onRequestSuccess(NotRedComment comment) {
                if (!rbMoments.isChecked()) setCount(tv_momentCount, CommonUtils.parseInt(comment.getSum()));
            }
        }, false);
    }

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        if ("ACTION_LOGOUT".equals(action)) {
            finish();
            return;
        }
        if ("ACTION_POP_REFRASH".equals(action)) {
            refreshSessionCount();
        } else if ("ACTION_POP_SYSMSG_REFRASH".equals(action) && fragments[4].getView() != null) {
            fragments[4].loadDatas();
        } else if ("ACTION_NEAR_DYNAMIC_COUNT".equals(action)) {
            setCount(tv_home, ++dynamicCount);
        } else if ("ACTION_MY_MOMOENT_REFRESH".equals(action)) {
            refreshMomentCount();
        }
        for (BaseFragment fragment : fragments) {
            if (fragment.getView() != null) fragment.onReceive(action, intent);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof InitEvent) {
            offline(String.valueOf(o));
            return;
        }
        refreshSessionCount();
        if (o instanceof TIMMessage) receiveCall((TIMMessage) o);
    }

    /**
     * 收到视频通话邀请时打开接听页
     */
    private void receiveCall(TIMMessage msg) {
        if (Constants.IS_ILIVE || msg.getElementCount() == 0 || msg.getElement(0).getType() != TIMElemType.Custom) return;
        try {
            Room room = new Gson().fromJson(new String(((TIMCustomElem) msg.getElement(0)).getData(), "UTF-8"), Room.class);
            if (room != null && "1".equals(room.getStatus())) {
                startActivity(new Intent(this, ImLiveReceiveActivity.class).putExtra("ROOM", room));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 账号在其他设备登录: 提示后清除登录信息, 回到登录页
     */
    private void offline(String msg) {
        ToastUtil.showShort(this, msg);
        SPUtil.remove(this, "MEMBER", "MEMBER_KEY");
        MemoryData.newInstance().destory();
        IMHelper.getInstans().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSessionCount();
        refreshMomentCount();
    }

    @Override
    public void onBackPressed() {
        if (isShowReply) {
            closeReply();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        InitEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onMomentCountActive() {
        if (rbMoments.isChecked()) {
            setCount(tv_momentCount, 0);
        }
    }

    @Override
    public void onDynamicCountActive() {
        dynamicCount = 0;
        setCount(tv_home, 0);
        homeFragment.onDynamicCountActive();
    }

    @Override
    public void onNewFriendCount(String count) {
        setCount(tv_newFriendCount, CommonUtils.parseInt(count));
    }

    @Override
    public void onNewSysMsgCount(String count) {
        setCount(tv_meCount, CommonUtils.parseInt(count));
    }

    @Override
    public void onShowReply(boolean isShow) {
        isShowReply = isShow;
        layout_bottomLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void scrollTop() {
        homeFragment.closeTopBanner();
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public View getTitleView() {
        return null;
    }
}
