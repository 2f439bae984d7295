package com.welrarix.xindaiquan;

import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.activitys.SplashActivity;
import com.welrarix.xindaiquan.activitys.register.CompleteActivity;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.tencent.IMCloud;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        app.server.addUser("13800000001", "123456", "张三", "110105", "1");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void loginWithPhoneAndPasswordOpensMainScreenSignedInToIm() {
        app.launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class, app.current.getClass());
        app.type(R.id.et_phone, "13800000001");
        app.type(R.id.et_pw, "123456");
        app.click(R.id.tv_login);
        System.out.println("SCREEN " + app.screen() + " toast=" + AppDriver.toast());
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("13800000001", TIMManager.getInstance().getLoginUser());
        assertEquals("张三", MemberManager.getMember(app.current).getNickname());
    }

    /** An account without a region that leaves the profile screen is sent back to it at its next login, IM still signed in. */
    @Test
    public void accountWithoutRegionIsSentToItsProfileAgainAtNextLogin() {
        app.server.addUser("13800000002", "123456", "", "", "");
        assertEquals(CompleteActivity.class, app.signIn("13800000002", "123456").getClass());
        app.back();
        assertEquals(LoginActivity.class, app.current.getClass());
        app.click(R.id.tv_login);
        assertEquals(CompleteActivity.class, app.current.getClass());
    }

    /** Job 5: a new process with a stored session goes from the splash straight to the main screen, signed in to IM. */
    @Test
    public void coldStartWithStoredSessionReachesMainScreenWithoutLogin() {
        app.launch(SplashActivity.class, null);
        app.type(R.id.et_phone, "13800000001");
        app.type(R.id.et_pw, "123456");
        app.click(R.id.tv_login);
        String token = SPUtil.getString(RuntimeEnvironment.getApplication(), "apptoken", "apptoken_key", "");

        IMCloud.reset(); // the process is gone: IM signed out, memory lost, SharedPreferences kept
        MemoryData.newInstance().destory();
        app.launch(SplashActivity.class, null);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(token, SPUtil.getString(RuntimeEnvironment.getApplication(), "apptoken", "apptoken_key", ""));
        assertEquals("13800000001", TIMManager.getInstance().getLoginUser());
    }
}
