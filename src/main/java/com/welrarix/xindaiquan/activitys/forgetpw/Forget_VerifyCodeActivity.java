/*
 * Middle step of the forgotten-password flow: receives the phone number, lets the user request an
 * SMS code for it and checks the typed code with api.verifySmsCode. A successful send starts a
 * 60-second countdown on the tv_time view, which keeps that view disabled until the countdown
 * ends. A successful check forwards phone and code to Forget_PwActivity and finishes this screen.
 * The timer is cancelled in onDestroy so its callbacks stop touching tvTime once the activity is
 * gone.
 */
package com.welrarix.xindaiquan.activitys.forgetpw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;

/**
 * @function:忘记密码：验证验证码页
 */
public class Forget_VerifyCodeActivity extends BaseActivity {
    private String phone;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("PHONE");
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpw_verify;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("验证码");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_next, R.id.tv_time})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_time:
                // timer.start is called only in the success callback, so the countdown begins only
                // after a code was actually sent.
                api.smsCode(phone, "2", new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String msg) {
                        ToastUtil.showShort(Forget_VerifyCodeActivity.this, msg);//发送验证码
                        timer.start();
                    }
                });
                break;
            case R.id.tv_next:
                // code is final because the callback below reads it to put it into the next
                // screen's intent.
                final String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(this, "请输入验证码");
                    return;
                }
                api.verifySmsCode(phone, code, "2", new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String msg) {
                        Intent intent = new Intent(Forget_VerifyCodeActivity.this, Forget_PwActivity.class);
                        intent.putExtra("PHONE", phone);
                        intent.putExtra("SMSCODE", code);
                        startActivity(intent);
                        // Finishing here keeps the verify screen off the back stack once the code
                        // is accepted.
                        finish();
                    }
                });
                break;
        }

    }

    /**
     * Counts 60 000 ms in 1 000 ms steps; it is created with the activity but only started from
     * the send-success callback.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setEnabled(false);
            // Integer division truncates: with 59 400 ms left the text is 重发(59s), 7 characters,
            // so render gets 2 and 7.
            String msg = "重发(" + millisUntilFinished / 1000 + "s)";
            CommonUtils.render(Forget_VerifyCodeActivity.this, tvTime, msg, 2, msg.length());
        }

        @Override
        public void onFinish() {
            // Restores the original prompt and re-enables the view so a new code can be requested.
            tvTime.setText("获取验证码");
            tvTime.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();//销毁定时器
        }
        super.onDestroy();
    }

}
