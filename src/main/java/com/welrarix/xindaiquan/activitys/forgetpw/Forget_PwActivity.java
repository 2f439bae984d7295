/*
 * Last step of the forgotten-password flow: reads the phone number and SMS code handed over by
 * Forget_VerifyCodeActivity, takes a new password and passes all three to api.forgetpw. On success
 * it shows a dialog the user can't cancel for two seconds and then finishes itself. The back key
 * is swallowed, so the screen is left only through the nav back button or the success path.
 */
package com.welrarix.xindaiquan.activitys.forgetpw;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.welrarix.xindaiquan.utils.ToastUtil;

/**
 * @function:忘记密码：设置密码页
 */
public class Forget_PwActivity extends BaseActivity {
    private String phone;
    private String code;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_pw)
    EditText et_pw;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // The extras are not checked here; without them phone and code stay null.
        phone = getIntent().getStringExtra("PHONE");
        code = getIntent().getStringExtra("SMSCODE");
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("设置密码");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_next:
                // Only emptiness is checked; any non-empty password, even one character long, is
                // passed to api.forgetpw.
                final String pw = et_pw.getText().toString();
                if (TextUtils.isEmpty(pw)) {
                    ToastUtil.showShort(this, "请输入密码");
                    return;
                }
                api.forgetpw(phone, code, pw, new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String msg) {
                        // The dialog can't be cancelled by the user; only the delayed runnable
                        // below closes it.
                        final AlertDialog dialog = new AlertDialog.Builder(Forget_PwActivity.this, R.style.RegisterNextDialog).setView(R.layout.dialog_modify_pw).setCancelable(false).create();
                        dialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the activity was destroyed during the 2000 ms wait, dismiss
                                // and finish are skipped.
                                if (isDestroyed()) return;
                                dialog.dismiss();
                                finish();
                            }
                        }, 2000);
                    }
                });
                break;
        }
    }

    /**
     * Leaves out super.onBackPressed, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
