package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;

/**
 * 会员充值：其他期限（自定义月数）
 */
public class OtherActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.et_num)
    EditText etNum;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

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
        tvNavTitle.setText("其他期限");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other;
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                String num = etNum.getText().toString().trim();
                if (CommonUtils.parseInt(num) <= 0) {
                    ToastUtil.showShort(this, "请输入购买的月数");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("OTHER", String.valueOf(CommonUtils.parseInt(num)));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
