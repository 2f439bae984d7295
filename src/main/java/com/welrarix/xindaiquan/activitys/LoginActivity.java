/*
 * Logs a member in by phone and password or by WeChat authorization, then sets up the session and
 * routes to the next screen. A successful login registers push, stores the member as JSON under
 * "MEMBER"/"MEMBER_KEY", logs into the live SDK unless IM is already logged in, and then disp
 * opens profile completion or the main screen. Broadcasts "ACTION_WX_LOGIN" (WeChat result) and
 * "ACTION_COMPLITE" (phone and password after registration) feed into that path. The code field
 * remembers the WeChat result so login can be repeated the same way after CompleteActivity returns
 * OK, and isComplite triggers one automatic login when the screen is shown again.
 */
package com.welrarix.xindaiquan.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.MainActivity;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.forgetpw.Forgetpw_PhoneActivity;
import com.welrarix.xindaiquan.activitys.register.CompleteActivity;
import com.welrarix.xindaiquan.activitys.register.Register_PhoneActivity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.im.ILiveHelper;
import com.welrarix.xindaiquan.im.IMHelper;
import com.welrarix.xindaiquan.managers.JpushManager;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.tencent.TIMCallBack;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.tv_login)
    TextView tv_login;
    private ILiveHelper iLiveHelper;
    /**
     * Request code for CompleteActivity, matched in onActivityResult.
     */
    public static final int COMPLETE = 100;
    /**
     * Set by ACTION_COMPLITE and consumed once in onRestart.
     */
    private boolean isComplite = false;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // Registers the two actions that onReceive handles.
        registeReceiver("ACTION_WX_LOGIN", "ACTION_COMPLITE");
        iLiveHelper = new ILiveHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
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
        tvNavTitle.setText("登录");
        // The back arrow is hidden, and onViewClicked has no case for iv_nav_back.
        ivNavBack.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Leaving by back removes the stored member.
        SPUtil.remove(this, "MEMBER", "MEMBER_KEY");
        super.onBackPressed();
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_login, R.id.tv_forgotPw, R.id.tv_rigester, R.id.wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The field texts are sent as typed; account is final so the callback can pass it
                // to loginIlive.
                final String account = etPhone.getText().toString();
                String pw = etPw.getText().toString();
                api.login(account, pw, new IBaseRequestImp<Member>() {
                    @Override
                    public void onRequestSuccess(Member member) {
                        // Push is registered and the member saved before disp runs, the same order
                        // as in the WeChat and replay paths.
                        registerPush(member);
                        SPUtil.save(LoginActivity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(member));
                        // An active IM session skips the SDK login and goes straight to routing.
                        if(IMHelper.getInstans().isLogined()){
                            disp();
                        }else{
                            loginIlive(account, member);
                        }
                    }
                });
                break;
            case R.id.tv_forgotPw:
                startActivity(new Intent(LoginActivity.this, Forgetpw_PhoneActivity.class));
                break;
            case R.id.tv_rigester:
                startActivity(new Intent(LoginActivity.this, Register_PhoneActivity.class));
                break;
            case R.id.wx_login:
                // If the WeChat app is missing, a toast is shown and no request is sent.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                iwxapi.registerApp("YOUR_WX_APP_ID");
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtil.showShort(this, "您未安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // state is the app name followed by "登录"; onReceive handles the ACTION_WX_LOGIN
                // broadcast carrying WX_INFOS.
                req.state = getString(R.string.app_name) + "登录";
                iwxapi.sendReq(req);
                break;
        }
    }

    private void registerPush(Member member) {
        JpushManager jpushManager = new JpushManager(getApplicationContext());
        jpushManager.register(member);
    }

    private void loginIlive(String account, Member member) {
        // Logs into the live SDK with the account and the server-issued usersig.
        iLiveHelper.loginSDK(account, member.getUsersig(), new ILiveHelper.ILiveLoginListener() {
            @Override
            public void onLoginSuccess() {
                IMHelper.getInstans().setImFriendVerifyMode(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {//设置好友请求需同意才添加，失败也继续
                        disp();
                    }

                    @Override
                    public void onSuccess() {
                        disp();
                    }
                });

            }

            @Override
            public void onLoginFailed(String module, int code, String desc) {
                // A failed SDK login still calls disp after the toast, so the user moves on
                // without a live session.
                LogUtils.e(module + " = " + code + " = " + desc);
                ToastUtil.showShort(LoginActivity.this, "登录异常");
                disp();
            }
        });
    }

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        if ("ACTION_WX_LOGIN".equals(action)) {
            String wx_infos = intent.getStringExtra("WX_INFOS");
            LogUtils.e(wx_infos);
            // Storing the WeChat result in code lets onActivityResult replay this login after
            // profile completion.
            code = wx_infos;
            api.wxLogin(wx_infos, new IBaseRequestImp<Member>() {
                @Override
                public void onRequestSuccess(Member member) {
                    registerPush(member);
                    SPUtil.save(LoginActivity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(member));
                    if(IMHelper.getInstans().isLogined()){
                        disp();
                    }else{
                        // The WeChat path uses the account returned by the server, not the typed
                        // text.
                        loginIlive(member.getAccount(), member);
                    }
                }
            });
        } else if ("ACTION_COMPLITE".equals(action)) {
            // Prefills the form; onRestart then submits it automatically.
            isComplite = true;
            etPhone.setText(intent.getStringExtra("PHONE"));
            etPw.setText(intent.getStringExtra("PW"));
        }
    }


    /**
     * Null means the phone login path; onActivityResult chooses between phone and WeChat replay on
     * it.
     */
    String code;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isComplite) {
            // Cleared before calling, so one restart triggers exactly one login.
            isComplite = false;
            onViewClicked(tv_login);
        }
    }


    private void disp() {
        Member member = MemberManager.getMember(this);
        // Region id empty or "0" opens CompleteActivity for a result, e.g. "0" goes to completion
        // and "12" goes to the main screen, which also finishes this screen.
        if (TextUtils.isEmpty(member.getRegionid()) || "0".equals(member.getRegionid())) {
            startActivityForResult(new Intent(this, CompleteActivity.class), COMPLETE);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; a cancelled completion leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case COMPLETE:
                    if (code == null) {//手机号登录: 资料完善后重新登录
                        onViewClicked(tv_login);
                        break;
                    }
                    // Replays the WeChat login with the stored result so the member is fetched
                    // again after completion.
                    api.wxLogin(code, new IBaseRequestImp<Member>() {
                        @Override
                        public void onRequestSuccess(Member member) {
                            registerPush(member);
                            SPUtil.save(LoginActivity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(member));
                            if(IMHelper.getInstans().isLogined()){
                                disp();
                            }else{
                                loginIlive(member.getAccount(), member);
                            }
                        }
                    });
                    break;
            }
        }
    }
}
