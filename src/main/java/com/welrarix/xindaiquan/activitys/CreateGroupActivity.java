package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.SelectGroupFriendAdapter;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.SideBar;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群聊（选择好友）
 */
public class CreateGroupActivity extends BaseActivity implements SideBar.OnSideTouchListener {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private SelectGroupFriendAdapter adapter;
    private boolean isCreating = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_group;
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        sideBar.setOnSideTouchListener(this);
        adapter = new SelectGroupFriendAdapter(this);
        refreshLayout.setLoadMoreAble(false);
        refreshLayout.setRefreshAble(false);
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setAdapter(adapter);
        api.myFriends(new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> datas) {
                adapter.addAll(datas);
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("创建群聊");
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setText("完成");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                createGroup();
                break;
        }
    }

    private void createGroup() {
        final List<Member> selected = adapter.getList();
        if (selected.size() == 0) {
            ToastUtil.showShort(this, "请选择好友");
            return;
        }
        if (isCreating) {
            return;
        }
        isCreating = true;
        //群名称：我和所选好友的昵称
        StringBuilder builder = new StringBuilder(MemberManager.getMember(this).getNickname());
        List<String> accounts = new ArrayList<>();
        for (Member member : selected) {
            accounts.add(member.getAccount());
            builder.append("、").append(member.getNickname());
        }
        final String groupName = builder.length() > 20 ? builder.substring(0, 20) + "..." : builder.toString();
        new IMGroupHelper().creatGroup(groupName, "", accounts, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                isCreating = false;
                ToastUtil.showShort(CreateGroupActivity.this, TextUtils.isEmpty(desc) ? "创建失败" : desc);
            }

            @Override
            public void onSuccess(String groupId) {
                ToastUtil.showShort(CreateGroupActivity.this, "创建成功");
                sendBroadcast(new Intent("ACTION_IM_CREATE_GROUP"));
                IMGroup imGroup = new IMGroup();
                imGroup.setGroupId(groupId);
                imGroup.setGroupName(groupName);
                imGroup.setFaceUrl("");
                imGroup.setGroupType("Private");
                Intent intent = new Intent(CreateGroupActivity.this, ChatActivity.class);
                intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2G");
                intent.putExtra("IMGROUP", imGroup);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onSide(String letter, int position) {
        if (position > -1) {
            tv_tip.setText(letter);
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(letter) && adapter.getData().size() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) refreshLayout.getRecyclerView().getLayoutManager();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (letter.toLowerCase().equals(adapter.getData().get(i).getInitial())) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }
}
