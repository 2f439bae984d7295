/*
 * Lets the user pick a single friend and returns it. It loads the friend list, drops every entry
 * whose id equals the member passed under "MEMBER", and shows the rest with a letter side bar for
 * jumping. A row tap, reported through the adapter's IClickListener, puts that Member under
 * "MEMBER" with RESULT_OK and finishes. The back arrow finishes with no result. The click listener
 * is set in onBaseCreate before the data is requested.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.SelectFriendToCardAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.SideBar;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.Iterator;
import java.util.List;

/**
 * 选择好友并返回所选好友
 */
public class SelectFriendToCardActivity extends BaseActivity implements SideBar.OnSideTouchListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_group;
    }

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * The member to leave out of the list, read from the intent. If it is null, no exclusion is
     * done.
     */
    private Member selfMember;
    private SelectFriendToCardAdapter adapter;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        selfMember = (Member) getIntent().getSerializableExtra("MEMBER");
        sideBar.setOnSideTouchListener(this);
        adapter = new SelectFriendToCardAdapter(this);
        refreshLayout.setLoadMoreAble(false);   //不开启上拉加载
        refreshLayout.setRefreshAble(false);    //不开启下拉刷新
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER); //取消越界滚动效果
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setAdapter(adapter);
        adapter.setiClickListener(new IClickListener<Member>() {
            @Override
            public void onClick(Member member, int position) {
                Intent intent = new Intent();
                intent.putExtra("MEMBER", member);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadDatas();
    }


    private void loadDatas() {
        api.myFriends(new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> datas) {
                // Every friend with a matching id is removed, not just the first. Each friend's
                // getId must be non-null for the equals call.
                if (selfMember != null) {
                    for (Iterator<Member> it = datas.iterator(); it.hasNext(); ) {
                        Member member2 = it.next();
                        if (member2.getId().equals(selfMember.getId())) {    //自己不显示在列表中
                            it.remove();
                        }
                    }
                }
                adapter.addAll(datas);
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }


    @Override
    public View getTitleView() {
        return layoutTitle;
    }


    /**
     * Only the title and the back arrow are set up here, so a row tap is the only path that sets a
     * result.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("选择好友");
        ivNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows the touched letter in tv_tip while position is -1 or more and hides it otherwise. It
     * then scrolls to the first member whose initial equals the lowercased letter, at index plus
     * one. Example: initials [b, c] and letter "A": item 0 does not match but the letter is "a",
     * so it scrolls to position 0.
     */
    @Override
    public void onSide(String letter, int position) {
        if (position > -1) { // 显示
            tv_tip.setText(letter);
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(letter) && adapter.getData().size() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) refreshLayout.getRecyclerView().getLayoutManager();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (letter.toLowerCase().equals(adapter.getData().get(i).getInitial())) {
                    layoutManager.scrollToPositionWithOffset(i + 1, 0);
                    break;
                } else if (letter.toLowerCase().equals("a")) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    break;
                }
            }
        }
    }
}
