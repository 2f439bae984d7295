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
        befriend(app.login(B, "123456"));
        befriend(app.login(C, "123456"));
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
        list.scrollToPosition(0);
        app.follow();
        for (RecyclerView.OnScrollListener l : scrollListeners(list)) l.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        app.follow();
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

    @SuppressWarnings("unchecked")
    static List<RecyclerView.OnScrollListener> scrollListeners(RecyclerView list) {
        try {
            java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
            f.setAccessible(true);
            return new ArrayList<>((List<RecyclerView.OnScrollListener>) f.get(list));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The other user asks 张三 to be his friend and 张三 accepts, both on other clients. */
    private void befriend(String token) {
        app.post("/Home/Friends/applyFriend", "token=" + token + "&fid=" + idA);
        String list = app.post("/Home/Friends/applyFriendList", "token=" + tokenA);
        String apply = list.replaceAll("^.*?\"applyid\":\"?(\\d+).*$", "$1");
        app.post("/Home/Friends/dealFriendApply", "token=" + tokenA + "&applyId=" + apply + "&status=1");
    }

    MainActivity signIn() {
        app.launch(SplashActivity.class, null);
        app.type(R.id.et_phone, A);
        app.type(R.id.et_pw, "123456");
        app.click(R.id.tv_login);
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
}
