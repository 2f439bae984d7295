package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.DynamicListAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

/**
 * 个人动态列表
 */
public class PersonnelDynamicListActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private DynamicListAdapter adapter;
    private String memberId;
    private int page = 0;
    private ImageView ivBg;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        memberId = getIntent().getStringExtra("MEMBER_ID");
        adapter = new DynamicListAdapter(this);
        View header = LayoutInflater.from(this).inflate(R.layout.header_dynamic_list, refreshLayout, false);
        ivBg = header.findViewById(R.id.iv_bg);
        adapter.setHeader(header);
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
        adapter.setiClickListener(new IClickListener<NearDynamic>() {
            @Override
            public void onClick(NearDynamic dynamic, int position) {
                Intent intent = new Intent(PersonnelDynamicListActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("DYNAMIC_ID", dynamic.getId());
                startActivity(intent);
            }
        });
        api.personnalMonmentTop(memberId, new IBaseRequestImp<Member>() {
            @Override
            public void onRequestSuccess(Member member) {
                if (member != null) {
                    Glide.with(PersonnelDynamicListActivity.this).load(member.getCover())
                            .apply(new RequestOptions().error(R.drawable.momentbg)).into(ivBg);
                }
            }
        });
        requestDatas();
    }

    private void requestDatas() {
        api.personnalMonmentList(memberId, page, new IBaseRequestImp<List<NearDynamic>>() {
            @Override
            public void onRequestSuccess(List<NearDynamic> data) {
                if (data != null) {
                    // 时间轴按日期分组, 先算好每条的日期
                    for (NearDynamic d : data) {
                        String time = d.getCreatetime();
                        d.setTimeTag(TextUtils.isEmpty(time) ? "" : time.split(" ")[0]);
                    }
                }
                if (page == 0) {
                    adapter.clear();
                    if (data != null && data.size() > 0) {
                        adapter.addAll(data);
                        refreshLayout.getRecyclerView().scrollToPosition(0);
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
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnel_dynamic_list;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("个人动态");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
