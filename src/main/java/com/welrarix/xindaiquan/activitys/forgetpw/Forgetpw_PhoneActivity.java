/*
 * First step of the forgotten-password flow: takes a phone number, checks only that it has 11
 * characters, and passes it as the PHONE extra to Forget_VerifyCodeActivity before finishing
 * itself. onApiCreate still returns an Api even though this screen makes no request.
 */
package com.welrarix.xindaiquan.activitys.forgetpw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;

/**
 * @function:忘记密码：输入手机号页
 */
public class Forgetpw_PhoneActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpw_phone;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("忘记密码");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_next:
                String phone = etPhone.getText().toString();
                // Only length is tested: 1234567890 (10 characters) is rejected, while any 11
                // characters, digits or not, pass.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.showShort(this, "请输入正确的手机号");
                    return;
                }
                Intent intent = new Intent(this, Forget_VerifyCodeActivity.class);
                intent.putExtra("PHONE", phone);
                startActivity(intent);
                // Finishing after startActivity keeps this screen off the back stack, so leaving
                // the next step does not return here.
                finish();
                break;
        }
    }
}
