/*
 * Lets the user pick friends for a group. It loads the user's friend list, drops friends already
 * passed in under the "MEMBERS" extra, and shows the rest in a RefreshRecyclerView with a letter
 * side bar for jumping. The right title text "完成" returns adapter.getList() under "MEMBERS" with
 * RESULT_OK, and the back arrow finishes with no result. onBaseCreate must create the adapter
 * before loadDatas, because the success callback adds into it. onSide searches the same adapter's
 * data to decide where to scroll.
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
import com.welrarix.xindaiquan.adapters.SelectGroupFriendAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.SideBar;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 选择成员（好友）
 */
public class SelectFriend2GroupActivity extends BaseActivity implements SideBar.OnSideTouchListener {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_group;
    }

    /**
     * Members the caller already chose, read from the intent. A null or empty list skips
     * filtering.
     */
    private List<Member> selectedMembers;
    private SelectGroupFriendAdapter adapter;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // The cast is unchecked, so an extra holding another element type fails only later, when
        // its elements are read as Member.
        selectedMembers = (List<Member>) getIntent().getSerializableExtra("MEMBERS");
        sideBar.setOnSideTouchListener(this);
        adapter = new SelectGroupFriendAdapter(this);
        refreshLayout.setLoadMoreAble(false);   //不开启上拉加载
        refreshLayout.setRefreshAble(false);    //不开启下拉刷新
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER); //取消越界滚动效果
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setAdapter(adapter);
        loadDatas();
    }


    private void loadDatas() {
        api.myFriends(new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> datas) {
                if (selectedMembers != null && selectedMembers.size() > 0) {
                    fiterMembers(datas);
                }
                adapter.addAll(datas);
            }
        });
    }

    /**
     * Removes from datas each friend whose account equals one in selectedMembers, and also removes
     * that entry from selectedMembers. Example: datas accounts [a, b, c] and selected [b] leave
     * datas as [a, c] and selected empty. The nested loops take time proportional to the product
     * of both sizes.
     */
    private void fiterMembers(List<Member> datas) {
        Iterator<Member> iterator = datas.iterator();
        while (iterator.hasNext()) {
            Member member = iterator.next();
            for (Iterator<Member> it = selectedMembers.iterator(); it.hasNext(); ) {
                Member member2 = it.next();
                if (member2.getAccount().equals(member.getAccount())) {    //选中的成员不显示在列表中
                    iterator.remove();
                    it.remove();
                }
            }
        }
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
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("选择好友");
        tv_nav_right.setVisibility(View.VISIBLE);
        tv_nav_right.setText("完成");
        ivNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_nav_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result is whatever the adapter returns from getList, not selectedMembers.
                // The cast throws at runtime if that list's class is not Serializable.
                intent.putExtra("MEMBERS", (Serializable) adapter.getList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Shows the touched letter in tv_tip while position is -1 or more and hides it otherwise. It
     * then scrolls to the first member whose initial equals the lowercased letter, at list
     * position index plus one. Example: initials [a, b, c] and letter "B": item 0 does not match
     * and the letter is not "a", item 1 matches, so it scrolls to position 2.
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
