/*
 * Base for fragments that inflate a layout, bind views with ButterKnife, get an Api from the
 * subclass and then load data either at once or lazily. onAttach picks up optional listener
 * interfaces from the host activity. onCreateView runs getLayoutId, binding, onApiCreate, created
 * and initTitleLayout in that order, then calls loadDatas directly or through lazyLoad. Lazy
 * loading fires once both the view is created and setUserVisibleHint has reported visibility, and
 * it resets both flags afterwards. onDestroyView unbinds the views and cancels OkGo requests
 * tagged with the Api.
 */
package com.welrarix.xindaiquan.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.welrarix.xindaiquan.funinterfaces.FragmentLazyLoadListener;
import com.welrarix.xindaiquan.funinterfaces.FragmentListener;
import com.welrarix.xindaiquan.funinterfaces.FragmentLogoutListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.StatusBarUtils;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    //分发上下文给子类
    public Context context;
    public FragmentListener fragmentListener;

    /**
     * Set in onCreateView and cleared after a lazy load, so together with isUIVisible it gates
     * lazyLoad.
     */
    private boolean isViewCreated;//界面是否已创建完成
    private boolean isUIVisible;//是否可见
    public Api api;

    public FragmentLazyLoadListener fragmentLazyLoadListener;
    public FragmentLogoutListener fragmentLogout;

    private Unbinder unbinder;

    private String title; // 记录子fragment的title
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each cast is tried on its own, so the activity may implement any subset of the three
     * listener interfaces; a missing one leaves its field null.
     */
    @Override public void onAttach(Activity activity) {
        try {
            this.fragmentListener = (FragmentListener) activity;
        } catch (Exception e) {
            // ignore exception, this activity does not implement fragmentlistener
        }
        try {
            this.fragmentLazyLoadListener = (FragmentLazyLoadListener) activity;
        } catch (Exception e) {
            // ignore exception, this activity does not implement fragmentLazyLoadListener
        }
        try {
            this.fragmentLogout = (FragmentLogoutListener) activity;
        } catch (Exception e) {
            // ignore exception, this activity does not implement fragmentLogout
        }
        this.context = activity;
        super.onAttach(activity);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A zero layout id means no view: nothing is bound, no Api is created and no data is
        // loaded.
        if (layoutId == 0) return null;
        View view = inflater.inflate(layoutId, container,false);
        unbinder = ButterKnife.bind(this, view);
        // The Api outlives view recreation; it is created only when the field is still null.
        if (this.api == null) {
            this.api = onApiCreate();
        }
        created(view);
        initTitleLayout();
        // Set before lazyLoad, which requires it.
        isViewCreated = true;
        // With lazy loading on, data loads here only if the page is already visible; otherwise
        // setUserVisibleHint triggers it later.
        if (fragmentLazyLoadListener != null && fragmentLazyLoadListener.isUseLazyLoad()) {
            lazyLoad();
        } else {
            loadDatas();
        }
        return view;
    }

    /**
     * Api实例化
     * @return
     */
    public abstract Api onApiCreate();

    /**
     * create初始化逻辑
     */
    public abstract void created(View view);

    /**
     * 加载数据实现逻辑
     */
    public abstract void loadDatas();

    /**
     * 获取布局id
     */
    @LayoutRes public abstract int getLayoutId();

    public void onReceive(String action, Intent intent) {
    }

    /**
     * 标题栏布局实现(需要适配状态栏的)
     * @return
     */
    public abstract View getTitleView();

    /**
     * 请求权限成功
     *
     * @param requestCode 请求码
     */
    public void permissionSuccess(int requestCode) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Api stays null when no view was created, for example with layout id 0.
        if (this.api!=null){
            api.disProgress();
        }
    }

    /**
     * 请求权限失败
     *
     * @param requestCode 请求码
     */
    public void permissionFail(int requestCode) {
    }

    /**
     * 请求必要的权限
     *
     * @param requestCode 请求码
     */
    public void permissonNecessity(int requestCode) {
    }
    /**
     * 懒加载
     */
    public void lazyLoad() {
        //执行数据加载操作
        if (fragmentLazyLoadListener != null && fragmentLazyLoadListener.isUseLazyLoad() && isViewCreated && isUIVisible) {
            loadDatas();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Becoming visible retries lazyLoad, which loads only if the view already exists.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 初始化标题栏view，为状态栏留出高度
     */
    public void initTitleLayout(){
        final View titleView = getTitleView();
        if (titleView != null){
            // Posted so the view has been measured; height grows by the status bar height and top
            // padding pushes content below it, e.g. 48px measured with a 24px status bar becomes
            // 72px with 24px top padding.
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    int statusH = StatusBarUtils.getStatusBarHeight(context);
                    layoutParams.height = titleView.getMeasuredHeight() + statusH;
                    titleView.setLayoutParams(layoutParams);
                    titleView.setPadding(0,statusH,0,0);
                }
            });
        }
    }

    @Override public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (api != null) {
            // Cancels pending OkGo requests tagged with this Api, so their callbacks do not run
            // against unbound views.
            OkGo.getInstance().cancelTag(api);
        }
        super.onDestroyView();
    }

    /**
     * Drops the activity references taken in onAttach.
     */
    @Override public void onDetach() {
        if (fragmentListener != null) {
            fragmentListener = null;
        }
        if (fragmentLazyLoadListener != null) {
            fragmentLazyLoadListener = null;
        }
        if (fragmentLogout != null) {
            fragmentLogout = null;
        }
        super.onDetach();
    }
}
