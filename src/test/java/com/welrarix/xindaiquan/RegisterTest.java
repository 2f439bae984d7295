package com.welrarix.xindaiquan;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.IMCloud;
import com.tencent.TIMManager;
import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.activitys.SplashActivity;
import com.welrarix.xindaiquan.activitys.register.CompleteActivity;
import com.welrarix.xindaiquan.activitys.register.Register_PwActivity;
import com.welrarix.xindaiquan.activitys.register.Register_VerifyCodeActivity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "13900000002";
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        app.launch(SplashActivity.class, null);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Job 2: phone, SMS code, password, profile through the pickers, then signed in on the main screen. */
    @Test
    public void registerThenCompleteProfileSignsInToMainScreen() {
        registerUpToProfile();
        completeProfile();
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(PHONE, TIMManager.getInstance().getLoginUser());
        Member m = MemberManager.getMember(app.current);
        assertEquals("李四 银行 小额贷款 北京市东城区 信达金融", m.getNickname() + " " + m.getProfession() + " " + m.getProfessionsub()
                + " " + m.getRegionid() + " " + m.getCompany());
    }

    /** A sign-in refused after the profile leaves the login screen, which signs in again only when the user taps login. */
    @Test
    public void signInRefusedAfterRegistrationIsNotRepeatedOnReturnToLogin() {
        registerUpToProfile();
        app.server.refuseNext("/Home/Login/login", "系统繁忙，请稍后再试");
        completeProfile();
        assertEquals("系统繁忙，请稍后再试", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());

        app.click(R.id.tv_forgotPw);
        app.back();
        assertEquals(LoginActivity.class, app.current.getClass());
        app.click(R.id.tv_login);
        assertEquals(MainActivity.class, app.current.getClass());
    }

    /** Job 3: an existing account without a region is sent to complete its profile, then reaches the main screen. */
    @Test
    public void accountWithoutRegionCompletesProfileAtLoginThenReachesMainScreen() {
        app.server.addUser(PHONE, "123456", "", "", "");
        app.type(R.id.et_phone, PHONE);
        app.type(R.id.et_pw, "123456");
        app.click(R.id.tv_login);
        assertEquals(CompleteActivity.class, app.current.getClass());
        app.click(R.id.tv_done);
        assertEquals("请输入昵称", AppDriver.toast());

        completeProfile();
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("北京市东城区", MemberManager.getMember(app.current).getRegionid());
    }

    /** The rules under job 2: phone length, empty, wrong and expired SMS codes, a too short password, no main screen before the profile. */
    @Test
    public void badPhoneCodeAndPasswordAreRefusedWithTheirMessage() {
        app.click(R.id.tv_rigester);
        app.type(R.id.et_phone, "1390000");
        app.click(R.id.tv_next);
        assertEquals("请输入正确的手机号", AppDriver.toast());
        app.type(R.id.et_phone, PHONE);
        app.click(R.id.tv_next);
        app.click(R.id.tv_next);
        assertEquals("请输入验证码", AppDriver.toast());
        app.click(R.id.tv_time);
        assertTrue(((TextView) app.current.findViewById(R.id.tv_time)).getText().toString().startsWith("重发("));
        String code = app.server.lastSmsCode(PHONE);
        app.type(R.id.et_code, code.equals("000000") ? "000001" : "000000");
        app.click(R.id.tv_next);
        assertEquals("验证码错误", AppDriver.toast());
        app.server.expireSmsCode(PHONE);
        app.type(R.id.et_code, code);
        app.click(R.id.tv_next);
        assertEquals("验证码已过期，请重新获取", AppDriver.toast());
        assertEquals(Register_VerifyCodeActivity.class, app.current.getClass());

        app.pass(60);
        assertEquals("获取验证码", ((TextView) app.current.findViewById(R.id.tv_time)).getText().toString());
        app.click(R.id.tv_time);
        app.type(R.id.et_code, app.server.lastSmsCode(PHONE));
        app.click(R.id.tv_next);
        app.type(R.id.et_pw, "12345");
        app.click(R.id.tv_next);
        assertEquals("密码须为6-20位字母、数字或符号", AppDriver.toast());
        assertEquals(Register_PwActivity.class, app.current.getClass());
        assertEquals(null, app.server.userId(PHONE));

        app.type(R.id.et_pw, "123456");
        app.click(R.id.tv_next);
        IMCloud.reset(); // left at the profile screen, the process is gone; the next start asks for a login
        MemoryData.newInstance().destory();
        app.launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class, app.current.getClass());
    }

    /** Signs up PHONE as a user: phone, SMS code and password, up to the profile screen. */
    private void registerUpToProfile() {
        app.click(R.id.tv_rigester);
        app.type(R.id.et_phone, PHONE);
        app.click(R.id.tv_next);
        app.click(R.id.tv_time);
        assertEquals("验证码已发送", AppDriver.toast());
        app.type(R.id.et_code, app.server.lastSmsCode(PHONE));
        app.click(R.id.tv_next);
        app.type(R.id.et_pw, "abc123");
        app.click(R.id.tv_next);
        assertEquals(CompleteActivity.class, app.current.getClass());
    }

    /** Fills the profile form as a user: two professions from the bottom wheel, the region picker's first choice. */
    private void completeProfile() {
        app.type(R.id.et_name, "李四");
        app.click(R.id.layout_business);
        app.clickInDialog(R.id.tv_ok);
        app.click(R.id.layout_business);
        RecyclerView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        wheel.scrollBy(0, wheel.getChildAt(0).getHeight());
        app.clickInDialog(R.id.tv_ok);
        assertEquals("银行 , 小额贷款", ((TextView) app.current.findViewById(R.id.tv_business)).getText().toString());
        app.click(R.id.layout_area);
        app.clickText("确定");
        assertEquals("北京市北京市东城区", ((TextView) app.current.findViewById(R.id.tv_area)).getText().toString());
        app.type(R.id.et_companyName, "信达金融");
        app.type(R.id.et_intro, "个人消费贷款");
        app.click(R.id.tv_done);
    }
}
