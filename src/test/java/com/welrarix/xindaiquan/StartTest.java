package com.welrarix.xindaiquan;

import com.welrarix.xindaiquan.activitys.GuideActivity;
import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.activitys.SplashActivity;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void freshInstallShowsGuideThenLoginAndNextStartGoesStraightToLogin() {
        app.launch(SplashActivity.class, null);
        assertEquals(GuideActivity.class, app.current.getClass());
        String token = SPUtil.getString(RuntimeEnvironment.getApplication(), "apptoken", "apptoken_key", "");
        assertTrue(token.length() > 0);

        app.tapLastGuidePage();
        assertEquals(LoginActivity.class, app.current.getClass());
        assertTrue(app.screen().contains("登录"));

        app.launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class, app.current.getClass());
        // the stored, still valid token comes back unchanged
        assertEquals(token, SPUtil.getString(RuntimeEnvironment.getApplication(), "apptoken", "apptoken_key", ""));
    }
}
