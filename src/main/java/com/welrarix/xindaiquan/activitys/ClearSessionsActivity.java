package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.ClearSessionAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.im.IMSessionHelper;
import com.welrarix.xindaiquan.im.beans.ImSession;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 清除会话
 */
public class ClearSessionsActivity extends BaseActivity implements IMSessionHelper.ISessionListener {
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
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;

    private ClearSessionAdapter adapter;
    private IMSessionHelper imSessionHelper;
    private boolean isEdit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_sessions;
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
        imSessionHelper = new IMSessionHelper();
        imSessionHelper.setiSessionListener(this);
        adapter = new ClearSessionAdapter(this);
        refreshLayout.setLoadMoreAble(false);
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                loadDatas();
            }
        });
        refreshLayout.setAdapter(adapter);
        adapter.setDeletiClickListener(new IClickListener<ImSession>() {
            @Override
            public void onClick(ImSession session, int position) {
                if (deleteSession(session)) {
                    adapter.remove(session);
                } else {
                    ToastUtil.showShort(ClearSessionsActivity.this, "删除失败，请重试");
                }
            }
        });
        adapter.setImSessionIClickListener(new IClickListener<ImSession>() {
            @Override
            public void onClick(ImSession session, int position) {
                if (isEdit || session.getTimMessage() == null) {
                    return;
                }
                Intent intent = new Intent(ClearSessionsActivity.this, ChatActivity.class);
                if (session.getTimConversation().getType() == TIMConversationType.C2C) {
                    intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2P");
                    intent.putExtra("MEMBER", session.getMember());
                } else {
                    intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2G");
                    intent.putExtra("IMGROUP", session.getImGroup());
                }
                startActivity(intent);
            }
        });
        loadDatas();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("清除会话");
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setText("编辑");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
    }

    private void loadDatas() {
        api.myFriends(new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> members) {
                refreshLayout.dismissSwipeRefresh();
                imSessionHelper.setMembers(members);
                imSessionHelper.getConversation();
            }

            @Override
            public void onRequestError(int code, String msg) {
                super.onRequestError(code, msg);
                refreshLayout.dismissSwipeRefresh();
            }
        });
    }

    /**
     * 删除会话及本地消息
     */
    private boolean deleteSession(ImSession session) {
        TIMConversationType type = session.getTimConversation().getType();
        if (type == TIMConversationType.C2C && session.getMember() != null) {
            return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, session.getMember().getAccount());
        } else if (type == TIMConversationType.Group) {
            return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, session.getTimConversation().getPeer());
        }
        return false;
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right, R.id.tv_deleteChecked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                isEdit = !isEdit;
                if (isEdit) {
                    adapter.showCheck();
                    tvNavRight.setText("取消");
                    layout_bottom.setVisibility(View.VISIBLE);
                } else {
                    adapter.closeCheck();
                    tvNavRight.setText("编辑");
                    layout_bottom.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_deleteChecked:
                final List<ImSession> checked = new ArrayList<>(adapter.getCheckedDatas());
                if (checked.size() == 0) {
                    ToastUtil.showShort(this, "请选择要删除的会话");
                    return;
                }
                DialogWarning dialog = new DialogWarning(this, new IWarningDialog() {
                    @Override
                    public void onConfirmListener() {
                        for (ImSession session : checked) {
                            if (deleteSession(session)) {
                                adapter.remove(session);
                            }
                        }
                        adapter.closeCheck();
                        isEdit = false;
                        tvNavRight.setText("编辑");
                        layout_bottom.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelListener() {
                    }
                });
                dialog.setTitle("提示");
                dialog.show("确定删除选中的" + checked.size() + "个会话吗?");
                break;
        }
    }

    @Override
    public void onSessionList(List<ImSession> sessions) {
        adapter.clear();
        adapter.addAll(sessions);
    }

    @Override
    public void updataMsg(TIMMessage msg) {
        if (msg != null) {
            for (ImSession session : adapter.getData()) {
                if (msg.getConversation().getPeer().equals(session.getTimConversation().getPeer())) {
                    session.setTimMessage(msg);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
