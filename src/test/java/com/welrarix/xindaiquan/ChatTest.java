package com.welrarix.xindaiquan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.IMCloud;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.welrarix.xindaiquan.activitys.ChatActivity;
import com.welrarix.xindaiquan.activitys.SplashActivity;
import com.welrarix.xindaiquan.fragments.SessionFragment;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sessions and one-to-one chat (issue 7): 张三 uses the app; his friends 李四 and 王五 use their own phones. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static final String A = "13800000001", B = "13800000002", C = "13800000003";
    AppDriver app;
    String idA, idB, idC, tokenA;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        idA = app.server.addUser(A, "123456", "张三", "110105", "1");
        idB = app.server.addUser(B, "123456", "李四", "110105", "1");
        idC = app.server.addUser(C, "123456", "王五", "110105", "1");
        tokenA = app.login(A, "123456");
        befriend(B);
        befriend(C);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void sessionListShowsLastMessagesUnreadCountsAndRefreshesLive() {
        send(B, text("你好"));
        send(B, text("在吗"));
        send(C, text("晚上好"));
        signIn();
        app.click(R.id.rb_session);
        assertEquals("[王五:晚上好:1, 李四:在吗:2]", sessionRows());
        assertEquals("3", ((TextView) app.current.findViewById(R.id.tv_sessionCount)).getText().toString());

        send(B, text("[微笑]明天见"));
        assertEquals("[李四:[微笑]明天见:3, 王五:晚上好:1]", sessionRows());
        assertEquals("4", ((TextView) app.current.findViewById(R.id.tv_sessionCount)).getText().toString());
    }

    @Test
    public void openingAChatShowsHistoryMarksItReadAndSendsAndReceivesText() {
        for (int i = 1; i <= 25; i++) send(B, text("消息" + i));
        signIn();
        openChat("李四");
        assertTrue(bubbles(), bubbles().contains("消息25"));
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, B).getUnreadMessageNum());
        RecyclerView list = app.current.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());
        // scrolling up to the top loads the older ones
        scrollUpToTheTop(list);
        assertEquals(25, list.getAdapter().getItemCount());

        app.type(R.id.et_content, "周末有空吗");
        app.click(R.id.tv_send);
        assertEquals("周末有空吗", ((TIMTextElem) lastAt(B).getElement(0)).getText());
        assertTrue(bubbles(), bubbles().contains("周末有空吗"));
        assertEquals("", ((TextView) app.current.findViewById(R.id.et_content)).getText().toString());

        send(B, text("有空"));
        assertTrue(bubbles(), bubbles().endsWith("有空]"));
        assertEquals(27, list.getAdapter().getItemCount());

        app.click(R.id.iv_nav_back);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("[李四:有空]", sessionRows());
        assertEquals(View.GONE, app.current.findViewById(R.id.tv_sessionCount).getVisibility());
    }

    @Test
    public void sensitiveWordsAndBlankTextAreRefusedAndAFailedSendShowsRefused() {
        send(B, text("你好"));
        signIn();
        openChat("李四");
        app.type(R.id.et_content, "赌博");
        app.click(R.id.tv_send);
        assertEquals("消息包含敏感词，请修改后再发送", AppDriver.toast());
        app.type(R.id.et_content, "   ");
        app.click(R.id.tv_send);
        assertEquals("不能发送空白消息", AppDriver.toast());
        assertEquals("你好", ((TIMTextElem) lastAt(B).getElement(0)).getText());
        // 李四 blocks 张三: the message is kept as failed and the chat shows it refused
        IMCloud.friendship(IMCloud.device(B)).addBlackList(java.util.Collections.singletonList(A), null);
        app.type(R.id.et_content, "在吗");
        app.click(R.id.tv_send);
        assertEquals(TIMMessageStatus.SendFail, stored(B).get(1).status());
        assertTrue(bubbles(), bubbles().contains("消息已发送对方拒绝接收"));
        assertEquals("你好", ((TIMTextElem) lastAt(B).getElement(0)).getText());
    }

    @Test
    public void sessionRowsPinComplainAndDelete() {
        send(B, text("你好"));
        send(C, text("晚上好"));
        signIn();
        app.click(R.id.rb_session);
        assertEquals("[王五:晚上好:1, 李四:你好:1]", sessionRows());
        sessionRow("李四").findViewById(R.id.tv_top).performClick();
        app.follow();
        assertEquals("已置顶", AppDriver.toast());
        assertEquals("[李四:你好:1, 王五:晚上好:1]", sessionRows());
        assertEquals("取消置顶", ((TextView) sessionRow("李四").findViewById(R.id.tv_top)).getText().toString());
        send(C, text("还在吗"));
        assertEquals("[李四:你好:1, 王五:还在吗:2]", sessionRows());
        sessionRow("李四").findViewById(R.id.tv_top).performClick();
        app.follow();
        assertEquals("已取消置顶", AppDriver.toast());
        assertEquals("[王五:还在吗:2, 李四:你好:1]", sessionRows());

        sessionRow("王五").findViewById(R.id.tv_tousu).performClick();
        app.follow();
        assertEquals(com.welrarix.xindaiquan.activitys.ComplainActivity.class, app.current.getClass());
        assertEquals(idC, app.current.getIntent().getStringExtra("MEMBER_ID"));
        app.back();

        sessionRow("王五").findViewById(R.id.tv_delete).performClick();
        app.follow();
        assertEquals("[李四:你好:1]", sessionRows());
        assertEquals(2, TIMManager.getInstance().getConversionList().size()); // 李四's and the system notices
    }

    @Test
    public void customerServiceChatIsInTheHeaderAndOpensFromIt() {
        String kefu = "13000000000";
        app.server.addUser(kefu, "123456", "圈哥", "110105", "1");
        befriend(kefu);
        send(kefu, text("您好，有什么可以帮您"));
        send(B, text("你好"));
        signIn();
        app.click(R.id.rb_session);
        assertEquals("[李四:你好:1]", sessionRows());
        assertEquals("您好，有什么可以帮您", ((TextView) app.current.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) app.current.findViewById(R.id.tv_count)).getText().toString());

        app.click(R.id.ll_kefu);
        assertEquals(ChatActivity.class, app.current.getClass());
        assertEquals("客服-圈哥", ((TextView) app.current.findViewById(R.id.tv_nav_title)).getText().toString());
        app.pass(1);
        assertEquals("[客服-圈哥, 您好，有什么可以帮您]", bubbles().replaceAll("\\[[上下]午[0-9:]+, ", "["));
        app.type(R.id.et_content, "我想开通会员");
        app.click(R.id.tv_send);
        assertEquals("我想开通会员", ((TIMTextElem) lastAt(kefu).getElement(0)).getText());
        app.back();
        send(kefu, text("好的"));
        assertEquals("好的", ((TextView) app.current.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) app.current.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void emojiPickedFromThePanelIsSentInTheText() {
        send(B, text("你好"));
        signIn();
        openChat("李四");
        app.click(R.id.iv_emj);
        android.support.v4.view.ViewPager pager = app.current.findViewById(R.id.vp_complate_emotion_layout);
        android.widget.GridView grid = (android.widget.GridView) pager.getChildAt(0);
        app.type(R.id.et_content, "好的");
        ((android.widget.EditText) app.current.findViewById(R.id.et_content)).setSelection(2);
        grid.performItemClick(null, 0, 0);
        String smile = new String(Character.toChars(0x1F600));
        assertEquals("好的" + smile, ((TextView) app.current.findViewById(R.id.et_content)).getText().toString());
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // the delete key
        grid.performItemClick(null, 1, 0);
        app.click(R.id.tv_send);
        String grin = new String(Character.toChars(0x1F601));
        assertEquals("好的" + grin, ((TIMTextElem) lastAt(B).getElement(0)).getText());
        assertTrue(bubbles(), bubbles().contains("好的" + grin));
    }

    @Test
    public void revokingMyMessageAndThePeersRevokeShowInBothChats() {
        send(B, text("你好"));
        signIn();
        openChat("李四");
        app.type(R.id.et_content, "发错了");
        app.click(R.id.tv_send);
        bubble(1, R.id.tv_rightContent).performLongClick();
        inDialog(R.id.tv_cancel);
        assertEquals(TIMMessageStatus.SendSucc, lastAt(B).status());
        bubble(1, R.id.tv_rightContent).performLongClick();
        inDialog(R.id.tv_ok);
        assertTrue(bubbles(), bubbles().endsWith("您撤回一条消息]"));
        assertEquals(TIMMessageStatus.HasRevoked, lastAt(B).status());
        app.type(R.id.et_content, "三分钟前的消息");
        app.click(R.id.tv_send);
        age(stored(B).get(stored(B).size() - 1), 180);
        bubble(1, R.id.tv_rightContent).performLongClick();
        inDialog(R.id.tv_ok);
        assertEquals("该消息已超过2分钟不可撤回", AppDriver.toast());
        assertEquals(TIMMessageStatus.SendSucc, lastAt(B).status());

        TIMManager b = IMCloud.device(B);
        TIMMessage mine = text("这条也撤回");
        b.getConversation(TIMConversationType.C2C, A).sendMessage(mine, null);
        app.follow();
        assertTrue(bubbles(), bubbles().endsWith("这条也撤回]"));
        b.getConversation(TIMConversationType.C2C, A).revokeMessage(mine, null);
        app.follow();
        assertTrue(bubbles(), bubbles().endsWith("李四撤回一条消息]"));
        app.back();
        assertEquals("[李四:李四撤回一条消息]", sessionRows());
    }

    @Test
    public void theChatsImageButtonsSayWhatTheyDo() {
        send(B, text("你好"));
        signIn();
        openChat("李四");
        assertEquals("返回", app.current.findViewById(R.id.iv_nav_back).getContentDescription()); // from the layout's image
        assertEquals("更多", app.current.findViewById(R.id.iv_nav_right).getContentDescription()); // from the image the chat sets
    }

    @Test
    public void tappingAnAvatarOpensTheProfileAndANumberOpensTheCallDialog() {
        send(B, text("我的电话是13912345678"));
        signIn();
        openChat("李四");
        bubble(1, R.id.iv_left).performClick();
        app.follow();
        assertEquals(com.welrarix.xindaiquan.activitys.PersonnelMainActivity.class, app.current.getClass());
        assertEquals(idB, app.current.getIntent().getStringExtra("MEMBER_ID"));
        app.back();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        bubble(1, R.id.tv_leftContent).performClick();
        app.follow();
        android.widget.ListView phones = (android.widget.ListView) inPopup(R.id.lv_phone);
        assertEquals(1, phones.getAdapter().getCount());
        phones.performItemClick(null, 0, 0);
        assertEquals("tel:13912345678", nextStarted(app.current).getDataString());
    }

    @Test
    public void optionsOpenFromTheChatAndTheChatClosesWhenTheFriendDeletesMe() {
        send(B, text("你好"));
        signIn();
        openChat("李四");
        app.click(R.id.iv_nav_right);
        assertEquals(com.welrarix.xindaiquan.activitys.P2pOptionsActivity.class, app.current.getClass());
        app.back();
        assertEquals(ChatActivity.class, app.current.getClass());
        // 李四 deletes 张三 (backend, then IM as the app does): the IM notice closes the chat and refreshes the lists
        String tokenB = app.login(B, "123456");
        app.post("/Home/Friends/delFriend", "token=" + tokenB + "&fid=" + idA);
        startNotifications();
        IMCloud.friendship(IMCloud.device(B)).delFriend(com.tencent.TIMDelFriendType.TIM_FRIEND_DEL_BOTH,
                java.util.Collections.singletonList(request(A)), null);
        app.follow();
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("[]", sessionRows());
        assertFalse(IMCloud.friendsOf(A).contains(B));
    }

    @Test
    public void picturesFromTheGalleryAndTheCameraAreSentAndATapOpensTheViewer() throws Exception {
        send(B, text("你好"));
        signIn();
        openChat("李四");
        java.io.File picture = new java.io.File(app.current.getCacheDir(), "gallery.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        app.click(R.id.layout_sendImg);
        assertEquals(com.welrarix.xindaiquan.activitys.UpLoadMorePicsActivity.class, app.current.getClass());
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        shadowOf(app.current).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        app.follow();
        assertEquals(ChatActivity.class, app.current.getClass());
        assertEquals(com.tencent.TIMElemType.Image, lastAt(B).getElement(0).getType());

        app.click(R.id.layout_camero);
        assertEquals(com.welrarix.xindaiquan.activitys.UpLoadPicActivity.class, app.current.getClass());
        shadowOf(app.current).receiveResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
        app.follow();
        assertEquals(ChatActivity.class, app.current.getClass());
        com.tencent.TIMImageElem photo = (com.tencent.TIMImageElem) lastAt(B).getElement(0);
        assertEquals(3, stored(B).size());

        bubble(1, R.id.iv_rightContent).performClick();
        app.follow();
        assertEquals(com.welrarix.xindaiquan.activitys.PhotosActivity.class, app.current.getClass());
        assertEquals(2, app.current.getIntent().getStringArrayListExtra("IMAGES").size());
        assertEquals(1, app.current.getIntent().getIntExtra("CURRENTPOSITION", -1));
        assertTrue(new java.io.File(photo.getPath()).length() > 0);
    }

    @Test
    public void voiceIsRecordedSentAndAReceivedOnePlays() throws Exception {
        send(B, text("你好"));
        signIn();
        ChatActivity chat = openChat("李四");
        app.click(R.id.iv_voice);
        View record = app.current.findViewById(R.id.tv_recorde);
        assertEquals(View.VISIBLE, record.getVisibility());
        // released outside the button: cancelled, nothing sent
        touch(record, android.view.MotionEvent.ACTION_DOWN, 10);
        app.follow(); // the permission screen answers
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.layout_record).getVisibility());
        touch(record, android.view.MotionEvent.ACTION_UP, -50);
        app.pass(1);
        assertEquals(View.GONE, app.current.findViewById(R.id.layout_record).getVisibility());
        assertEquals(1, stored(B).size());
        // held for over a second: sent with its length
        Thread.sleep(600); // not a double tap
        touch(record, android.view.MotionEvent.ACTION_DOWN, 10);
        app.follow();
        java.lang.reflect.Field recorder = ChatActivity.class.getDeclaredField("recorderUtil");
        recorder.setAccessible(true);
        String path = ((com.welrarix.xindaiquan.utils.RecorderUtil) recorder.get(chat)).getFilePath();
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[]{1, 2, 3}); // what the microphone recorded
        Thread.sleep(1100);
        touch(record, android.view.MotionEvent.ACTION_UP, 10);
        com.tencent.TIMSoundElem sound = (com.tencent.TIMSoundElem) lastAt(B).getElement(0);
        assertTrue(sound.getDuration() >= 1);
        assertTrue(bubbles(), bubbles().contains(sound.getDuration() + "s"));

        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        com.tencent.TIMSoundElem voice = new com.tencent.TIMSoundElem();
        voice.setPath(path);
        voice.setDuration(3);
        TIMMessage msg = new TIMMessage();
        msg.addElement(voice);
        send(B, msg);
        bubble(1, R.id.layout_leftVoice).performClick();
        app.follow();
        assertTrue(com.welrarix.xindaiquan.utils.MediaUtil.getInstance().getPlayer().isPlaying());
        assertEquals(3, new java.io.File(com.welrarix.xindaiquan.utils.Constants.PATH_RECORD + "tempAudio").length());
    }

    @Test
    public void myLocationIsSentAndALocationOpensTheMap() {
        send(B, text("你在哪"));
        signIn();
        openChat("李四");
        here(39.9, 116.4);
        app.click(R.id.layout_loc);
        com.tencent.TIMLocationElem sent = (com.tencent.TIMLocationElem) lastAt(B).getElement(0);
        assertEquals("我的位置:", sent.getDesc()); // no geocoder here to name the address
        assertEquals(39.9, sent.getLatitude(), 1e-9);
        assertTrue(bubbles(), bubbles().contains("我的位置:"));

        bubble(1, R.id.layout_rightConten).performClick();
        app.follow();
        assertEquals(com.welrarix.xindaiquan.activitys.MapActivity.class, app.current.getClass());
        com.welrarix.xindaiquan.beans.Location shown = (com.welrarix.xindaiquan.beans.Location) app.current.getIntent().getSerializableExtra("LOCATION");
        assertEquals(116.4, shown.getLongitude(), 1e-9);
    }

    @Test
    public void aFileIsSentFromThePickerAndAReceivedFileOpens() throws Exception {
        send(B, text("发个合同"));
        signIn();
        openChat("李四");
        java.io.File doc = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "合同.pdf");
        doc.getParentFile().mkdirs();
        java.nio.file.Files.write(doc.toPath(), "%PDF-1.4 合同".getBytes("UTF-8"));
        app.click(R.id.layout_file);
        android.widget.ListView files = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(android.R.id.content) != null) files = findList(d.getWindow().getDecorView());
        }
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (files.getAdapter().getItem(i).toString().contains("合同.pdf")) files.performItemClick(null, i, 0);
        }
        app.follow();
        com.tencent.TIMFileElem sent = (com.tencent.TIMFileElem) lastAt(B).getElement(0);
        assertEquals("合同.pdf", sent.getFileName());
        assertEquals(doc.length(), sent.getFileSize());
        assertTrue(bubbles(), bubbles().contains("合同.pdf"));

        com.tencent.TIMFileElem file = new com.tencent.TIMFileElem();
        file.setPath(doc.getAbsolutePath());
        file.setFileName("报价.pdf");
        TIMMessage msg = new TIMMessage();
        msg.addElement(file);
        send(B, msg);
        IMCloud.setReachable(false); // no network at the first tap: nothing opens, and the next tap downloads it
        bubble(1, R.id.layout_left).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(nextStarted(app.current));
        IMCloud.setReachable(true);
        bubble(1, R.id.layout_left).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chooser = nextStarted(app.current);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        java.io.File opened = new java.io.File(com.welrarix.xindaiquan.utils.Constants.PATH_IM_DOWN + "报价.pdf");
        assertEquals(doc.length(), opened.length());
    }

    @Test
    public void aBusinessCardIsSentAndATapOnItOpensThatPersonsPage() {
        send(B, text("推荐个人"));
        signIn();
        openChat("李四");
        app.click(R.id.layout_card);
        assertEquals(com.welrarix.xindaiquan.activitys.SelectFriendToCardActivity.class, app.current.getClass());
        until(() -> list(R.id.refreshLayout).getChildCount() > 0);
        assertEquals(1, list(R.id.refreshLayout).getChildCount()); // the friend I chat with is not offered
        list(R.id.refreshLayout).getChildAt(0).findViewById(R.id.layout_selectItem).performClick();
        app.follow();
        assertEquals(ChatActivity.class, app.current.getClass());
        com.tencent.TIMCustomElem card = (com.tencent.TIMCustomElem) lastAt(B).getElement(0);
        assertTrue(new String(card.getData()).contains("\"account\":\"" + C + "\""));
        assertTrue(bubbles(), bubbles().contains("王五"));

        bubble(1, R.id.layout_right).performClick();
        until(() -> !(app.current instanceof ChatActivity));
        assertEquals(com.welrarix.xindaiquan.activitys.PersonnelMainActivity.class, app.current.getClass());
        assertEquals(idC, app.current.getIntent().getStringExtra("MEMBER_ID"));
    }

    @Test
    public void aNewMessageInTheBackgroundPostsANotificationThatOpensTheMainScreen() {
        signIn();
        startNotifications();
        app.current.moveTaskToBack(true);
        send(B, text("明天开会"));
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification n = shadowOf(nm).getNotification(1);
        assertEquals("明天开会", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void customMessagesWithEmptyOrBrokenDataStopNeitherTheNotificationsNorTheChat() throws Exception {
        signIn();
        startNotifications();
        app.current.moveTaskToBack(true);
        for (String data : new String[]{"", "视频"}) {
            com.tencent.TIMCustomElem elem = new com.tencent.TIMCustomElem();
            elem.setData(data.getBytes("UTF-8"));
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            send(B, msg);
        }
        send(B, text("明天开会"));
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals("明天开会", shadowOf(shadowOf(nm).getNotification(1)).getContentText().toString());
        openChat("李四");
        assertEquals(3, ((RecyclerView) app.current.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(bubbles(), bubbles().endsWith("明天开会]"));
    }

    @Test
    public void afterAFailedSendReopensTheChatScrollingUpLoadsTheOlderMessagesOnce() {
        for (int i = 1; i <= 25; i++) send(B, text("消息" + i));
        signIn();
        ChatActivity chat = openChat("李四");
        IMCloud.friendship(IMCloud.device(B)).addBlackList(java.util.Collections.singletonList(A), null);
        app.type(R.id.et_content, "在吗");
        app.click(R.id.tv_send);
        app.pass(1);
        assertTrue(chat == app.current); // the chat on top took the intent and loaded again
        RecyclerView list = app.current.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());
        scrollUpToTheTop(list);
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void pushAliasIsSetOnSignInAndRemovedOnLogout() throws Exception {
        signIn();
        app.registerPush();
        java.lang.reflect.Field alias = cn.jpush.android.api.JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals(idA, alias.get(null));
        app.click(R.id.rb_me);
        app.click(R.id.layout_set);
        app.click(R.id.tv_logout);
        inDialog(R.id.tv_ok);
        assertNull(alias.get(null));
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(app.current));
    }

    @Test
    public void aFriendAddedThroughImRefreshesTheFriendList() {
        MainActivity main = signIn();
        startNotifications();
        app.click(R.id.rb_friend);
        RecyclerView friends = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.welrarix.xindaiquan.fragments.FriendFragment) friends = ((RefreshRecyclerView) f.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
        }
        int before = friends.getAdapter().getItemCount();
        app.server.addUser("13800000004", "123456", "赵六", "110105", "1");
        befriend("13800000004"); // the IM side tells the app
        RecyclerView list = friends;
        until(() -> list.getAdapter().getItemCount() > before);
        assertEquals(before + 1, friends.getAdapter().getItemCount());
    }

    @Test
    public void aGroupSessionIsPinnedAndUnpinnedThroughTheBackend() {
        TIMManager b = IMCloud.device(B);
        com.tencent.TIMGroupManager.CreateGroupParam param = IMCloud.groups(b).new CreateGroupParam();
        param.setGroupName("信贷交流群");
        param.setGroupType("Private");
        com.tencent.TIMGroupMemberInfo me = new com.tencent.TIMGroupMemberInfo();
        me.setUser(A);
        param.setMembers(java.util.Collections.singletonList(me));
        final String[] group = new String[1];
        IMCloud.groups(b).createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(String id) {
                group[0] = id;
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        signIn();
        app.click(R.id.rb_session);
        until(() -> sessionRow("信贷交流群") != null);
        String tip = ((TextView) sessionRow("信贷交流群").findViewById(R.id.tv_content)).getText().toString();
        assertTrue(tip, tip.contains("张三") && tip.contains("李四") && tip.endsWith("加入群"));
        b.getConversation(TIMConversationType.Group, group[0]).sendMessage(text("大家好"), null);
        send(C, text("你好"));
        assertEquals("[王五:你好:1, 信贷交流群:大家好:2]", sessionRows());
        sessionRow("信贷交流群").findViewById(R.id.tv_top).performClick();
        until(() -> sessionRows().startsWith("[信贷交流群"));
        assertEquals("[信贷交流群:大家好:2, 王五:你好:1]", sessionRows());
        assertTrue(app.post("/home/group/getlist", "token=" + tokenA).contains(group[0]));
        sessionRow("信贷交流群").findViewById(R.id.tv_top).performClick();
        until(() -> sessionRows().startsWith("[王五"));
        assertFalse(app.post("/home/group/getlist", "token=" + tokenA).contains(group[0]));
    }

    /** Scrolls the list to its first row and lets its scroll listeners see the scroll come to rest there. */
    @SuppressWarnings("unchecked")
    void scrollUpToTheTop(RecyclerView list) {
        list.scrollToPosition(0);
        app.follow();
        try {
            java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
            f.setAccessible(true);
            for (RecyclerView.OnScrollListener l : new ArrayList<>((List<RecyclerView.OnScrollListener>) f.get(list))) {
                l.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app.follow();
    }

    /** The other user asks 张三 to be his friend and 张三 accepts, both on other clients (backend and IM). */
    void befriend(String account) {
        String token = app.login(account, "123456");
        app.post("/Home/Friends/applyFriend", "token=" + token + "&fid=" + idA);
        String list = app.post("/Home/Friends/applyFriendList", "token=" + tokenA);
        String apply = list.replaceAll("^.*?\"applyid\":\"?(\\d+).*$", "$1");
        app.post("/Home/Friends/dealFriendApply", "token=" + tokenA + "&applyId=" + apply + "&status=1");
        IMCloud.friendship(IMCloud.device(account)).addFriend(java.util.Collections.singletonList(request(A)), null);
    }

    MainActivity signIn() {
        app.signIn(A, "123456");
        until(() -> app.current instanceof MainActivity);
        return (MainActivity) app.current;
    }

    static TIMMessage text(String s) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        msg.addElement(elem);
        return msg;
    }

    /** The other user sends msg to 张三 from his phone; returns the sender's copy. */
    TIMMessage send(String from, TIMMessage msg) {
        IMCloud.device(from).getConversation(TIMConversationType.C2C, A).sendMessage(msg, null);
        if (app.current != null) app.follow();
        return msg;
    }

    /** What 张三's IM account holds of his chat with peer, oldest first. */
    static List<TIMMessage> stored(String peer) {
        final List<TIMMessage> out = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(1000, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                for (TIMMessage m : list) out.add(0, m);
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return out;
    }

    /** Clicks a view of the warning dialog that shows (a loading dialog may have been shown after it). */
    void inDialog(int id) {
        app.follow(); // lays the dialog out: it is attached to its window only then
        for (android.app.Dialog d : new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && d.findViewById(id) != null) d.findViewById(id).performClick();
        }
        app.follow();
    }

    /** Follows the app until cond holds (answers from the backend may be slow on a busy machine). */
    void until(java.util.function.BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 20000; !cond.getAsBoolean() && System.currentTimeMillis() < end; ) app.follow();
    }

    /** The session tab's list. */
    RecyclerView sessions() {
        for (Fragment f : ((MainActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionFragment) return ((RefreshRecyclerView) f.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
        }
        throw new AssertionError("no session tab");
    }

    /** The session row whose name is name. */
    View sessionRow(String name) {
        RecyclerView list = sessions();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        return null;
    }

    /** The names, summaries and visible unread counts of the session rows, top to bottom. */
    String sessionRows() {
        RecyclerView list = sessions();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView count = row.findViewById(R.id.tv_count);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ":" + ((TextView) row.findViewById(R.id.tv_content)).getText()
                    + (count.getVisibility() == View.VISIBLE ? ":" + count.getText() : ""));
        }
        return rows.toString();
    }

    /** Opens the chat with name from the session tab. */
    ChatActivity openChat(String name) {
        app.click(R.id.rb_session);
        until(() -> sessionRow(name) != null);
        sessionRow(name).findViewById(R.id.layout_root).performClick();
        app.follow();
        app.pass(1); // the chat scrolls to its last message
        assertEquals(ChatActivity.class, app.current.getClass());
        return (ChatActivity) app.current;
    }

    /** A view of a chat row (position from the end: 1 = the last row). */
    View bubble(int fromEnd, int id) {
        RecyclerView list = app.current.findViewById(R.id.recyclerView);
        app.follow();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - fromEnd);
        return holder.itemView.findViewById(id);
    }

    /** The texts of the chat screen's rows, top to bottom. */
    String bubbles() {
        RecyclerView list = app.current.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) visibleTexts(list.getChildAt(i), texts);
        return texts.toString();
    }

    private static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) visibleTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The last message the other user holds of his chat with 张三. */
    static TIMMessage lastAt(String user) {
        final TIMMessage[] last = new TIMMessage[1];
        IMCloud.device(user).getConversation(TIMConversationType.C2C, A).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                last[0] = list.isEmpty() ? null : list.get(0);
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return last[0];
    }

    /** The next activity started from screen a for another app or not followed (the intent), or null. */
    static Intent nextStarted(Activity a) {
        return org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
    }
    static com.tencent.TIMAddFriendRequest request(String id) {
        com.tencent.TIMAddFriendRequest r = new com.tencent.TIMAddFriendRequest();
        r.setIdentifier(id);
        return r;
    }

    /** Starts the message service as the system does after SplashActivity asked for it. */
    org.robolectric.android.controller.ServiceController<com.welrarix.xindaiquan.im.sevices.MessageRevSevice> startNotifications() {
        return app.runService(com.welrarix.xindaiquan.im.sevices.MessageRevSevice.class);
    }

    /** A view of a window shown over the screens (a popup), by id. */
    static View inPopup(int id) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = (List<?>) views.get(global.getMethod("getInstance").invoke(null));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = ((View) roots.get(i)).findViewById(id);
                if (found != null) return found;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
    /** Where the phone is (its GPS fix). */
    static void here(double latitude, double longitude) {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    /** Lets seconds pass since msg was sent. */
    static void age(TIMMessage msg, long seconds) {
        try {
            java.lang.reflect.Field f = TIMMessage.class.getDeclaredField("timestamp");
            f.setAccessible(true);
            f.setLong(msg, f.getLong(msg) - seconds);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void touch(View v, int action, int y) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    RecyclerView list(int refreshLayout) {
        return ((RefreshRecyclerView) app.current.findViewById(refreshLayout)).getRecyclerView();
    }

    static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
