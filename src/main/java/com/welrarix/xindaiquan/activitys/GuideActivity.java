/*
 * Shows a swipeable series of full-screen guide images and, from the last image, moves on to the
 * login or main screen. initViewPager builds one ImageView per drawable in the guide_img array
 * resource and hands the list to the inner ViewPagerAdapter. Only the last image gets a click
 * listener. The "from" intent extra chooses where that click leads, and the click also saves true
 * under "guide"/"guide_key" through SPUtil.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrarix.xindaiquan.MainActivity;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private String to;

    //定义ViewPager对象
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        initViewPager();
        // Read after the pages are built but before any click can happen, so the listener sees
        // this value.
        to = getIntent().getStringExtra("from");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    private void initViewPager() {
        // A TypedArray must be recycled after use. That happens once every drawable has been read.
        TypedArray array = getResources().obtainTypedArray(R.array.guide_img);
        List<View> mViews = new ArrayList<>();
        // A single LayoutParams instance is shared by all the images.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < array.length(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(array.getDrawable(i));
            // Only the last index is clickable. With four images, index 3 gets the listener. With
            // an empty array no listener is attached at all.
            if (i == array.length() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any other value of from, including null, starts nothing and leaves this
                        // screen open, but the flag is still saved.
                        if ("login".equals(to)) {
                            Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if ("main".equals(to)) {
                            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        // Runs after finish(), which only schedules closing, so the flag is still
                        // written.
                        SPUtil.save(GuideActivity.this, "guide", "guide_key", true);
                    }
                });
            }

            mViews.add(imageView);
        }
        // 回收
        array.recycle();
        //创建ViewPager适配器
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(mViews);
        //给ViewPager添加适配器
        mViewPager.setAdapter(mAdapter);
    }


    /**
     * 定义ViewPager适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * The constructor copies the caller's list into this one, so later changes to the caller's
         * list do not affect the pages.
         */
        List<View> mViews = new ArrayList<>();

        public ViewPagerAdapter(List<View> mViews) {

            this.mViews.clear();
            this.mViews.addAll(mViews);
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        /**
         * Removes the prebuilt view at this position. The view stays in mViews and can be added
         * again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        /**
         * Inserts the stored view into the pager and returns that same view as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position), 0);
            return mViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // An identity check is enough because instantiateItem uses each view as its own key.
            return view == o;
        }

    }
}
