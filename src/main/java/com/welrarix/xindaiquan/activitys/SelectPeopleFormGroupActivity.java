/*
 * Shows the members of one IM group in a list with a letter side bar, and hands their nicknames
 * back to the calling screen as one text. onBaseCreate wires the side bar and the list. loadDatas
 * then fetches the members for the group id passed in the "IMGROUP" extra and feeds them to the
 * adapter. Touches on the side bar go to onSide, which shows the touched letter and scrolls the
 * list. The right title button joins the nicknames into one string and finishes with result code
 * 10 and the "Members" extra.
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
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.SelectGroupFriendAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.SideBar;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class SelectPeopleFormGroupActivity extends BaseActivity  implements SideBar.OnSideTouchListener {



    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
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
    private IMGroupHelper imGroupHelper;
    /**
     * Filled by loadDatas and read by onSide and by the done button in initTitle.
     */
    private SelectGroupFriendAdapter adapter;

    public int getLayoutId() {
        return R.layout.activity_creat_group;
    }

    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

        sideBar.setOnSideTouchListener(this);

        adapter = new SelectGroupFriendAdapter(this);

        // Pull-to-refresh and load-more are both turned off; the list is filled once, by
        // loadDatas.
        refreshLayout.setLoadMoreAble(false);
        refreshLayout.setRefreshAble(false);
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setAdapter(adapter);
        // The helper has to exist before loadDatas runs, because loadDatas calls it straight away.
        imGroupHelper = new IMGroupHelper();
        loadDatas();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when a screen started with request code 100 returns RESULT_OK;
        // any other result leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                this.finish();
            }
        }
    }

    @OnClick({R.id.iv_nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
        }
    }


    private void loadDatas() {
        // A missing "IMGROUP" extra gives null, which is passed to getGroupMembers unchanged.
        String groupid = getIntent().getStringExtra("IMGROUP");
        imGroupHelper.getGroupMembers(groupid,new TIMValueCallBack<List<Member>>(){
            @Override
            public void onError(int code, String msg) {
                // On failure the callback's message is shown as a toast and the list stays as it
                // was.
                ToastUtil.showShort(SelectPeopleFormGroupActivity.this,msg);
            }

            @Override
            public void onSuccess(List<Member> data) {
                // Appends the fetched members to whatever the adapter already holds.
                adapter.addAll(data);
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

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("选择人员");
        tv_nav_right.setVisibility(View.VISIBLE);
        tv_nav_right.setText("完成");
        ivNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_nav_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins the nickname of every entry in adapter.getList() as "@name; ". For
                // example, nicknames Ann and Bo give "@Ann; @Bo; ", and an empty list gives an
                // empty string.
                String names = "";
                List<Member> memberList = adapter.getList();
                for (int i = 0; i < memberList.size(); i++) {
                    if (i == 0) {
                        names = "@" + memberList.get(i).getNickname() + "; ";
                    } else {
                        names = names + "@" + memberList.get(i).getNickname() + "; ";
                    }

                }
                Intent intent = new Intent();
                intent.putExtra("Members", names);
                // The caller gets result code 10 rather than RESULT_OK, so it has to check for 10
                // before reading the "Members" extra.
                setResult(10, intent);
                finish();
            }
        });
    }


    @Override
    public void onSide(String letter, int position) {
        // A position above -1 means a letter is being touched, so the tip shows that letter;
        // otherwise the tip is hidden.
        if (position > -1) {
            tv_tip.setText(letter);
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        // The tip is updated before this check, so an empty letter or an empty list still changes
        // the tip but skips scrolling.
        if (TextUtils.isEmpty(letter) || adapter.getData().size() <= 0) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) refreshLayout.getRecyclerView().getLayoutManager();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The letter is lowercased before the comparison, so member initials match only in
            // lowercase. For example, touching "B" when the first "b" member is at index 3 scrolls
            // adapter position 4 to the top edge.
            if (letter.toLowerCase().equals(adapter.getData().get(i).getInitial())) {
                linearLayoutManager.scrollToPositionWithOffset(i + 1, 0);
                break;
            } else if (letter.equals("A")) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                break;
            }

        }
    }


}
