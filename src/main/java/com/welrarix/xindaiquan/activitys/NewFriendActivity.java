package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.NewFriendAdapter;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.im.IMUserHelper;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友: 好友申请列表, 同意("1")/忽略("2")/删除
 */
public class NewFriendActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private NewFriendAdapter adapter;
    private int page = 0;
    private static final int DEAL = 1;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        setResult(RESULT_OK);
        adapter = new NewFriendAdapter(this);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                page = 0;
                requestDatas();
            }
        });
        refreshLayout.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                page++;
                requestDatas();
            }
        });
        adapter.setiClickListener(new IClickListener<IAdapterEntity<Member>>() {
            @Override
            public void onClick(IAdapterEntity<Member> entity, int position) {
                final Member member = entity.getT();
                switch (entity.getAction()) {
                    case R.id.tv_apply:
                        deal(member, "1");
                        break;
                    case R.id.tv_Ignore:
                        deal(member, "2");
                        break;
                    case R.id.tv_delete:
                        new DialogWarning(NewFriendActivity.this, new IWarningDialog() {
                            @Override
                            public void onConfirmListener() {
                                api.delApply(member.getApplyid(), new IBaseRequestImp<String>() {
                                    @Override
                                    public void onRequestSuccess(String data) {
                                        adapter.remove(member);
                                    }
                                });
                            }

                            @Override
                            public void onCancelListener() {
                            }
                        }).show("确定删除该条申请吗?");
                        break;
                    default:
                        Intent intent = new Intent(NewFriendActivity.this, PersonnelMainActivity.class);
                        intent.putExtra("MEMBER_ID", member.getId());
                        if ("0".equals(member.getStatus())) {
                            intent.putExtra("MAINPERSONNAL_TYPE", "NEW_FRIEND_ADD");
                            intent.putExtra("APPLY_ID", member.getApplyid());
                        }
                        startActivityForResult(intent, DEAL);
                        break;
                }
            }
        });
        requestDatas();
    }

    private void deal(final Member member, final String status) {
        api.dealFriend(member.getApplyid(), status, new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String data) {
                member.setStatus(status);
                member.setStatustr("1".equals(status) ? "已添加" : "已拒绝");
                adapter.notifyDataSetChanged();
                if ("1".equals(status)) {
                    List<String> list = new ArrayList<>();
                    list.add(member.getAccount());
                    new IMUserHelper().addFriend(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.showShort(NewFriendActivity.this, desc);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            sendBroadcast(new Intent("ACTION_ADD_NEW_FRIEND"));
                        }
                    });
                }
            }
        });
    }

    private void requestDatas() {
        final int page = this.page;
        api.newFriend("", page, new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> data) {
                if (page == 0) {
                    adapter.clear();
                    if (data != null && data.size() > 0) {
                        adapter.addAll(data);
                    }
                    refreshLayout.dismissSwipeRefresh();
                } else if (data != null && data.size() > 0) {
                    adapter.addAll(data);
                }
                if (data == null || data.size() < 10) {
                    refreshLayout.disableNoMore();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (page == 0) {
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    refreshLayout.disableNoMore();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEAL && resultCode == RESULT_OK) {
            page = 0;
            requestDatas();
        }
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("新的朋友");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
