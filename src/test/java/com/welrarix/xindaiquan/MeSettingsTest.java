package com.welrarix.xindaiquan;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrarix.xindaiquan.activitys.AboutDetailesActivity;
import com.welrarix.xindaiquan.activitys.AppealActivity;
import com.welrarix.xindaiquan.activitys.ComplainActivity;
import com.welrarix.xindaiquan.activitys.HelpDetailActivity;
import com.welrarix.xindaiquan.activitys.LoginActivity;
import com.welrarix.xindaiquan.activitys.MyComplainDetailsActivity;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.welrarix.xindaiquan.MeTest.pickPictures;
import static com.welrarix.xindaiquan.MeTest.signInToMe;
import static com.welrarix.xindaiquan.MeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, jobs 8-12: settings, about and update, help, system messages, complaints and appeals, share and poster. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    private AppDriver app;
    private String b;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        app.server.addUser("13800000001", "123456", "张三", "110105", "1");
        b = app.server.addUser("13800000002", "123456", "李四", "110105", "1");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The page the screen's WebView shows: loadData's text is read as a data: URL (it ends at '#', %xx is decoded), loadDataWithBaseURL's as it is. */
    private String page() {
        org.robolectric.shadows.ShadowWebView web = shadowOf((WebView) app.current.findViewById(R.id.webView));
        if (web.getLastLoadDataWithBaseURL() != null) return web.getLastLoadDataWithBaseURL().data;
        return android.net.Uri.decode(web.getLastLoadData().data.split("#")[0]);
    }

    @Test
    public void aComplaintReachesItsTargetWhoReadsItAndAppealsWithPictures() throws Exception {
        signInToMe(app, "13800000001");
        // as the profile page and the chat do: complain about 李四
        app.current.startActivity(new Intent(app.current, ComplainActivity.class).putExtra("MEMBER_ID", b).putExtra("COMPLAIN_TYPE", "1"));
        app.follow();
        app.click(R.id.tv_commit);
        assertEquals("请选择投诉原因", AppDriver.toast());
        app.click(R.id.layout_case);
        tapRow(app, "欺诈骗钱");
        assertEquals("欺诈骗钱", MeTest.text(app, R.id.tv_case));
        app.type(R.id.et_content, "借款后失联");
        android.support.v7.widget.RecyclerView photos = app.current.findViewById(R.id.rv_photos);
        photos.getChildAt(0).findViewById(R.id.iv_add).performClick();
        app.follow();
        pickPictures(app, "c1", "c2");
        assertEquals(3, photos.getAdapter().getItemCount());
        // one of them is previewed and deleted again
        photos.getChildAt(1).findViewById(R.id.iv_src).performClick();
        app.follow();
        app.click(R.id.iv_nav_right);
        app.back();
        assertEquals(2, photos.getAdapter().getItemCount());
        app.click(R.id.tv_commit);
        assertEquals("投诉成功，我们会尽快核实处理", AppDriver.toast());
        assertFalse(app.current instanceof ComplainActivity);

        // sign out, 李四 signs in
        app.click(R.id.layout_set);
        app.click(R.id.tv_logout);
        app.clickInDialog(R.id.tv_ok);
        assertTrue(app.current instanceof LoginActivity);
        signInToMe(app, "13800000002");
        assertEquals("2", MeTest.text(app, R.id.tv_count));
        app.click(R.id.layout_right);
        tapRow(app, "您被投诉了");
        assertTrue(app.current instanceof MyComplainDetailsActivity);
        assertTrue(app.screen(), app.screen().contains("借款后失联"));
        app.click(R.id.iv_nav_back);
        app.click(R.id.iv_nav_back);

        app.click(R.id.layout_set);
        app.click(R.id.tv_tousu);
        tapRow(app, "借款后失联");
        assertEquals(1, ((android.support.v7.widget.RecyclerView) app.current.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
        app.click(R.id.tv_appeal);
        app.type(R.id.et_content, "已按时还款");
        photos = app.current.findViewById(R.id.rv_photos);
        photos.getChildAt(0).findViewById(R.id.iv_add).performClick();
        app.follow();
        pickPictures(app, "a1");
        app.click(R.id.tv_commit);
        assertEquals("您的申诉提交成功，24小时内完成!\n请关注消息中心", dialogText(R.id.tvtip));
        app.pass(2);
        assertFalse(app.current instanceof AppealActivity);
        String token = SPUtil.getString(app.current, "apptoken", "apptoken_key", "");
        String list = app.post("/home/my/complaintList", "token=" + token);
        String detail = app.post("/home/complaint/complaintDetail", "token=" + token + "&complaintId=" + list.replaceAll(".*?\"id\":\"?(\\d+).*", "$1"));
        assertTrue(detail, detail.contains("\"appeal\":\"已按时还款\""));
        app.click(R.id.tv_appeal);
        app.type(R.id.et_content, "再次申诉");
        app.click(R.id.tv_commit);
        assertEquals("您已提交过申诉，请耐心等待处理结果", AppDriver.toast());
    }

    @Test
    public void settingsClearTheCacheShowAboutHelpAndTheUpdateCheck() throws Exception {
        signInToMe(app, "13800000001");
        File cached = new File(Constants.PATH, "old.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        app.click(R.id.layout_set);
        app.click(R.id.tv_clearCache);
        app.clickInDialog(R.id.tv_ok);
        app.pass(1);
        assertEquals("缓存已清空", AppDriver.toast());
        assertFalse(cached.exists());

        app.click(R.id.tv_about);
        assertTrue(app.screen(), app.screen().contains("信贷圈 1.0"));
        app.click(R.id.tv_about);
        assertTrue(app.current instanceof AboutDetailesActivity);
        assertTrue(page(), page().contains("服务信贷从业者"));
        app.click(R.id.iv_nav_back);
        shadowOf(app.current.getPackageManager()).setCanRequestPackageInstalls(true);
        app.click(R.id.tv_checkVersion);
        assertEquals("已是最新版本", AppDriver.toast());
        app.click(R.id.iv_nav_back);

        app.click(R.id.tv_help);
        tapRow(app, "如何开通VIP会员？");
        assertTrue(app.current instanceof HelpDetailActivity);
        assertTrue(page(), page().contains("积分、支付宝或微信支付"));
    }

    @Test
    public void aSystemMessageTheAboutPageAndAHelpArticleWithInlineColoursShowWhole() throws Exception {
        signInToMe(app, "13800000001");
        app.click(R.id.layout_right);
        tapRow(app, "欢迎加入信贷圈");
        assertTrue(page(), page().contains("结识更多同行"));
        app.click(R.id.iv_nav_back);
        app.click(R.id.iv_nav_back);
        app.click(R.id.layout_set);
        app.click(R.id.tv_about);
        app.click(R.id.tv_about);
        assertTrue(page(), page().contains("服务信贷从业者"));
        app.click(R.id.iv_nav_back);
        app.click(R.id.iv_nav_back);
        app.click(R.id.tv_help);
        tapRow(app, "积分有什么用？");
        assertTrue(page(), page().contains("1积分抵扣1元"));
    }

    @Test
    public void anAppealRefusedAfterItsUploadSendsThePicturesChosenSince() throws Exception {
        String token = app.login("13800000001", "123456");
        app.post("/Home/Index/complaint", "token=" + token + "&type=1&targetUser=" + b + "&complaint_reason_id=2&messages=" + android.net.Uri.encode("借款后失联"));
        signInToMe(app, "13800000002");
        app.click(R.id.layout_set);
        app.click(R.id.tv_tousu);
        tapRow(app, "借款后失联");
        app.click(R.id.tv_appeal);
        android.support.v7.widget.RecyclerView photos = app.current.findViewById(R.id.rv_photos);
        photos.getChildAt(0).findViewById(R.id.iv_add).performClick();
        app.follow();
        pickPictures(app, "a1");
        app.click(R.id.tv_commit);
        assertEquals("请输入申诉内容", AppDriver.toast());
        photos.getChildAt(0).findViewById(R.id.iv_add).performClick();
        app.follow();
        pickPictures(app, "a2");
        app.type(R.id.et_content, "已按时还款");
        app.click(R.id.tv_commit);
        assertEquals("您的申诉提交成功，24小时内完成!\n请关注消息中心", dialogText(R.id.tvtip));
        token = SPUtil.getString(app.current, "apptoken", "apptoken_key", "");
        String list = app.post("/home/my/complaintList", "token=" + token);
        String detail = app.post("/home/complaint/complaintDetail", "token=" + token + "&complaintId=" + list.replaceAll(".*?\"id\":\"?(\\d+).*", "$1"));
        assertTrue(detail, detail.matches(".*\"appealImgs\":\\[\"[^\"]+\",\"[^\"]+\"].*"));
    }

    @Test
    public void shareSheetHandsOnToUmengAndThePosterQrIsSaved() throws Exception {
        signInToMe(app, "13800000001");
        app.click(R.id.layout_share);
        app.clickInDialog(R.id.layout_wx);
        assertTrue(AppDriver.toast() == null || !AppDriver.toast().equals("分享成功"));
        Thread.sleep(1000);
        app.click(R.id.layout_share);
        app.clickInDialog(R.id.layout_qr);
        app.clickInDialog(R.id.tv_save);
        String saved = AppDriver.toast();
        assertTrue(saved, saved.startsWith("已保存到" + Constants.PATH_FAVORITES));
        assertTrue(new File(saved.substring(4)).length() > 0);
    }

    @Test
    public void aNewerReleaseDownloadsThroughTheServiceWithProgress() throws Exception {
        app.server.publishRelease("1.0.1", new byte[200000]); // newer than the installed 1.0 only part by part
        signInToMe(app, "13800000001");
        app.click(R.id.layout_set);
        app.click(R.id.tv_about);
        shadowOf(app.current.getPackageManager()).setCanRequestPackageInstalls(true);
        app.click(R.id.tv_checkVersion);
        assertEquals("发现新版本", dialogText(R.id.tv_msg));
        app.clickInDialog(R.id.tv_ok);
        app.runService(com.welrarix.xindaiquan.services.DownLoadService.class);
        app.follow();
        assertFalse(app.current instanceof com.welrarix.xindaiquan.activitys.AboutActivity);
        assertEquals(200000, new File(Constants.PATH_HOST, "xindaiquan-1.0.1.apk").length());
        boolean full = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            full |= "ACTION_PUBLISH".equals(i.getAction()) && "100".equals(i.getStringExtra("ACTION_PULISHVALUE"));
        }
        assertTrue(full);
    }
}
