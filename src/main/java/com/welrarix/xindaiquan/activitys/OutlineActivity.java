package com.welrarix.xindaiquan.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.net.Api;

/**
 * 产品概述全文
 */
public class OutlineActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    View layoutTitle;
    @BindView(R.id.tv_outline)
    TextView tvOutline;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        tvOutline.setText(getIntent().getStringExtra("OUTLINE"));
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("产品概述");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outline;
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
