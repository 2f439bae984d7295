package com.welrarix.xindaiquan;

import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.activitys.SplashActivity;
import com.welrarix.xindaiquan.activitys.forgetpw.Forget_PwActivity;
import com.welrarix.xindaiquan.activitys.forgetpw.Forget_VerifyCodeActivity;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private static final String PHONE = "13800000001";
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        app.server.addUser(PHONE, "123456", "张三", "110105", "1");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Job 4: phone, SMS code, new password; then the old password is refused and the new one logs in. */
    @Test
    public void resetPasswordBySmsCodeThenOnlyTheNewPasswordLogsIn() {
        app.launch(SplashActivity.class, null);
        app.click(R.id.tv_forgotPw);
        app.type(R.id.et_phone, "13900000009");
        app.click(R.id.tv_next);
        app.click(R.id.tv_time);
        assertEquals("该手机号未注册", AppDriver.toast());
        assertEquals(Forget_VerifyCodeActivity.class, app.current.getClass());
        app.click(R.id.iv_nav_back);

        app.click(R.id.tv_forgotPw);
        app.type(R.id.et_phone, PHONE);
        app.click(R.id.tv_next);
        app.click(R.id.tv_time);
        app.type(R.id.et_code, app.server.lastSmsCode(PHONE));
        app.click(R.id.tv_next);
        app.type(R.id.et_pw, "654321");
        app.click(R.id.tv_next);
        assertEquals(Forget_PwActivity.class, app.current.getClass());
        app.pass(2);
        assertEquals(LoginActivity.class, app.current.getClass());

        app.type(R.id.et_phone, PHONE);
        app.type(R.id.et_pw, "123456");
        app.click(R.id.tv_login);
        assertEquals("密码错误", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());
        app.type(R.id.et_pw, "654321");
        app.click(R.id.tv_login);
        assertEquals(MainActivity.class, app.current.getClass());
    }
}
