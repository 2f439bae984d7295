/*
 * Shows the user's IM groups in a pull-to-refresh list and opens group options when one is tapped.
 * loadDatas fetches groups with IMGroupHelper.getGroupList, and each result replaces the adapter
 * contents. loadDatas runs at creation, on pull-to-refresh, and when a broadcast reports that a
 * group was created or quit. The add icon opens CreateGroupActivity. No server Api is used here;
 * only IM calls are made.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.GroupAdapter;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class GroupChatListActivity extends BaseActivity {

    /**
     * Created in onBaseCreate before the first loadDatas. loadDatas depends on it being set.
     */
    private IMGroupHelper imGroupHelper;
    private GroupAdapter adapter;

    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

        // Subscribes to the two actions that onReceive turns into a reload.
        registeReceiver("ACTION_IM_CREATE_GROUP","ACTION_IM_QUIT_GROUP");

        imGroupHelper = new IMGroupHelper();
        adapter = new GroupAdapter(this);
        // Paging is turned off. Every load replaces the whole list instead.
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
        // A tapped group is passed under "IMGROUP", so IMGroup must be a type putExtra accepts
        // (Serializable or Parcelable).
        adapter.setiClickListener(new IClickListener<IMGroup>() {
            @Override
            public void onClick(IMGroup group, int position) {
                Intent intent = new Intent(GroupChatListActivity.this, P2gOptionsActivity.class);
                intent.putExtra("IMGROUP",group);
                startActivity(intent);
            }
        });

        loadDatas();
    }

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        // Any other action is left to the base handling done by super.
        if ("ACTION_IM_QUIT_GROUP".equals(action)||"ACTION_IM_CREATE_GROUP".equals(action)){
            loadDatas();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupchatlist;
    }

    @Override
    public Api onApiCreate() {
        // Returns null because this screen makes no server requests.
        return null;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.iv_nav_back)
    ImageView iv_nav_back;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.refreshLayout) RefreshRecyclerView refreshLayout;
    @BindView(R.id.layout_frame) FrameLayout layout_frame;

    @Override
    public void initTitle() {
        tvNavTitle.setText("群组");
        // The right icon shows the add drawable and leads to group creation through onViewClicked.
        ivNavRight.setImageResource(R.drawable.add_b);
        ivNavRight.setVisibility(View.VISIBLE);
    }

    public void loadDatas(){
        imGroupHelper.getGroupList(new TIMValueCallBack<List<IMGroup>>() {
            @Override
            public void onError(int i, String s) {
                // The refresh indicator is dismissed on both paths, so a failed load does not
                // leave it spinning.
                refreshLayout.dismissSwipeRefresh();
                ToastUtil.showShort(GroupChatListActivity.this,s);
            }

            @Override
            public void onSuccess(List<IMGroup> list) {
                refreshLayout.dismissSwipeRefresh();
                // Clearing before addAll replaces the list instead of appending. Repeated reloads
                // triggered by broadcasts therefore do not duplicate groups.
                adapter.clear();
                adapter.addAll(list);
            }
        });
    }

    @OnClick({R.id.iv_nav_back,R.id.iv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.iv_nav_right: {
                startActivity(new Intent(this, CreateGroupActivity.class));
            }
            break;
        }
    }
}
