package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.GroupImgsAdapter;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 群聊设置
 */
public class P2gOptionsActivity extends BaseActivity {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.iv_groupHeader)
    ImageView ivGroupHeader;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_myName)
    TextView tvMyName;
    @BindView(R.id.sw_top)
    SwitchCompat swTop;
    @BindView(R.id.sw_notDisturb)
    SwitchCompat swNotDisturb;
    @BindView(R.id.tv_quit)
    TextView tvQuit;

    private static final int SELECT_MEMBERS = 101;
    private static final int SELECT_HEADER = 102;
    private IMGroup imGroup;
    private IMGroupHelper imGroupHelper;
    private GroupImgsAdapter adapter;
    private boolean isOwner = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p2g_options;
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
        imGroup = (IMGroup) getIntent().getSerializableExtra("IMGROUP");
        imGroupHelper = new IMGroupHelper();
        registeReceiver("ACTION_IM_MODIFY_GROUP");
        adapter = new GroupImgsAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setiClickListener(new IClickListener<Member>() {
            @Override
            public void onClick(Member data, int position) {
                if (data == null) {
                    //邀请好友入群，已在群里的不显示
                    Intent intent = new Intent(P2gOptionsActivity.this, SelectFriend2GroupActivity.class);
                    intent.putExtra("MEMBERS", new ArrayList<>(adapter.getList()));
                    startActivityForResult(intent, SELECT_MEMBERS);
                } else {
                    api.getIdByAcc(data.getAccount(), new IBaseRequestImp<Member>() {
                        @Override
                        public void onRequestSuccess(Member member) {
                            Intent intent = new Intent(P2gOptionsActivity.this, PersonnelMainActivity.class);
                            intent.putExtra("MEMBER_ID", member.getId());
                            intent.putExtra("IMGROUP", imGroup);
                            intent.putExtra("CLASSNAME", P2gOptionsActivity.class.getName());
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        showGroup();
        loadDatas();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("群聊信息");
    }

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        if ("ACTION_IM_MODIFY_GROUP".equals(action)) {
            loadDatas();
        }
    }

    private void showGroup() {
        tvGroupName.setText(imGroup.getGroupName());
        Glide.with(this).load(TextUtils.isEmpty(imGroup.getFaceUrl()) ? null : "http://files.example" + imGroup.getFaceUrl())
                .apply(new RequestOptions().error(R.color.mainBg).transform(new RoundedCornersTransformation(8, 0)))
                .into(ivGroupHeader);
    }

    private void loadDatas() {
        final String groupId = imGroup.getGroupId();
        imGroupHelper.getGroupDetails(groupId, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                if (infos == null || infos.size() == 0) {
                    return;
                }
                TIMGroupDetailInfo info = infos.get(0);
                imGroup.setGroupName(info.getGroupName());
                imGroup.setFaceUrl(info.getFaceUrl());
                imGroup.setGroupType(info.getGroupType());
                tvNotice.setText(TextUtils.isEmpty(info.getGroupNotification()) ? "未设置" : info.getGroupNotification());
                showGroup();
            }
        });
        imGroupHelper.getGroupMembers(groupId, new TIMValueCallBack<List<Member>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShort(P2gOptionsActivity.this, desc);
            }

            @Override
            public void onSuccess(List<Member> members) {
                adapter.setList(members);
                tvNavTitle.setText("群聊信息(" + members.size() + ")");
            }
        });
        imGroupHelper.getSelfInfo(groupId, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMGroupSelfInfo selfInfo) {
                isOwner = selfInfo.getRole() == TIMGroupMemberRoleType.Owner;
                swNotDisturb.setChecked(selfInfo.getRecvOpt() == TIMGroupReceiveMessageOpt.ReceiveNotNotify);
                tvQuit.setText(isOwner ? "解散群聊" : "删除并退出");
                String nameCard = selfInfo.getNameCard();
                tvMyName.setText(TextUtils.isEmpty(nameCard) ? MemberManager.getMember(P2gOptionsActivity.this).getNickname() : nameCard);
            }
        });
        api.topGroupList(new IBaseRequestImp<List<String>>() {
            @Override
            public void onRequestSuccess(List<String> groups) {
                swTop.setChecked(groups != null && groups.contains(groupId));
            }
        });
    }

    @OnClick({R.id.iv_nav_back, R.id.layout_groupName, R.id.layout_groupHeader, R.id.layout_notice, R.id.layout_myName,
            R.id.sw_top, R.id.sw_notDisturb, R.id.tv_sendMsg, R.id.tv_clear, R.id.tv_complain, R.id.tv_quit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.layout_groupName:
                intent = new Intent(this, ModifyGroupNameActivity.class);
                intent.putExtra("IMGROUP", imGroup);
                startActivity(intent);
                break;
            case R.id.layout_groupHeader:
                startActivityForResult(new Intent(this, UpLoadPicActivity.class), SELECT_HEADER);
                break;
            case R.id.layout_notice:
                intent = new Intent(this, ModifyGroupNoticeActivity.class);
                intent.putExtra("IMGROUP", imGroup);
                startActivity(intent);
                break;
            case R.id.layout_myName:
                intent = new Intent(this, ModifyMyGroupNameActivity.class);
                intent.putExtra("IMGROUP", imGroup);
                intent.putExtra("ACCOUNT", MemberManager.getMember(this).getAccount());
                startActivity(intent);
                break;
            case R.id.sw_top:
                final boolean isTop = swTop.isChecked();
                IBaseRequestImp<List<String>> topBack = new IBaseRequestImp<List<String>>() {
                    @Override
                    public void onRequestSuccess(List<String> strings) {
                        sendBroadcast(new Intent("ACTION_IM_TOTOP"));
                    }

                    @Override
                    public void onRequestError(int code, String msg) {
                        super.onRequestError(code, msg);
                        swTop.setChecked(!isTop);
                    }
                };
                if (isTop) {
                    api.groupToTop(imGroup.getGroupId(), topBack);
                } else {
                    api.cancelGroupToTop(imGroup.getGroupId(), topBack);
                }
                break;
            case R.id.sw_notDisturb:
                final boolean notDisturb = swNotDisturb.isChecked();
                imGroupHelper.modifyNotice(imGroup.getGroupId(), "", notDisturb ? TIMGroupReceiveMessageOpt.ReceiveNotNotify
                        : TIMGroupReceiveMessageOpt.ReceiveAndNotify, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showShort(P2gOptionsActivity.this, desc);
                        swNotDisturb.setChecked(!notDisturb);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                break;
            case R.id.tv_sendMsg:
                toChat();
                break;
            case R.id.tv_clear:
                showWarning("确定清空群聊天记录吗?", new Runnable() {
                    @Override
                    public void run() {
                        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, imGroup.getGroupId());
                        ToastUtil.showShort(P2gOptionsActivity.this, "已清空聊天记录");
                        toChat();
                    }
                });
                break;
            case R.id.tv_complain:
                intent = new Intent(this, ComplainActivity.class);
                intent.putExtra("MEMBER_ID", imGroup.getGroupId());
                intent.putExtra("COMPLAIN_TYPE", "2");
                startActivity(intent);
                break;
            case R.id.tv_quit:
                showWarning(isOwner ? "确定解散该群吗?" : "确定退出该群吗?", new Runnable() {
                    @Override
                    public void run() {
                        quitGroup();
                    }
                });
                break;
        }
    }

    /**
     * 进入群聊天（已打开的聊天页会重新加载）
     */
    private void toChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2G");
        intent.putExtra("IMGROUP", imGroup);
        startActivity(intent);
        finish();
    }

    private void quitGroup() {
        imGroupHelper.quitGroup(imGroup.getGroupId(), isOwner, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShort(P2gOptionsActivity.this, desc);
            }

            @Override
            public void onSuccess() {
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, imGroup.getGroupId());
                sendBroadcast(new Intent("ACTION_IM_QUIT_GROUP"));
                finish();
            }
        });
    }

    private void showWarning(String msg, final Runnable onConfirm) {
        DialogWarning dialog = new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                onConfirm.run();
            }

            @Override
            public void onCancelListener() {
            }
        });
        dialog.setTitle("提示");
        dialog.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SELECT_MEMBERS) {
            List<Member> selected = (List<Member>) data.getSerializableExtra("MEMBERS");
            if (selected == null || selected.size() == 0) {
                return;
            }
            List<String> accounts = new ArrayList<>();
            for (Member member : selected) {
                accounts.add(member.getAccount());
            }
            imGroupHelper.inviteGroupMember(imGroup.getGroupId(), accounts, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtil.showShort(P2gOptionsActivity.this, desc);
                }

                @Override
                public void onSuccess(List<TIMGroupMemberResult> results) {
                    ToastUtil.showShort(P2gOptionsActivity.this, "邀请成功");
                    loadDatas();
                }
            });
        } else if (requestCode == SELECT_HEADER) {
            String compressPath = data.getStringExtra("COMPRESS_PATH");
            if (TextUtils.isEmpty(compressPath)) {
                compressPath = data.getStringExtra("ORIGINAL_PATH");
            }
            api.upLoad(new File(compressPath), new IBaseRequestImp<BaseBack>() {
                @Override
                public void onRequestSuccess(final BaseBack baseBack) {
                    imGroupHelper.modifyGroupFaceUrl(imGroup.getGroupId(), baseBack.getData(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.showShort(P2gOptionsActivity.this, desc);
                        }

                        @Override
                        public void onSuccess() {
                            imGroup.setFaceUrl(baseBack.getData());
                            showGroup();
                        }
                    });
                }
            });
        }
    }
}
