/*
 * Runs the startup gate: it marks the app status normal, starts the message-receiving service,
 * clears notifications and sends the user to PermissionActivity for phone-state and storage
 * permissions. When that screen returns RESULT_OK, it fetches a token and initialises the IM SDK.
 * For a stored member with an id and a non-zero region, it then registers push, verifies the user
 * signature and logs into the live SDK before routing to MainActivity. A failed step, or an
 * incomplete profile, takes the login route instead. Both routes go through GuideActivity first
 * while the stored guide flag is false, and the splash finishes after starting the next screen.
 */
package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.welrarix.xindaiquan.MainActivity;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.im.ILiveHelper;
import com.welrarix.xindaiquan.im.IMHelper;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.welrarix.xindaiquan.im.sevices.MessageRevSevice;
import com.welrarix.xindaiquan.managers.AppStatusManager;
import com.welrarix.xindaiquan.managers.JpushManager;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.tencent.TIMCallBack;

public class SplashActivity extends BaseActivity {

    /**
     * Request code for the permission screen; onActivityResult only acts on results that carry it.
     */
    private final int CODE = 500;
    /**
     * Read from shared preferences in onBaseCreate; false sends both gotoLogin and gotoMain
     * through GuideActivity, with a "from" extra naming the destination.
     */
    private boolean guide = false;
    private ILiveHelper iLiveHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the status is already normal when the base class runs its
        // creation steps.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        startService(new Intent(this, MessageRevSevice.class));

        Constants.ISOPENDSPLASH = false;
        iLiveHelper = new ILiveHelper();

        //这里需要清空一下通知
        clearNotification();

        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // The result arrives later in onActivityResult, so the guide flag read on the next line is
        // already set when that callback runs.
        startActivityForResult(intent, CODE);
        guide = SPUtil.getBoolean(this, "guide", "guide_key", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code fall through both branches and are ignored.
        if (resultCode == RESULT_OK && requestCode == CODE) {
            // Read once here and captured by the nested callbacks for push registration, the
            // signature check and the live login.
            Member member = MemberManager.getMember(this);

            api.setDefaultProgress(null);
            api.token(new IBaseRequestImp<String>() {

                @Override
                public void onRequestSuccess(String result) {
                    // The IM SDK is initialised on every successful token response, whether or not
                    // the member counts as logged in.
                    IMHelper.getInstans().initSdk(SplashActivity.this);
                    // isLogined reads the member again rather than using the captured one.
                    if (isLogined()) {
                        registerPush(member);
                        // Checks the stored signature and account against the server; success
                        // continues to the live login, and any error falls back to the login
                        // route.
                        api.checkUserSig(member.getUsersig(), member.getAccount(), new IBaseRequestImp<String>() {
                            @Override
                            public void onRequestSuccess(String result) {
                                // Only touches the MessageEvent singleton before login; the
                                // returned instance is discarded.
                                MessageEvent.getInstance();
                                loginIlive(member);
                            }

                            @Override
                            public void onRequestError(int code, String msg) {
                                super.onRequestError(code, msg);
                                gotoLogin();
                            }
                        });

                    } else {
                        gotoLogin();
                    }
                }

                @Override
                public void onRequestError(int code, String msg) {
                    super.onRequestError(code, msg);
                    gotoLogin();
                }
            });

        } else if (requestCode == CODE) {//未授予必要权限, 退出
            finish();
        }
    }

    /**
     * Opens LoginActivity, or GuideActivity tagged from=login while the guide is unseen, then
     * finishes, so Back does not return to the splash.
     */
    private void gotoLogin() {
        if (guide) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("from", "login");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Same shape as gotoLogin, but the target is MainActivity and the guide tag is from=main.
     */
    private void gotoMain() {
        if (guide) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("from", "main");
            startActivity(intent);
            finish();
        }
    }

    private void registerPush(Member member) {
        new JpushManager(getApplicationContext()).register(member);
    }

    /**
     * Skips the login when the live SDK already reports a session. Otherwise it logs in, sets the
     * friend-verify mode, and goes to main whether that setting succeeds or fails. A failed login
     * shows a toast and takes the login route.
     */
    private void loginIlive(Member member) {
        if (iLiveHelper.isLogined()) {
            gotoMain();
        } else {
            iLiveHelper.loginSDK(member.getAccount(), member.getUsersig(), new ILiveHelper.ILiveLoginListener() {
                @Override
                public void onLoginSuccess() {
                    //设置加好友验证方式
                    IMHelper.getInstans().setImFriendVerifyMode(new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            gotoMain();
                        }

                        @Override
                        public void onSuccess() {
                            gotoMain();
                        }
                    });
                }

                @Override
                public void onLoginFailed(String module, int errCode, String errMsg) {
                    ToastUtil.showShort(SplashActivity.this, "已在其他设备上登录");
                    gotoLogin();
                }
            });
        }
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public View getTitleView() {
        return null;
    }


    /**
     * Example: id "123" with regionid "0" returns false, so that account goes to login even though
     * an id is stored; an empty id or region also returns false.
     */
    public boolean isLogined() {
        Member member = MemberManager.getMember(this);//资料未完善(无地区)的账号须先登录完善资料
        return !TextUtils.isEmpty(member.getId()) && !TextUtils.isEmpty(member.getRegionid()) && !"0".equals(member.getRegionid());
    }

    /**
     * cancelAll removes every notification this app has posted; the null check covers a missing
     * system service.
     */
    private void clearNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }
}
