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
import com.welrarix.xindaiquan.adapters.Blackadapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.im.IMUserHelper;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlackActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private Blackadapter adapter;
    private int page = 1;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        adapter = new Blackadapter(this);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                page = 1;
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
        adapter.setiClickListener(new IClickListener<Member>() {
            @Override
            public void onClick(final Member member, int position) {
                api.cancelBlackFriends(member.getId(), new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(final String data) {
                        List<String> list = new ArrayList<>();
                        list.add(member.getAccount());
                        new IMUserHelper().delBlack(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.showShort(BlackActivity.this, desc);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                ToastUtil.showShort(BlackActivity.this, data);
                                adapter.remove(member);
                                sendBroadcast(new Intent("ACTION_ADD_NEW_FRIEND"));
                            }
                        });
                    }
                });
            }
        });
        requestDatas();
    }

    private void requestDatas() {
        api.blackFriends(page, new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> data) {
                if (page == 1) {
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
                if (page == 1) {
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    refreshLayout.disableNoMore();
                }
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("黑名单");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
