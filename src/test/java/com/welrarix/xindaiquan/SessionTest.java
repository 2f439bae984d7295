package com.welrarix.xindaiquan;

import android.content.Context;

import com.tencent.IMCloud;
import com.tencent.TIMManager;
import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.activitys.SetActivity;
import com.welrarix.xindaiquan.activitys.SplashActivity;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 7-10: log out, session expiry, forced offline, WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(ctx, "guide", "guide_key", true);
        app.server.addUser("13800000001", "123456", "张三", "110105", "1");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private MainActivity signIn(String pw) {
        app.type(R.id.et_phone, "13800000001");
        app.type(R.id.et_pw, pw);
        app.click(R.id.tv_login);
        return (MainActivity) app.current;
    }

    private void assertSignedOutAtLogin() {
        assertEquals(LoginActivity.class, app.current.getClass());
        assertNull(MemoryData.newInstance().getMember(ctx)); // neither in memory nor stored
    }

    @Test
    public void logoutFromSettingsEndsBackendAndImSessionsAndShowsLogin() {
        app.launch(SplashActivity.class, null);
        MainActivity main = signIn("123456");
        app.click(R.id.rb_me);
        app.click(R.id.layout_set);
        app.click(R.id.tv_logout);
        app.clickInDialog(R.id.tv_cancel);
        assertEquals(SetActivity.class, app.current.getClass());
        assertEquals("13800000001", TIMManager.getInstance().getLoginUser());

        app.click(R.id.tv_logout);
        app.clickInDialog(R.id.tv_ok);
        assertSignedOutAtLogin();
        assertTrue(main.isFinishing());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        String token = SPUtil.getString(ctx, "apptoken", "apptoken_key", "");
        assertTrue(app.post("/Home/friends/newFriendsCount", "token=" + token).contains("\"code\":-2"));
    }

    @Test
    public void expiredSessionClearsMemberAndRestartsAtLogin() {
        app.launch(SplashActivity.class, null);
        signIn("123456");
        // the password is reset on another phone, which ends the account's sessions
        app.post("/Home/Register/getSMS", "account=13800000001&type=2");
        app.post("/Home/Register/forgetPasswd", "account=13800000001&password=654321&code=" + app.server.lastSmsCode("13800000001"));
        app.click(R.id.rb_friend);
        app.click(R.id.tv_newFriend);
        assertEquals("登录已失效，请重新登录", AppDriver.toast());
        assertSignedOutAtLogin();
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void signInOnAnotherDeviceForcesOfflineToLoginAndSigningInAgainWorks() {
        app.launch(SplashActivity.class, null);
        signIn("123456");
        IMCloud.device("13800000001");
        app.follow();
        assertEquals("已在其他设备上登录", AppDriver.toast());
        assertSignedOutAtLogin();

        signIn("123456");
        assertEquals("13800000001", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void wechatLoginWithoutWechatSaysSoAndStaysOnLogin() {
        app.launch(SplashActivity.class, null);
        app.click(R.id.wx_login);
        assertEquals("您未安装微信", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());
    }
}
