/*
 * Shows a paged list of members to add as friends, filtered by search text, a region and a
 * profession chosen from a header above the list. The search box (through SearchManager), the area
 * picker and the business picker each set a filter field, then reset page to 0, clear the adapter
 * and call requestDatas. requestDatas sends all filters plus the page to api.searchFriend. Page 0
 * replaces the list and later pages append. Pull-to-refresh restarts at page 0 and load-more moves
 * to the next page. The business list and the area picker are fetched on first tap and kept for
 * later taps.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.BottomPickerAdapter;
import com.welrarix.xindaiquan.adapters.NearpeopleAdapter;
import com.welrarix.xindaiquan.beans.Area;
import com.welrarix.xindaiquan.beans.Busniess;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.managers.SearchManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.dialogs.AddressPickView;
import com.welrarix.xindaiquan.views.dialogs.bottom.BottomDialog;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    private NearpeopleAdapter adapter;
    /**
     * Zero-based page index sent with each request; 0 means the response replaces the list,
     * anything higher appends to it.
     */
    private int page = 0;
    private SearchManager searchManager;
    /**
     * Filter values read by every request; each starts as an empty string until the user sets it.
     */
    private String searchCode = "";
    private AddressPickView addressPickView;
    private String region_id = "";
    /**
     * Business options kept after the first successful fetch so later taps on the business row
     * open the picker without a request.
     */
    private List<Busniess> busList;
    private String profession_id = "";

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        searchManager = new SearchManager();
        searchManager.setOnDoSearch(new SearchManager.OnDoSearch() {
            @Override
            public void doSearch(String search) {
                // Clearing the search empties the list and the search filter but sends no request,
                // so the list stays empty until a refresh or another filter change.
                if (TextUtils.isEmpty(search)) {
                    adapter.clear();
                    searchCode = "";
                } else {
                    adapter.clear();
                    searchCode = search;
                    page = 0;
                    requestDatas();
                }

            }
        });
        adapter = new NearpeopleAdapter(this);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header carries the search box and both pickers, and scrolls with the list as part of
        // the adapter.
        adapter.setHeader(getHeader());
        adapter.setHasHeader(true);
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


        // Dispatches on the id of the tapped view: the avatar or the row opens the member's
        // profile with its id and phone flag, and the ad image opens the member's URL in the
        // banner screen; other ids are ignored.
        adapter.setiClickListener(new IClickListener<IAdapterEntity<Member>>() {
            @Override
            public void onClick(IAdapterEntity<Member> entity, int pos) {
                Member member = entity.getT();
                int action = entity.getAction();
                switch (action) {
                    case R.id.iv_header:
                    case R.id.layout_near:
                        Intent intent1 = new Intent(AddFriendActivity.this, PersonnelMainActivity.class);
                        intent1.putExtra("MEMBER_ID", member.getId());
                        intent1.putExtra("IS_PHONE", member.getIs_phone());
                        startActivity(intent1);
                        break;
                    case R.id.iv_ad:
                        Intent intent = new Intent(AddFriendActivity.this, BannerDetailsActivity.class);
                        intent.putExtra("BANNER_PATH", member.getUrl());
                        startActivity(intent);
                        break;
                }

            }
        });
        // First load: page 0 with all filters empty.
        requestDatas();
    }

    private void showArea(List<Area> areas, TextView tv) {


    }

    private void requestDatas() {
        // The page is copied into a final local so the callback handles the page it asked for,
        // even if this.page changes before the response arrives.
        final int page = this.page;
        api.searchFriend(searchCode, page, region_id, profession_id, "0", new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> data) {
                if (page == 0) {
                    adapter.clear();
                    if (data != null && data.size() > 0) {
                        adapter.addAll(data);
                        // Scrolling is posted so it runs after the refreshed items are laid out.
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.getRecyclerView().scrollToPosition(0);
                            }
                        });
                    }
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    if (data != null && data.size() > 0) {
                        adapter.addAll(data);
                    }
                }
                // A response with fewer than 10 items is treated as the last page; for example, 7
                // results turn off load-more, and so does a null response.
                if (data == null || data.size() < 10)
                    refreshLayout.disableNoMore();
            }

            @Override
            public void onRequestError(int code, String error) {
                // On failure, a first-page request only stops the refresh spinner, while a later
                // page turns off load-more.
                if (page == 0) {
                    refreshLayout.dismissSwipeRefresh();
                } else {
                    refreshLayout.disableNoMore();
                }
            }
        });
    }

    private View getHeader() {
        // Inflated against refreshLayout for its layout params but not attached, because the
        // adapter adds the header itself.
        View header = LayoutInflater.from(this).inflate(R.layout.header_addfriend, refreshLayout, false);
        EditText et_search = header.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deleting all text, is passed to SearchManager, which calls
                // doSearch above.
                searchManager.search(s.toString());
            }
        });
        final TextView tv_business = header.findViewById(R.id.tv_business);
        header.findViewById(R.id.layout_business).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busList != null) {
                    showBusiness(busList, tv_business);
                } else
                    api.bus(new IBaseRequestImp<List<Busniess>>() {
                        @Override
                        public void onRequestSuccess(List<Busniess> data) {
                            busList = data;
                            showBusiness(data, tv_business);
                        }
                    });
            }
        });
        final TextView tv_area = header.findViewById(R.id.tv_area);
        header.findViewById(R.id.layout_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on the first tap from the fetched areas; showAddress stores
                // it so later taps only show it again.
                if (addressPickView != null) addressPickView.show();
                else
                    api.areas(new IBaseRequestImp<List<Area>>() {
                        @Override
                        public void onRequestSuccess(List<Area> data) {
                            showAddress(tv_area, data);

                        }
                    });
            }
        });
        return header;
    }

    private void showAddress(final TextView tv_area, List<Area> data) {
        addressPickView = new AddressPickView(this, tv_area);
        addressPickView.setShowAllTarget(true);
        addressPickView.initDatas(data);
        addressPickView.setOnSelListener(new AddressPickView.OnSelListener() {
            @Override
            public void onSel(Area area, int pos1, int pos2, String targetStr) {
                tv_area.setText(targetStr);
                // If the chosen first-level area has sub-areas, the id of sub-area pos2 is used,
                // otherwise the first-level area's own id. For example, with pos1 = 2 whose area
                // has 5 children and pos2 = 1, region_id becomes that second child's id.
                List<Area> sub = area.getSub().get(pos1).getSub();
                if (sub != null && sub.size() > 0) {
                    region_id = sub.get(pos2).getId();
                } else
                    region_id = area.getSub().get(pos1).getId();
                page = 0;
                adapter.clear();
                requestDatas();
            }
        });

        addressPickView.show();
    }

    private void showBusiness(List<Busniess> data, final TextView tv_business) {
        final BottomPickerAdapter bottomPickerAdapter = new BottomPickerAdapter(this);
        bottomPickerAdapter.initDatas(data, 5, 45);
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setAdapter(bottomPickerAdapter);
        bottomDialog.show();
        // The picked index selects the Busniess from the picker's data; its val is shown and its
        // code becomes the profession filter before reloading from page 0.
        bottomDialog.setOnDismissListener(new BottomDialog.OnDismissListener() {
            @Override
            public void onSelector(int which) {
                Busniess busniess = (Busniess) bottomPickerAdapter.getData().get(which);
                tv_business.setText(busniess.getVal());
                profession_id = busniess.getCode();
                page = 0;
                adapter.clear();
                requestDatas();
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
        tvNavTitle.setText("添加好友");
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addfriend;
    }
}
