package com.welrarix.xindaiquan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.ListView;

import com.tencent.IMCloud;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMSoundElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.welrarix.xindaiquan.activitys.CreateChatsActivity;
import com.welrarix.xindaiquan.activitys.MassMessageActivity;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.RecorderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.welrarix.xindaiquan.GroupTest.A;
import static com.welrarix.xindaiquan.GroupTest.B;
import static com.welrarix.xindaiquan.GroupTest.C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8 job 5: mass messages to chosen friends, behind the VIP check. */
@RunWith(RobolectricTestRunner.class)
public class MassMessageTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = GroupTest.withTwoFriends();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The first element of the newest message in device's conversation with A. */
    private TIMElem last(TIMManager device) {
        TIMMessage m = GroupTest.<List<TIMMessage>>await(app, cb -> device.getConversation(TIMConversationType.C2C, A).getMessage(1, null, cb)).get(0);
        return m.getElement(0);
    }

    @Test
    public void massMessageNeedsVip() {
        GroupTest.signIn(app, A);
        app.click(R.id.rb_friend);
        app.click(R.id.qunfa);
        assertEquals("很抱歉 您还不是VIP", AppDriver.toast());
        assertEquals(MainActivity.class, app.current.getClass());
    }

    @Test
    public void vipSendsTextLocationCardAndFileToEachChosenFriend() throws IOException {
        app.server.makeVip(A);
        TIMManager b = IMCloud.device(B), c = IMCloud.device(C);
        GroupTest.signIn(app, A);
        app.click(R.id.rb_friend);
        app.click(R.id.qunfa);
        assertEquals(CreateChatsActivity.class, app.current.getClass());
        app.click(R.id.tv_nav_right);
        assertEquals("请选择好友", AppDriver.toast());
        GroupTest.tap(app, "李四");
        GroupTest.tap(app, "王五");
        app.click(R.id.tv_nav_right);
        assertEquals(MassMessageActivity.class, app.current.getClass());
        assertTrue(app.screen(), app.screen().contains("你将发消息给2位好友") && app.screen().contains("李四,王五"));

        app.type(R.id.et_content, "周末聚餐");
        app.click(R.id.tv_send);
        assertEquals("周末聚餐", ((TIMTextElem) last(b)).getText());
        assertEquals("周末聚餐", ((TIMTextElem) last(c)).getText());
        assertTrue(app.screen(), app.screen().contains("已成功发送至:李四") && app.screen().contains("已成功发送至:王五"));

        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).simulateLocation(here);
        app.click(R.id.layout_loc);
        assertEquals(39.9, ((TIMLocationElem) last(b)).getLatitude(), 0.001);
        assertEquals(116.4, ((TIMLocationElem) last(c)).getLongitude(), 0.001);

        app.click(R.id.layout_card);
        GroupTest.tap(app, "王五");
        assertEquals(MassMessageActivity.class, app.current.getClass());
        assertTrue(new String(((TIMCustomElem) last(b)).getData(), "UTF-8").contains("王五"));

        File doc = new File(Environment.getExternalStorageDirectory(), "合同.pdf");
        doc.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-1.4".getBytes("UTF-8"));
        }
        app.click(R.id.layout_file);
        ListView files = (ListView) GroupTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "合同.pdf").getParent();
        for (int i = 0; i < files.getCount(); i++) {
            if (files.getItemAtPosition(i).toString().contains("合同.pdf")) files.performItemClick(null, i, i);
        }
        app.follow();
        assertEquals("合同.pdf", ((TIMFileElem) last(c)).getFileName());
        assertEquals(8, ((TIMFileElem) last(b)).getFileSize());
        IMCloud.setReachable(false); // a download that fails leaves nothing behind: the next tap downloads it
        GroupTest.tap(app, "合同.pdf");
        assertEquals("network unreachable", AppDriver.toast());
        IMCloud.setReachable(true);
        GroupTest.tap(app, "合同.pdf");
        assertEquals(8, new File(Constants.PATH_IM_DOWN, "合同.pdf").length());

        // a friend who has blacked me out gets nothing and the sender is told why
        GroupTest.<Object>await(app, cb -> IMCloud.friendship(b).addBlackList(Arrays.asList(A), (com.tencent.TIMValueCallBack) cb));
        app.type(R.id.et_content, "还在吗");
        app.click(R.id.tv_send);
        assertEquals("拉黑/被拉黑好友无法接收消息", AppDriver.toast());
        assertEquals("还在吗", ((TIMTextElem) last(c)).getText());

        app.click(R.id.tv_nav_right);
        assertEquals(MainActivity.class, app.current.getClass());
    }

    /** Answers the picker or camera the top screen opened, as that other app would. */
    private void answer(Intent request, Intent result) {
        shadowOf(app.current).receiveResult(request, Activity.RESULT_OK, result);
        app.follow();
    }

    @Test
    public void vipSendsPictureCameraPhotoAndVoice() throws Exception {
        app.server.makeVip(A);
        TIMManager b = IMCloud.device(B);
        GroupTest.signIn(app, A);
        app.click(R.id.rb_friend);
        app.click(R.id.qunfa);
        GroupTest.tap(app, "李四");
        app.click(R.id.tv_nav_right);

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.click(R.id.layout_sendImg);
        answer(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), new Intent().setData(Uri.fromFile(png)));
        assertEquals(MassMessageActivity.class, app.current.getClass());
        assertTrue(((TIMImageElem) last(b)).getPath().endsWith("pic.png"));

        app.click(R.id.layout_camero);
        Intent photo = new Intent();
        photo.putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        answer(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), photo);
        assertEquals(MassMessageActivity.class, app.current.getClass());
        TIMImageElem shot = (TIMImageElem) last(b);
        assertTrue(shot.getPath().endsWith(".jpg"));

        // hold the record button for over a second while the microphone fills the recording
        app.click(R.id.iv_voice);
        View record = app.current.findViewById(R.id.tv_recorde);
        assertEquals(View.VISIBLE, record.getVisibility());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.follow();
        Field recorder = MassMessageActivity.class.getDeclaredField("recorderUtil");
        recorder.setAccessible(true);
        Files.write(new File(((RecorderUtil) recorder.get(app.current)).getFilePath()).toPath(), new byte[]{1, 2, 3});
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 0, 0, 0));
        app.follow();
        long seconds = ((TIMSoundElem) last(b)).getDuration();
        assertTrue(seconds >= 1);
        assertTrue(app.screen(), app.screen().contains(seconds + "s"));
    }
}
