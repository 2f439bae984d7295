/*
 * Home screen with a collapsing app bar that holds a banner, plus two tabs paged by a ViewPager
 * holding a FragmentDynamic and a FragmentNear. created() runs setBanner(), which registers the
 * app-bar offset listener, adjusts the banner layout and requests the banner list. initTab() runs
 * when that request ends, whether it succeeded or failed, so fragmentDynamic and redPoint stay
 * null until then. Broadcasts are forwarded to the dynamic fragment, except for the nearby-dynamic
 * count, which drives the red badge on the first tab. Its reply box is closed whenever the app bar
 * expands, the tab changes or the page changes.
 */
package com.welrarix.xindaiquan.fragments;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BannerDetailsActivity;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.activitys.SearchPeopleActivity;
import com.welrarix.xindaiquan.adapters.NearAdapter;
import com.welrarix.xindaiquan.beans.BannerData;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.BannerImageLoader;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.StatusBarUtils;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.toolBar) Toolbar toolBar;
    @BindView(R.id.layout_title) LinearLayout layout_title;
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.cardView) CardView cardView;
    @BindView(R.id.banner)  Banner banner;
    /**
     * Typed as BaseFragment but always created as FragmentDynamic, which the casts below rely on.
     */
    BaseFragment fragmentDynamic;
    BaseFragment fragmentNear;

    /**
     * Badge on the first tab; it is assigned by getItemView(0).
     */
    private RoundCornerTextView redPoint;
    /**
     * Zero means not yet measured; the first offset callback computes it once from the app bar
     * height minus the status bar and toolbar heights.
     */
    private int appBarHeight = 0;
    /**
     * Last verticalOffset seen, used to detect the direction the app bar is moving.
     */
    private int appBaroffset = 0;
    /**
     * Count of nearby-dynamic broadcasts since the badge was last cleared by
     * onDynamicCountActive().
     */
    private int nearDynamicCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void created(View view) {
        setBanner();
    }

    private void setBanner() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarHeight == 0){
                    appBarHeight = appBarLayout.getMeasuredHeight() - StatusBarUtils.getStatusBarHeight(context) - toolBar.getMeasuredHeight();
                }
                // verticalOffset is 0 when the bar is fully expanded and negative while it
                // collapses. A rise, for example from -200 to -150, means it is expanding, and
                // that closes an open reply box.
                if (appBaroffset < verticalOffset && fragmentDynamic != null
                        && ((FragmentDynamic) fragmentDynamic).isShowReply()){
                    ((FragmentDynamic) fragmentDynamic).closeReply();
                }
                appBaroffset = verticalOffset;
            }
        });

        // The layout margins are set before the request, so they apply even if the banner request
        // fails.
        resetBannerSet();
        api.getBanners(new IBaseRequestImp<List<BannerData>>() {
            @Override
            public void onRequestSuccess(final List<BannerData> bannerData) {

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent iBanner = new Intent(context, BannerDetailsActivity.class);
                        // The click position indexes the same bannerData list that built the image
                        // list, so the two stay aligned.
                        iBanner.putExtra("BANNER_PATH", bannerData.get(position).getUrl());
                        startActivity(iBanner);
                    }
                });

                List<String> images = new ArrayList<>();
                for (int i = 0; i < bannerData.size(); i++) {
                    // Each image URL is a fixed base joined to the server's img path; an empty
                    // list leaves the banner unstarted.
                    images.add(("http://images.example" + bannerData.get(i).getImg()));
                }
                if (images.size() > 0) {
                    banner.setIndicatorGravity(7);
                    banner.setImageLoader(new BannerImageLoader());
                    banner.setImages(images);
                    banner.start();
                }
                // Tabs are built in both callbacks, so the pager appears whether or not banners
                // load.
                initTab();
            }

            @Override
            public void onRequestError(int code, String msg) {
                initTab();
            }
        });
    }

    @Override
    public void onReceive(String action, Intent data) {
        super.onReceive(action, data);
        // Broadcasts that arrive before initTab() has run are dropped.
        if (fragmentDynamic == null) return;
        if ("ACTION_NEAR_DYNAMIC_COUNT".equals(action)) {
            if (redPoint != null){
                // Each count broadcast adds one; for example, three broadcasts show "3".
                redPoint.setText((++nearDynamicCount)+"");
                redPoint.setVisibility(View.VISIBLE);
            }
        } else if ("ACTION_NEAR_DYNAMIC_COMMENT_COUNT".equals(action)) {
            fragmentDynamic.onReceive(action, data);
        }else {
            fragmentDynamic.onReceive(action, data);
        }
    }

    /**
     * Hides the badge and resets the counter; it does nothing before the tabs exist.
     */
    public void onDynamicCountActive() {
        if (redPoint != null){
            redPoint.setVisibility(View.GONE);
            nearDynamicCount = 0;
        }
    }

    /**
     * Forwards only while the dynamic fragment exists and is not hidden.
     */
    public void setShowReply(boolean isActive) {
        if (fragmentDynamic != null && !fragmentDynamic.isHidden()) {
            ((FragmentDynamic) fragmentDynamic).setShowReply(isActive);
        }
    }

    public void closeTopBanner() {
        appBarLayout.setExpanded(false);

    }

    private void resetBannerSet() {
        //修改上边距 等于状态栏高度加banner到状态栏的距离
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) cardView.getLayoutParams();
        // The added margin is cumulative, so a second call would push the card down again. Here it
        // runs once from setBanner().
        params.topMargin = params.topMargin + StatusBarUtils.getStatusBarHeight(context) + CommonUtils.dp2px(context,53);
        cardView.setLayoutParams(params);
        cardView.requestLayout();

        //设置indicator的margin  
        Class clazz = banner.getClass();
        try {
            // Reads the Banner's private "indicator" field by reflection to set 20dp bottom and
            // 15dp right margins. If the field is missing, the failure is printed and the default
            // margins stay.
            Field field = clazz.getDeclaredField("indicator");
            field.setAccessible(true);
            LinearLayout indicatorView = (LinearLayout) field.get(banner);
            ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
            indicatorParams.bottomMargin = CommonUtils.dp2px(context, 20);
            indicatorParams.rightMargin = CommonUtils.dp2px(context, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTab() {

        // The first tab is selected as it is added, before the listener is registered, so its
        // selected look comes from getItemView(0) instead of onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getItemView(0)), true);
        tabLayout.addTab(tabLayout.newTab().setCustomView(getItemView(1)), false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (fragmentDynamic != null && ((FragmentDynamic) fragmentDynamic).isShowReply()){
                    ((FragmentDynamic) fragmentDynamic).closeReply();
                }
                // Tabs and pager drive each other: selecting a tab moves the pager, and
                // onPageSelected selects the matching tab.
                viewpager.setCurrentItem(tab.getPosition());
                tab.getCustomView().findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
                ((TextView)tab.getCustomView().findViewById(R.id.tv_item)).setTextColor(ContextCompat.getColor(context, R.color.mainColor));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.viewLine).setVisibility(View.INVISIBLE);
                ((TextView)tab.getCustomView().findViewById(R.id.tv_item)).setTextColor(ContextCompat.getColor(context, R.color.blackText2));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        List<BaseFragment> fragments = new ArrayList<>();

        //创建两个fragment，并添加到集合  
        fragmentDynamic = new FragmentDynamic();
        fragments.add(fragmentDynamic);
        fragmentNear = new FragmentNear();
        fragments.add(fragmentNear);

        // Assumes the context is a BaseActivity and uses the activity's fragment manager for the
        // two pages.
        NearAdapter adapter = new NearAdapter(((BaseActivity) context).getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fragmentDynamic != null && ((FragmentDynamic) fragmentDynamic).isShowReply()){
                    ((FragmentDynamic) fragmentDynamic).closeReply();
                }
                LogUtils.e(position);
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null){
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Inflates one tab view; index 0 gets the selected colour, visible underline and the badge
     * reference, and any other index gets the unselected style.
     */
    private View getItemView(int i) {
        View items = LayoutInflater.from(context).inflate(R.layout.item_tabitem, null);
        TextView item_nav = (TextView) items.findViewById(R.id.tv_item);
        View viewLine = items.findViewById(R.id.viewLine);
        if (i == 0) {
            item_nav.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
            item_nav.setText("附近动态");
            viewLine.setVisibility(View.VISIBLE);
            redPoint = (RoundCornerTextView) items.findViewById(R.id.tv_nearDynamicCount);

        } else {

            item_nav.setTextColor(ContextCompat.getColor(context, R.color.blackText2));
            item_nav.setText("附近的人");
            viewLine.setVisibility(View.INVISIBLE);
        }

        return items;
    }

    @Override
    public Api onApiCreate() {
        return new Api(context);
    }

    @Override
    public View getTitleView() {
        return toolBar;
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // Both tabs open the same search screen; any other position, such as -1 when no tab is
        // selected, does nothing.
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                Intent iSeacherDT = new Intent(context, SearchPeopleActivity.class);
                startActivity(iSeacherDT);
                break;
            case 1:
                Intent iPeopleSearch = new Intent(context, SearchPeopleActivity.class);
                startActivity(iPeopleSearch);
                break;
            default:
                break;
        }
    }
}
