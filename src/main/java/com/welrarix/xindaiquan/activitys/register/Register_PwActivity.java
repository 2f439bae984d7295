/*
 * Password step of registration. It receives the phone number and SMS code from the starting
 * intent and sends them with the entered password to api.register. On success it saves the
 * returned member as JSON under the MEMBER preferences and the MEMBER_KEY key, then opens
 * CompleteActivity with the phone and password and closes itself.
 */
package com.welrarix.xindaiquan.activitys.register;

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

import com.google.gson.Gson;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;

public class Register_PwActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_pw)
    EditText et_pw;

    private String phone;
    /**
     * The SMS code from the previous step, passed to register unchanged.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_pw;
    }

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("PHONE");
        code = getIntent().getStringExtra("SMSCODE");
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
        tvNavTitle.setText(getString(R.string.register));
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_next:
                final String pw = et_pw.getText().toString();
                // Only empty input is rejected; any length and content is sent.
                if (TextUtils.isEmpty(pw)) {
                    ToastUtil.showShort(this, "请输入密码");
                    return;
                }
                /**
                 * 注册
                 */
                api.register(phone, code, pw, new IBaseRequestImp<Member>() {
                    @Override
                    public void onRequestSuccess(Member member) {
                        // The member is stored before CompleteActivity starts, because that screen
                        // submits using the current member's id.
                        SPUtil.save(Register_PwActivity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(member));
                        ToastUtil.showShort(Register_PwActivity.this, "注册成功");
                        Intent intent = new Intent(Register_PwActivity.this, CompleteActivity.class);
                        intent.putExtra("PHONE", phone);
                        // The password is passed on so that CompleteActivity can include it in its
                        // completion broadcast.
                        intent.putExtra("PW", pw);
                        startActivity(intent);
                        // Finishing means going back from CompleteActivity does not return to the
                        // password form.
                        finish();

                    }
                });
                break;
        }
    }
}
