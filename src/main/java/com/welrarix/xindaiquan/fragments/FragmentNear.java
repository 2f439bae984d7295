/*
 * Lists nearby members in a refreshable, paged list. A refresh, and the first loadDatas, reset the
 * page to 0 and first obtain a location whose callback stores latitude and longitude and then
 * requests page data; load-more increments the page and requests at once with the stored
 * coordinates. Page 0 results replace the adapter contents, later pages are appended, and a short
 * or empty page disables further loading. Item clicks open a member page or a banner page, and the
 * block click asks for confirmation before calling screenTarget and reloading from page 0.
 */
package com.welrarix.xindaiquan.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BannerDetailsActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.adapters.NearpeopleAdapter;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.managers.LocManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.List;

/**
 * 附近的人
 */

public class FragmentNear extends BaseFragment {
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshView;

    /**
     * Zero-based page index shared by the refresh, load-more, result and block paths.
     */
    private int page = 0;

    private NearpeopleAdapter adapter;
    private String latitude;
    private String longitude;
    private DialogWarning dialogWarning;

    @Override
    public void created(View view) {
        adapter = new NearpeopleAdapter(context);
        adapter.setShowTag(true);
        refreshView.setLayoutManager(new LinearLayoutManager(context));
        refreshView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshView.setAdapter(adapter);
        refreshView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Resetting before loadData makes the result handler replace the list instead of
                // appending.
                page = 0;
                loadData();
            }
        });
        refreshView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Incremented before the request, so the result handler sees a nonzero page and
                // appends.
                page++;
                requestDatas();
            }
        });

        adapter.setiPinbiClickListener(new IClickListener<Member>() {
            @Override
            public void onClick(Member data, int position) {
                Log.d("NearDynamic",data.toString());
                // Kept in a field so the cancel callback can dismiss it.
                dialogWarning = new DialogWarning(getActivity(),new MyIWarningDialog(data.getId()));
                dialogWarning.show("确认屏蔽该用户动态?");
            }
        });
        adapter.setiClickListener(new IClickListener<IAdapterEntity<Member>>() {
            @Override
            public void onClick(IAdapterEntity<Member> data, int position) {
                Member member = data.getT();
                int id = data.getAction();
                // The action holds the id of the clicked view: header and row open the member
                // page, the ad opens the member's URL as a banner, and other ids do nothing.
                switch (id) {
                    case R.id.iv_header: // 跳至个人主页
                    case R.id.layout_near:
                        Intent intent = new Intent(context, PersonnelMainActivity.class);
                        intent.putExtra("MEMBER_ID", member.getId());
                        startActivity(intent);
                        break;
                    case R.id.iv_ad:
                        Intent bannerIntent = new Intent(context, BannerDetailsActivity.class);
                        bannerIntent.putExtra("BANNER_PATH", member.getUrl());
                        startActivity(bannerIntent);
                        break;
                }
            }
        });

    }

    private void loadData() {
        //获取当前坐标经纬度
        LocManager locManager = new LocManager(context);
        locManager.setOnReceiveLocationListener(new LocManager.OnReceiveLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (getView() == null) return; // 定位超时回调时页面可能已销毁
                longitude = "" + location.getLongitude();
                latitude = "" + location.getLatitude();
                requestDatas();
            }
        });
        locManager.registerLocation();
    }

    private void requestDatas() {
        // Coordinates are strings from the last location fix; load-more reuses them without a new
        // fix.
        api.getNearPeople(page, 3, longitude, latitude, new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> members) {
                if (page == 0) {
                    adapter.clear();
                    if (members != null && members.size() > 0) {
                        adapter.addAll(members);
                        // Scrolls back to the top only when page 0 returned members.
                        refreshView.getRecyclerView().scrollToPosition(0);
                    }
                    refreshView.dismissSwipeRefresh();
                } else {
                    if (members != null && members.size() > 0) {
                        adapter.addAll(members);
                    }
                }

                // Null or fewer than 10 members is taken as the last page, e.g. 7 members stops
                // load-more.
                if (members == null || members.size() < 10) {
                    refreshView.disableNoMore();
                }
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                // A failed refresh only dismisses the spinner; a failed later page stops
                // load-more.
                if (page == 0) {
                    refreshView.dismissSwipeRefresh();
                } else {
                    refreshView.disableNoMore();
                }
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(context);
    }

    @Override
    public void loadDatas() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * 警告弹框点击事件
     */
    class MyIWarningDialog implements IWarningDialog{

        private String id;
        public MyIWarningDialog(String id) {
            this.id = id;
        }

        @Override
        public void onConfirmListener() {
            //进行屏蔽该用户动态
            api.screenTarget(id, new IBaseRequestImp<String>() {
                @Override
                public void onRequestSuccess(String s) {
                    // Clearing at once removes the blocked entries before the new location fix and
                    // request complete.
                    page = 0;
                    adapter.clear();
                    loadData();
                }
            });
        }

        @Override
        public void onCancelListener() {
            // Closes the dialog stored by the block click.
            dialogWarning.dismiss();
        }
    }
}
