package com.welrarix.xindaiquan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.welrarix.xindaiquan.activitys.GuideActivity;
import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.activitys.PermissionActivity;
import com.welrarix.xindaiquan.activitys.SplashActivity;
import com.welrarix.xindaiquan.managers.AppStatusManager;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** The user refuses a permission: asked again with a reason; refusing again closes the app, granting goes on. */
    @Test
    public void refusedPermissionIsAskedAgainThenClosesOrGoesOn() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);

        app.launch(SplashActivity.class, null);
        refuse();
        assertTrue(app.screen(), dialogText().contains("重新授权"));
        app.clickInDialog(R.id.tv_cancel);
        assertTrue(app.current.isFinishing());

        app.launch(SplashActivity.class, null);
        refuse();
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.clickInDialog(R.id.tv_ok);
        assertEquals(GuideActivity.class, app.current.getClass());
    }

    private void refuse() {
        Activity permission = app.current;
        assertEquals(PermissionActivity.class, permission.getClass());
        int requestCode = shadowOf(permission).getLastRequestedPermission().requestCode;
        permission.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        app.follow();
    }

    private static String dialogText() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** Without a network at start no token comes: the splash says so and goes on to the login screen. */
    @Test
    public void startWithoutNetworkGoesOnToLogin() {
        Application application = RuntimeEnvironment.getApplication();
        SPUtil.save(application, "guide", "guide_key", true);
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.launch(SplashActivity.class, null);
        assertEquals("请检查网络链接", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());
    }

    /** A screen restored after the process was killed starts over from the splash instead of showing without data. */
    @Test
    public void screenRestoredAfterProcessDeathStartsOverFromSplash() {
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_FORCE_KILLED);
        app.launch(MainActivity.class, null);
        assertEquals(LoginActivity.class, app.current.getClass());
        assertTrue(SPUtil.getString(RuntimeEnvironment.getApplication(), "apptoken", "apptoken_key", "").length() > 0);
    }
}
