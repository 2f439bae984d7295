package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.NearpeopleAdapter;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.managers.SearchManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

/**
 * 搜索用户 (SEARCH_TYPE: "0" 全部用户, "1" 好友)
 */
public class SearchPeopleActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private NearpeopleAdapter adapter;
    private SearchManager searchManager;
    private String type;
    private String searchCode = "";
    private int page = 0;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        type = getIntent().getStringExtra("SEARCH_TYPE");
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        searchManager = new SearchManager();
        searchManager.setOnDoSearch(new SearchManager.OnDoSearch() {
            @Override
            public void doSearch(String keyword) {
                adapter.clear();
                searchCode = keyword == null ? "" : keyword.trim();
                if (!TextUtils.isEmpty(searchCode)) {
                    page = 0;
                    requestDatas();
                } else {
                    refreshLayout.disableNoMore();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchManager.search(s.toString());
            }
        });

        adapter = new NearpeopleAdapter(this);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                page = 0;
                if (TextUtils.isEmpty(searchCode)) {
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    requestDatas();
                }
            }
        });
        refreshLayout.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                page++;
                requestDatas();
            }
        });
        refreshLayout.disableNoMore();
        adapter.setiClickListener(new IClickListener<IAdapterEntity<Member>>() {
            @Override
            public void onClick(IAdapterEntity<Member> entity, int position) {
                Member member = entity.getT();
                switch (entity.getAction()) {
                    case R.id.iv_header:
                    case R.id.layout_near:
                        Intent intent = new Intent(SearchPeopleActivity.this, PersonnelMainActivity.class);
                        intent.putExtra("MEMBER_ID", member.getId());
                        intent.putExtra("IS_PHONE", member.getIs_phone());
                        startActivity(intent);
                        break;
                    case R.id.iv_ad:
                        Intent iAd = new Intent(SearchPeopleActivity.this, BannerDetailsActivity.class);
                        iAd.putExtra("BANNER_PATH", member.getUrl());
                        startActivity(iAd);
                        break;
                }
            }
        });
    }

    private void requestDatas() {
        final String keyword = searchCode;
        api.searchFriend(keyword, page, "", "", type, new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> data) {
                if (!keyword.equals(searchCode)) {
                    return;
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
    protected void onDestroy() {
        searchManager.destroy();
        super.onDestroy();
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_people;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("1".equals(type) ? "搜索好友" : "搜索");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
