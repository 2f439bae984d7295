package com.welrarix.xindaiquan.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrarix.xindaiquan.fragments.BaseFragment;

import java.util.List;

/**
 * 首页 附近动态/附近的人 页面适配器
 */
public class NearAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> list;

    public NearAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
