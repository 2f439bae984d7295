package com.welrarix.xindaiquan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.welrarix.xindaiquan.activitys.CenterActivity;
import com.welrarix.xindaiquan.activitys.CerResultActivity;
import com.welrarix.xindaiquan.activitys.RechargeDetailsActivity;
import com.welrarix.xindaiquan.activitys.SysMsgDetailActivity;
import com.welrarix.xindaiquan.activitys.Vip2Activity;
import com.welrarix.xindaiquan.activitys.VipActivity;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, jobs 1-5 and 7: the Me page, profile edits, avatar, real-name certification, VIP purchase, orders. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        app.server.addUser("13800000001", "123456", "张三", "110105", "1");
    }

    @After
    public void tearDown() {
        PayTask.setResultStatus(null);
        app.stop();
    }

    private void signInToMe() {
        signInToMe(app, "13800000001");
    }

    static void signInToMe(AppDriver app, String phone) {
        app.signIn(phone, "123456");
        app.click(R.id.rb_me);
    }

    private String text(int id) {
        return text(app, id);
    }

    /** A text of the screen ("" while hidden); on the main screen, the Me tab's view of that id first. */
    static String text(AppDriver app, int id) {
        TextView v = null;
        if (app.current instanceof MainActivity) {
            for (android.support.v4.app.Fragment f : ((MainActivity) app.current).getSupportFragmentManager().getFragments()) {
                if (f instanceof com.welrarix.xindaiquan.fragments.MeFragment) v = f.getView().findViewById(id);
            }
        }
        if (v == null) v = app.current.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    /** Taps the list row that shows text (the row, not the text, takes the tap). */
    static Activity tapRow(AppDriver app, String text) {
        java.util.List<View> found = new java.util.ArrayList<>();
        find(app.current.getWindow().getDecorView(), text, found);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        return app.follow();
    }

    private static void find(View view, String text, java.util.List<View> into) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) into.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) find(((android.view.ViewGroup) view).getChildAt(i), text, into);
        }
    }

    /** Answers the system picker that UpLoadPicActivity / UpLoadMorePicsActivity opened with new pictures. */
    static void pickPictures(AppDriver app, String... names) throws Exception {
        Intent result = new Intent();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (result.getData() == null) result.setData(Uri.fromFile(file));
            else if (result.getClipData() == null) result.setClipData(android.content.ClipData.newRawUri("", result.getData()));
            if (result.getClipData() != null) result.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(file)));
        }
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        shadowOf(app.current).receiveResult(picker, Activity.RESULT_OK, result);
        app.follow();
    }

    /** From the Me page: fills in and submits the real-name form. */
    private void certify(String idCard) throws Exception {
        app.click(R.id.layout_cer);
        app.type(R.id.et_realName, "张三");
        app.type(R.id.et_cardNo, idCard);
        app.click(R.id.iv_fornt);
        pickPictures(app, "front");
        app.click(R.id.iv_back);
        pickPictures(app, "back");
        app.click(R.id.tv_commit);
    }

    @Test
    public void profileEditsAndANewAvatarReachTheServerAndTheMePage() throws Exception {
        signInToMe();
        assertEquals("张三", text(R.id.tv_name));
        assertEquals("未认证", text(R.id.tv_cerStatus));
        assertEquals("", text(R.id.tv_level));
        assertEquals("1", text(R.id.tv_count));
        assertEquals("1", text(R.id.tv_meCount));
        // the account is edited on another client; pulling the Me page down shows it
        String token = SPUtil.getString(app.current, "apptoken", "apptoken_key", "");
        app.post("/home/my/changeMyInfo", "token=" + token + "&nickname=" + Uri.encode("张老三"));
        app.pull(app.current.findViewById(R.id.layout_refrush));
        assertEquals("张老三", text(R.id.tv_name));
        app.click(R.id.layout_center);
        app.click(R.id.layout_bus);
        app.type(R.id.et_name, "信贷圈科技");
        app.click(R.id.tv_nav_right);
        app.click(R.id.layout_info);
        StringBuilder outline = new StringBuilder();
        for (int i = 0; i < 26; i++) outline.append("专做房产抵押贷款");
        app.type(R.id.et_name, outline.toString());
        assertEquals("200", text(R.id.tv_count));
        app.click(R.id.tv_nav_right);
        assertTrue(app.current instanceof CenterActivity);
        assertEquals("信贷圈科技", text(R.id.tv_bus));
        assertEquals(outline.substring(0, 200), text(R.id.tv_info));

        app.click(R.id.iv_header);
        pickPictures(app, "me");
        assertEquals("修改成功", AppDriver.toast());
        String photo = app.post("/home/my/index", "token=" + token);
        assertTrue(photo, photo.matches(".*\"profilephoto\":\"[^\"]+\\.jpg\".*"));

        app.click(R.id.iv_nav_back);
        assertEquals(outline.substring(0, 200), text(R.id.tv_info));
    }

    @Test
    public void certificationNeedsEveryFieldThenIsReviewedAndTheMePageFollows() throws Exception {
        app.server.setReviewDelayMillis(60000);
        signInToMe();
        app.click(R.id.layout_vip);
        assertEquals("请完成实名认证", AppDriver.toast());
        app.click(R.id.layout_cer);
        app.click(R.id.tv_commit);
        assertEquals("请输入姓名", AppDriver.toast());
        app.type(R.id.et_realName, "张三");
        app.click(R.id.tv_commit);
        assertEquals("请身份证号码", AppDriver.toast());
        app.type(R.id.et_cardNo, "11010519491231002X");
        app.click(R.id.tv_commit);
        assertEquals("请拍摄身份证照片", AppDriver.toast());
        app.click(R.id.iv_nav_back);

        certify("11010519491231002X");
        assertEquals("提交成功，请等待审核", AppDriver.toast());
        assertEquals("审核中", text(R.id.tv_cerStatus));
        app.click(R.id.layout_cer);
        assertTrue(app.current instanceof CerResultActivity);
        assertTrue(app.screen(), app.screen().contains("审核中"));
        app.click(R.id.iv_nav_back);

        // the review ends; the system message says so and the Me page reloads on the way back
        app.server.setReviewDelayMillis(0);
        app.click(R.id.layout_right);
        assertTrue(app.screen(), app.screen().contains("实名认证已通过"));
        tapRow(app, "实名认证已通过");
        assertTrue(app.current instanceof SysMsgDetailActivity);
        app.click(R.id.iv_nav_back);
        app.click(R.id.iv_nav_back);
        assertEquals("已认证", text(R.id.tv_cerStatus));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.iv_cerStatus).getVisibility());
        assertEquals("1", text(R.id.tv_meCount));
    }

    @Test
    public void aRejectedIdIsShownAndTheFormCanBeSentAgainWhileAMalformedOneIsRefused() throws Exception {
        app.server.setReviewDelayMillis(0);
        signInToMe();
        certify("110105194912310021");
        assertEquals("认证失败", text(R.id.tv_cerStatus));
        Thread.sleep(1000);
        certify("11010519491231");
        assertEquals("身份证号格式不正确", AppDriver.toast());
        assertTrue(app.current instanceof com.welrarix.xindaiquan.activitys.CerActivity);
    }

    @Test
    public void vipIsGrantedByPointsThatCoverItOrAPaymentTheProviderConfirms() throws Exception {
        app.server.setReviewDelayMillis(0);
        signInToMe();
        certify("11010519491231002X");
        app.server.setIntegral("13800000001", 100);
        app.click(R.id.layout_vip);
        assertTrue(app.current instanceof Vip2Activity);
        assertFalse(text(R.id.tv_notVip).isEmpty());
        app.click(R.id.rl_vip1);
        app.type(R.id.et, "101");
        app.click(R.id.btn_submit);
        assertEquals("积分不足，当前可用积分100", AppDriver.toast());

        // 100 points do not cover 298: the rest goes to Alipay or WeChat, which answer unpaid
        app.type(R.id.et, "100");
        app.click(R.id.btn_submit);
        assertEquals("￥198", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_payment)).getText().toString());
        app.clickInDialog(R.id.layout_alipay);
        assertEquals("支付失败", AppDriver.toast());
        app.click(R.id.btn_submit);
        app.clickInDialog(R.id.layout_wxpay);
        assertEquals("您未安装微信", AppDriver.toast());
        assertTrue(app.current instanceof Vip2Activity);

        // the test pays at the cashier: the provider confirms the order to the backend, the app completes
        PayTask.setResultStatus("9000", order -> app.server.confirmPayment(order.replaceAll(".*out_trade_no=(\\w+).*", "$1")));
        app.click(R.id.btn_submit);
        app.clickInDialog(R.id.layout_alipay);
        assertEquals("支付成功", AppDriver.toast());
        assertEquals("VIP1", text(R.id.tv_level));

        // points that cover the whole price: no payment step
        app.server.setIntegral("13800000001", 600);
        app.click(R.id.layout_vip);
        app.click(R.id.rl_vip2);
        app.type(R.id.et, "598");
        app.click(R.id.btn_submit);
        assertEquals("支付成功", AppDriver.toast());
        assertEquals("VIP2", text(R.id.tv_level));

        app.click(R.id.layout_vip);
        assertTrue(app.screen(), app.screen().contains("VIP2"));
        app.click(R.id.tv_nav_right);
        assertTrue(app.screen(), app.screen().contains("598元") && app.screen().contains("298元"));
        tapRow(app, "598元");
        assertTrue(app.current instanceof RechargeDetailsActivity);
        assertTrue(app.screen(), app.screen().contains("积分支付"));
    }

    @Test
    public void aVipTileTappedWhenThePlansFailedToLoadLeavesTheScreenOpen() throws Exception {
        app.server.makeVip("13800000001");
        app.server.refuseNext("/home/my/vipShopDetailList", "服务器繁忙，请稍后再试");
        signInToMe();
        app.click(R.id.layout_vip);
        app.click(R.id.rl_vip2);
        assertTrue(app.current instanceof Vip2Activity);
    }

    @Test
    public void theOlderVipScreenBuysOtherMonthsWarnsOnAnotherLevelAndSetsAutoRenew() throws Exception {
        app.server.setReviewDelayMillis(0);
        signInToMe();
        certify("11010519491231002X");
        app.server.setIntegral("13800000001", 60);
        // nothing in the app starts this screen: open it as Vip2Activity's callers would
        app.current.startActivity(new Intent(app.current, VipActivity.class));
        app.follow();
        assertTrue(app.screen(), app.screen().contains("很抱歉 您还不是VIP") && app.screen().contains("298元"));
        app.click(R.id.layout_other);
        app.click(R.id.tv_nav_right);
        assertEquals("请输入购买的月数", AppDriver.toast());
        app.type(R.id.et_num, "2");
        app.click(R.id.tv_nav_right);
        app.type(R.id.et, "50");
        app.click(R.id.tv_recharge);
        assertEquals("支付成功", AppDriver.toast());
        assertEquals("VIP1", text(R.id.tv_level));

        app.current.startActivity(new Intent(app.current, VipActivity.class));
        app.follow();
        assertEquals("续费会员", text(R.id.tv_recharge));
        View auto = app.current.findViewById(R.id.switch_auto);
        auto.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        app.follow();
        assertEquals("已开启自动续费", AppDriver.toast());
        assertTrue(((com.suke.widget.SwitchButton) auto).isChecked());

        android.support.v7.widget.RecyclerView levels = app.current.findViewById(R.id.rv_price);
        levels.getChildAt(1).findViewById(R.id.layout_vip1Price).performClick();
        app.click(R.id.tv_recharge);
        assertTrue(((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString().startsWith("您当前是黄金会员"));
        app.clickInDialog(R.id.tv_ok);
        assertEquals("￥598", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_payment)).getText().toString());
    }
}
