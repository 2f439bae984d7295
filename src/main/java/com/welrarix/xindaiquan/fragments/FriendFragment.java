/*
 * Shows the signed-in user's friend list with a header row of shortcuts and an alphabet side bar
 * for jumping through the list. created() sets up the adapter, header, pull-to-refresh and item
 * clicks. It then fills the list from the MemoryData cache, or calls loadDatas() when nothing is
 * cached yet. loadDatas() fetches friends from the Api, replaces the adapter contents, refreshes
 * the new-friend badge through loadCount() and stores the list back in MemoryData. The badge view
 * tv_count is created inside getHeader(), so loadCount() only works once created() has built the
 * header.
 */
package com.welrarix.xindaiquan.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.AddFriendActivity;
import com.welrarix.xindaiquan.activitys.ContactsActivity;
import com.welrarix.xindaiquan.activitys.CreateChatsActivity;
import com.welrarix.xindaiquan.activitys.GroupChatListActivity;
import com.welrarix.xindaiquan.activitys.NewFriendActivity;
import com.welrarix.xindaiquan.activitys.PermissionActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.activitys.SearchPeopleActivity;
import com.welrarix.xindaiquan.adapters.FriendAdapter;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.FragmentPopListener;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.SideBar;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

public class FriendFragment extends BaseFragment implements SideBar.OnSideTouchListener {

    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_right)
    ImageView iv_nav_right;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    private FriendAdapter adapter;

    /**
     * Request codes that let onActivityResult tell the contacts permission flow apart from a
     * return from the new-friend screen.
     */
    private static final int CONTACTS = 200;
    private static final int LOOK = 201;
    /**
     * Badge for unread new-friend requests; it is null until getHeader() runs.
     */
    private RoundCornerTextView tv_count;
    /**
     * Stays null when the host activity does not implement FragmentPopListener, so every use
     * checks for null first.
     */
    private FragmentPopListener fragmentPopListener;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is swallowed, which leaves the listener null instead of crashing the
        // attach.
        try {
            fragmentPopListener = (FragmentPopListener) activity;
        } catch (Exception e) {

        }
    }

    @Override
    public void created(View view) {
        sideBar.setOnSideTouchListener(this);
        adapter = new FriendAdapter(context);
        refreshLayout.setLoadMoreAble(false);
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        // The header has to be built here, before any loadCount() call, because getHeader() is
        // what assigns tv_count.
        adapter.setHeader(getHeader());
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {loadDatas();
            }
        });
        refreshLayout.setAdapter(adapter);

        // A tap on the avatar or on the row opens the member's profile by id; any other action id
        // from the adapter is ignored.
        adapter.setiClickListener(new IClickListener<IAdapterEntity<Member>>() {
            @Override public void onClick(IAdapterEntity<Member> entity, int position) {
                Member member = entity.getT();
                int action = entity.getAction();
                switch (action) {
                    case R.id.iv_header:
                    case R.id.layout_item:
                        Intent intent1 = new Intent(context, PersonnelMainActivity.class);
                        intent1.putExtra("MEMBER_ID", member.getId());
                        startActivity(intent1);
                        break;
                }
            }
        });

        // A null cache means the friends were never loaded, so the network fetch runs; otherwise
        // the cached list is shown and only the badge count is fetched.
        if (MemoryData.newInstance().getMembers(getActivity()) == null) {
            loadDatas();
        } else {
            // The adapter is cleared before the cached list is added, so switching back to this
            // screen does not append duplicate rows.
            adapter.clear();
            adapter.notifyDataSetChanged();
            adapter.addAll(MemoryData.newInstance().getMembers(getActivity()));
            adapter.notifyDataSetChanged();
            loadCount(false);
        }

    }

    /**
     * Sets the badge from the server count and passes the raw string on to the host. For example
     * "0" hides the badge, "5" shows "5" and "150" shows "99+". A negative result leaves the badge
     * as it was. refrush is handed unchanged to the Api call.
     */
    private void loadCount(boolean refrush) {
        api.newFriendMsgCount(new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String s) {
                int count = CommonUtils.parseInt(s);
                if (count == 0) {
                    tv_count.setVisibility(View.GONE);
                } else if (count > 0 && count <= 99) {
                    tv_count.setText(s);
                    tv_count.setVisibility(View.VISIBLE);
                } else if (count > 99) {
                    tv_count.setText("99+");
                    tv_count.setVisibility(View.VISIBLE);
                }
                // The host receives the unparsed string even when it is above 99.
                if (fragmentPopListener != null) {
                    fragmentPopListener.onNewFriendCount(s);
                }
            }
        }, refrush);
    }

    /**
     * Inflates the header without attaching it, since the adapter places it as the first row. Each
     * shortcut gets its own click handler, and the badge view is kept for loadCount().
     */
    private View getHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.header_friend, refreshLayout, false);
        header.findViewById(R.id.tv_seacher).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent iSeacher = new Intent(context, SearchPeopleActivity.class);
                iSeacher.putExtra("SEARCH_TYPE", "1");
                startActivity(iSeacher);
            }
        });
        header.findViewById(R.id.tv_newFriend).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent2 = new Intent(context, NewFriendActivity.class);
                // Started for a result so that a RESULT_OK return from the new-friend screen
                // refreshes the badge.
                startActivityForResult(intent2, LOOK);

            }
        });
        header.findViewById(R.id.tv_qunliao).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent3 = new Intent(context, GroupChatListActivity.class);
                startActivity(intent3);

            }
        });
        header.findViewById(R.id.qunfa).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // VIP status is asked from the server on every tap; only an isvip value of "1"
                // opens group creation, and anything else shows a short toast.
                api.mineVipStatus(new IBaseRequestImp<Member>() {
                    @Override public void onRequestSuccess(Member member) {
                        if ("1".equals(member.getIsvip())) {
                            Intent intent4 = new Intent(context, CreateChatsActivity.class);
                            intent4.putExtra("title", "建立群聊");
                            startActivity(intent4);

                        } else {

                            ToastUtil.showShort(getActivity(), "很抱歉 您还不是VIP");
                        }
                    }
                });

            }
        });

        header.findViewById(R.id.tv_phoneBook).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Reading contacts goes through PermissionActivity first; ContactsActivity opens
                // only after it returns RESULT_OK.
                Intent intent = new Intent(context, PermissionActivity.class);
                intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.READ_CONTACTS});
                startActivityForResult(intent, CONTACTS);

            }
        });
        tv_count = (RoundCornerTextView) header.findViewById(R.id.tv_count);
        return header;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONTACTS && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(context, ContactsActivity.class);
            startActivity(intent);
        } else if (requestCode == LOOK && resultCode == Activity.RESULT_OK) {
            loadCount(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onReceive(String action, Intent data) {
        super.onReceive(action, data);

        // Adding or deleting a friend reloads the whole list from the server rather than patching
        // single rows.
        if ("ACTION_ADD_NEW_FRIEND".equals(action)) {
            loadDatas();
        } else if ("ACTION_IM_DEL_FRIEND".equals(action)) {
            loadDatas();
        }

    }

    @Override
    public Api onApiCreate() {
        return new Api(context);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override public void initTitleLayout() {
        super.initTitleLayout();
        ivNavBack.setVisibility(View.GONE);
        tvNavTitle.setText("好友");
        iv_nav_right.setImageResource(R.drawable.add_b);
        iv_nav_right.setVisibility(View.VISIBLE);
        iv_nav_right.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(context, AddFriendActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    /**
     * On success this refreshes the badge, swaps the adapter contents, stops the refresh spinner
     * and updates the cache. On error it only stops the spinner, so the current list stays on
     * screen.
     */
    @Override public void loadDatas() {
        api.myFriends(new IBaseRequestImp<List<Member>>() {
            @Override public void onRequestSuccess(List<Member> members) {
                loadCount(true);
                adapter.clear();
                refreshLayout.dismissSwipeRefresh();
                adapter.addAll(members);
                MemoryData.newInstance().setMembers(getActivity(), members);
            }

            @Override public void onRequestError(int code, String msg) {
                refreshLayout.dismissSwipeRefresh();
            }
        });
    }

    /**
     * A position above -1 shows the touched letter in tv_tip, and -1 hides it. The list is then
     * scanned for the first member whose initial equals the lowercased letter. It scrolls to i + 1
     * because the header sits at adapter position 0. For example, if the first "b" member is at
     * data index 3, touching "B" puts row 4 at the top.
     */
    @Override
    public void onSide(String word, int position) {
        if (position > -1) {
            tv_tip.setText(word);// 显示拖动字母  
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(word) && adapter.getData().size() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) refreshLayout.getRecyclerView().getLayoutManager();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (word.toLowerCase().equals(adapter.getData().get(i).getInitial())) {
                    layoutManager.scrollToPositionWithOffset(i + 1, 0);
                    return;
                }
                // This runs after the current item fails to match. So for "a", a first member
                // without initial "a" sends the list to position 0, the header, and the scan
                // stops.
                if (word.toLowerCase().equals("a")) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }
            }
        }

    }
}
