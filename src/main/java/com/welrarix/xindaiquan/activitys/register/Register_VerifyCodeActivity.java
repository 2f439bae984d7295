/*
 * Drives the second registration step, where the user receives an SMS code for the phone number
 * passed in the "PHONE" extra and submits it. Tapping tv_time calls api.smsCode. Only when that
 * succeeds does it start a 60-second countdown that keeps tv_time disabled until it ends. Tapping
 * tv_next rejects an empty code, then calls api.verifySmsCode, and on success opens
 * Register_PwActivity with the phone and code. The timer is shared between the click handler and
 * onDestroy, which cancels it so ticks stop reaching the view once the activity is gone.
 */
package com.welrarix.xindaiquan.activitys.register;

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

public class Register_VerifyCodeActivity extends BaseActivity {


    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    private String phone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Runs for 60000 ms in 1000 ms ticks; integer division turns millisUntilFinished 45300 into
     * the label "重发(45s)".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick so repeated taps cannot request a new code while the
            // countdown runs.
            tvTime.setEnabled(false);
            String text = "重发(" + millisUntilFinished / 1000 + "s)";
            // Styles the text from index 2 to its end, which is the "(45s)" part after the
            // two-character prefix.
            CommonUtils.render(Register_VerifyCodeActivity.this, tvTime, text, 2, text.length());
        }

        @Override
        public void onFinish() {
            // Restores the request label and re-enables the view so another code can be requested.
            tvTime.setText("获取验证码");
            tvTime.setEnabled(true);
        }
    };

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // May be null if the extra is absent; it is passed unchanged to both API calls.
        phone = getIntent().getStringExtra("PHONE");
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

    @OnClick({R.id.iv_nav_back, R.id.tv_next,R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_next:

                final String code = etCode.getText().toString();
                // Only an empty field is rejected here; any other text, whitespace included, goes
                // to the server as typed.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(this, "请输入验证码");
                    return;
                }
                // Both this call and smsCode pass "1" as the same type argument; only the success
                // callback is overridden here.
                api.verifySmsCode(phone, code, "1", new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String baseResult) {
                        // The verified code travels with the phone number so the password step has
                        // both; finish removes this screen from the back stack.
                        Intent intent=new Intent(Register_VerifyCodeActivity.this,Register_PwActivity.class);
                        intent.putExtra("PHONE",phone);
                        intent.putExtra("SMSCODE",code);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tv_time:
                api.smsCode(phone, "1", new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String baseResult) {
                        // The server's reply text is shown as the toast, and the countdown starts
                        // only after success, so a failed request leaves tv_time tappable.
                        ToastUtil.showShort(Register_VerifyCodeActivity.this, baseResult);
                        timer.start();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelled before super.onDestroy so no pending onTick or onFinish touches tvTime
            // after destruction.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_verify;
    }
}
