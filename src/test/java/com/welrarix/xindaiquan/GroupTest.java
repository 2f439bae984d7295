package com.welrarix.xindaiquan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.IMCloud;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;
import com.welrarix.xindaiquan.activitys.ChatActivity;
import com.welrarix.xindaiquan.activitys.GroupChatListActivity;
import com.welrarix.xindaiquan.activitys.P2gOptionsActivity;
import com.welrarix.xindaiquan.activitys.SelectPeopleFormGroupActivity;
import com.welrarix.xindaiquan.utils.SPUtil;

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
import static org.junit.Assert.assertTrue;

/** Issue 8 jobs 1-4: group list, creating a group, group chat, group options. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    static final String A = "13800000001", B = "13800000002", C = "13800000003";
    private AppDriver app;

    @Before
    public void setUp() {
        app = withTwoFriends();
    }

    /** A new driver past the guide, with 张三 (A) and his friends 李四 (B) and 王五 (C). */
    static AppDriver withTwoFriends() {
        AppDriver app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        app.server.addUser(A, "123456", "张三", "110105", "1");
        app.server.addUser(B, "123456", "李四", "110105", "1");
        app.server.addUser(C, "123456", "王五", "110105", "1");
        befriend(app, A, B);
        befriend(app, A, C);
        return app;
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Makes two users friends through the backend, as their two phones would (apply, accept). */
    static void befriend(AppDriver app, String from, String to) {
        String tf = app.login(from, "123456"), tt = app.login(to, "123456");
        app.post("/Home/Friends/applyFriend", "token=" + tf + "&fid=" + app.server.userId(to) + "&remark=hi");
        String list = app.post("/Home/Friends/applyFriendList", "token=" + tt);
        String applyId = list.replaceAll(".*\"applyid\":\"?(\\w+)\"?.*", "$1");
        app.post("/Home/Friends/dealFriendApply", "token=" + tt + "&applyId=" + applyId + "&status=1");
    }

    static void signIn(AppDriver app, String account) {
        app.signIn(account, "123456");
    }

    /** Taps the row (the nearest clickable parent) of the view that shows text. */
    static void tap(AppDriver app, String text) {
        tap(app, find(app.current.getWindow().getDecorView(), text));
    }

    static void tap(AppDriver app, View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        app.follow();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers of an IM call made through another user's device. */
    static <T> T await(AppDriver app, java.util.function.Consumer<TIMValueCallBack<T>> call) {
        final List<T> box = new ArrayList<>();
        call.accept(new TIMValueCallBack<T>() {
            public void onError(int code, String desc) {
                throw new AssertionError(code + " " + desc);
            }

            public void onSuccess(T t) {
                box.add(t);
            }
        });
        if (app.current == null) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        else app.follow();
        return box.get(0);
    }

    static List<String> members(AppDriver app, TIMManager device, String groupId) {
        List<String> out = new ArrayList<>();
        for (TIMGroupMemberInfo m : GroupTest.<List<TIMGroupMemberInfo>>await(app, cb -> IMCloud.groups(device).getGroupMembers(groupId, cb))) out.add(m.getUser());
        return out;
    }

    /** Runs an IM call of another user's device and waits for its success. */
    static void done(AppDriver app, java.util.function.Consumer<TIMCallBack> call) {
        GroupTest.<String>await(app, cb -> call.accept(new TIMCallBack() {
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            public void onSuccess() {
                cb.onSuccess("");
            }
        }));
    }

    /** A group that owner's device creates with the given members; returns its id. */
    static String createGroup(AppDriver app, TIMManager owner, String name, String... members) {
        TIMGroupManager.CreateGroupParam param = IMCloud.groups(owner).new CreateGroupParam();
        param.setGroupName(name);
        List<TIMGroupMemberInfo> infos = new ArrayList<>();
        for (String m : members) {
            TIMGroupMemberInfo info = new TIMGroupMemberInfo();
            info.setUser(m);
            infos.add(info);
        }
        param.setMembers(infos);
        return GroupTest.<String>await(app, cb -> IMCloud.groups(owner).createGroup(param, cb));
    }

    static void send(AppDriver app, TIMManager device, TIMConversationType type, String peer, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        GroupTest.<TIMMessage>await(app, cb -> device.getConversation(type, peer).sendMessage(msg, cb));
    }

    /** The text of the newest message in device's conversation. */
    static String lastText(AppDriver app, TIMManager device, TIMConversationType type, String peer) {
        TIMMessage m = GroupTest.<List<TIMMessage>>await(app, cb -> device.getConversation(type, peer).getMessage(1, null, cb)).get(0);
        return ((TIMTextElem) m.getElement(0)).getText();
    }

    /** Signs A in and opens the group's chat from the group list through its options. */
    private void openGroupChat(String name) {
        signIn(app, A);
        app.click(R.id.rb_friend);
        app.click(R.id.tv_qunliao);
        tap(app, name);
        assertEquals(P2gOptionsActivity.class, app.current.getClass());
        app.click(R.id.tv_sendMsg);
        assertEquals(ChatActivity.class, app.current.getClass());
    }

    @Test
    public void createGroupFromTheSessionListsMenuShowsItInTheSessionList() {
        signIn(app, A);
        app.click(R.id.rb_session);
        app.click(R.id.iv_nav_right);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_createGroup).performClick();
        app.follow();
        tap(app, "李四");
        app.click(R.id.tv_nav_right);
        assertEquals(ChatActivity.class, app.current.getClass());
        app.back();
        assertEquals(MainActivity.class, app.current.getClass());
        assertTrue(app.screen(), app.screen().contains("张三、李四") && app.screen().contains("张三 李四 加入群"));
    }

    @Test
    public void groupChatSendsReceivesShowsNamesTipsAndMentions() {
        TIMManager b = IMCloud.device(B), c = IMCloud.device(C);
        String gid = createGroup(app, b, "周末群", A, C);
        openGroupChat("周末群");
        app.type(R.id.et_content, "大家好");
        app.click(R.id.tv_send);
        assertEquals("大家好", lastText(app, b, TIMConversationType.Group, gid));
        assertEquals("大家好", lastText(app, c, TIMConversationType.Group, gid));

        send(app, b, TIMConversationType.Group, gid, "欢迎");
        assertTrue(app.screen(), app.screen().contains(" 李四, 欢迎"));
        done(app, cb -> IMCloud.groups(c).modifyGroupMemberInfoSetNameCard(gid, C, "小王", cb));
        send(app, c, TIMConversationType.Group, gid, "收到");
        assertTrue(app.screen(), app.screen().contains("小王 资料变更") && app.screen().contains(" 小王, 收到"));
        done(app, cb -> IMCloud.groups(b).modifyGroupName(gid, "周末群2", cb));
        assertTrue(app.screen(), app.screen().contains("群资料变更"));
        GroupTest.<List<TIMGroupMemberResult>>await(app, cb -> IMCloud.groups(b).deleteGroupMember(gid, java.util.Arrays.asList(C), cb));
        assertTrue(app.screen(), app.screen().contains("王五被踢出群"));

        app.click(R.id.tv_user);
        assertEquals(SelectPeopleFormGroupActivity.class, app.current.getClass());
        tap(app, "李四");
        app.click(R.id.tv_nav_right);
        assertEquals(ChatActivity.class, app.current.getClass());
        assertEquals("@李四; ", ((TextView) app.current.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void createGroupFromGroupListShowsItInTheListAndTheImCloud() {
        signIn(app, A);
        app.click(R.id.rb_friend);
        app.click(R.id.tv_qunliao);
        assertEquals(GroupChatListActivity.class, app.current.getClass());
        app.click(R.id.iv_nav_right);
        app.click(R.id.tv_nav_right);
        assertEquals("请选择好友", AppDriver.toast());
        tap(app, "李四");
        tap(app, "王五");
        app.click(R.id.tv_nav_right);
        assertEquals(ChatActivity.class, app.current.getClass());
        TIMManager b = IMCloud.device(B);
        List<TIMGroupBaseInfo> groups = await(app, cb -> IMCloud.groups(b).getGroupList(cb));
        assertEquals(1, groups.size());
        assertEquals("张三、李四、王五", groups.get(0).getGroupName());
        assertEquals(java.util.Arrays.asList(A, B, C), members(app, b, groups.get(0).getGroupId()));
        app.back();
        assertEquals(GroupChatListActivity.class, app.current.getClass());
        assertTrue(app.screen(), app.screen().contains("张三、李四、王五"));
    }

    @Test
    public void theGroupListsSpinnerStopsWhenLoadingFails() {
        signIn(app, A);
        app.click(R.id.rb_friend);
        app.click(R.id.tv_qunliao);
        assertEquals(GroupChatListActivity.class, app.current.getClass());
        IMCloud.setReachable(false); // no network while pulling
        ViewGroup list = app.current.findViewById(R.id.refreshLayout);
        app.pull(list);
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) list.getChildAt(0)).isRefreshing());
    }

    @Test
    public void aKickedMembersMessageIsRefusedAndTheGroupChatReopensWithIt() {
        TIMManager b = IMCloud.device(B);
        String gid = createGroup(app, b, "周末群", A, C);
        openGroupChat("周末群");
        GroupTest.<List<TIMGroupMemberResult>>await(app, cb -> IMCloud.groups(b).deleteGroupMember(gid, java.util.Arrays.asList(A), cb));
        app.type(R.id.et_content, "还在吗");
        app.click(R.id.tv_send);
        assertEquals(ChatActivity.class, app.current.getClass());
        assertTrue(app.screen(), app.screen().contains("还在吗") && app.screen().contains("消息已发送对方拒绝接收"));
        assertEquals("周末群", text(R.id.tv_nav_title));
    }

    private String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerManagesTheGroupFromItsOptionsAndDissolvesIt() {
        signIn(app, A);
        TIMManager b = IMCloud.device(B);
        String gid = createGroup(app, TIMManager.getInstance(), "项目群", B);
        app.click(R.id.rb_friend);
        app.click(R.id.tv_qunliao);
        tap(app, "项目群");
        assertEquals("群聊信息(2)", text(R.id.tv_nav_title));
        assertEquals("解散群聊", text(R.id.tv_quit));

        tap(app, app.current.findViewById(R.id.iv_personAdd));
        assertTrue(app.screen(), app.screen().contains("王五") && !app.screen().contains("李四"));
        tap(app, "王五");
        app.click(R.id.tv_nav_right);
        assertEquals("邀请成功", AppDriver.toast());
        assertEquals(java.util.Arrays.asList(A, B, C), members(app, b, gid));
        assertEquals("群聊信息(3)", text(R.id.tv_nav_title));

        tap(app, "王五");
        app.click(R.id.tv_remove);
        app.clickInDialog(R.id.tv_ok);
        assertEquals(P2gOptionsActivity.class, app.current.getClass());
        assertEquals(java.util.Arrays.asList(A, B), members(app, b, gid));
        assertEquals("群聊信息(2)", text(R.id.tv_nav_title));

        app.click(R.id.layout_groupName);
        app.type(R.id.et_name, "");
        app.click(R.id.tv_nav_right);
        assertEquals("请输入群名称", AppDriver.toast());
        app.type(R.id.et_name, "项目群2");
        app.click(R.id.tv_nav_right);
        assertEquals("项目群2", text(R.id.tv_groupName));
        assertEquals("项目群2", GroupTest.<List<TIMGroupBaseInfo>>await(app, cb -> IMCloud.groups(b).getGroupList(cb)).get(0).getGroupName());

        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        app.click(R.id.layout_groupHeader);
        org.robolectric.Shadows.shadowOf(app.current).receiveResult(new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
                .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType("image/*"), android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        app.follow();
        String face = GroupTest.<List<TIMGroupBaseInfo>>await(app, cb -> IMCloud.groups(b).getGroupList(cb)).get(0).getFaceUrl();
        assertTrue(face, face.endsWith(".png"));

        app.click(R.id.layout_notice);
        String notice = new String(new char[130]).replace('\0', '告');
        app.type(R.id.et_name, notice);
        assertEquals("120", text(R.id.tv_count));
        app.click(R.id.tv_nav_right);
        assertEquals(notice.substring(0, 120), text(R.id.tv_notice));

        app.click(R.id.layout_myName);
        app.type(R.id.et_name, "老张");
        app.click(R.id.tv_nav_right);
        assertEquals("老张", text(R.id.tv_myName));
        assertTrue(members(app, b, gid).contains(A));

        app.click(R.id.sw_notDisturb);
        assertEquals(TIMGroupReceiveMessageOpt.ReceiveNotNotify,
                GroupTest.<TIMGroupSelfInfo>await(app, cb -> TIMGroupManager.getInstance().getSelfInfo(gid, cb)).getRecvOpt());
        app.click(R.id.sw_top);
        String token = SPUtil.getString(RuntimeEnvironment.getApplication(), "apptoken", "apptoken_key", "");
        assertTrue(app.post("/home/group/getlist", "token=" + token).contains(gid));

        app.click(R.id.tv_quit);
        app.clickInDialog(R.id.tv_ok);
        assertEquals(GroupChatListActivity.class, app.current.getClass());
        assertTrue(app.screen(), !app.screen().contains("项目群2"));
        assertEquals(0, GroupTest.<List<TIMGroupBaseInfo>>await(app, cb -> IMCloud.groups(b).getGroupList(cb)).size());
    }

    @Test
    public void memberQuittingFromTheChatsOptionsClosesTheChatAndReloadsTheList() {
        TIMManager b = IMCloud.device(B);
        String gid = createGroup(app, b, "周末群", A, C);
        openGroupChat("周末群");
        app.click(R.id.iv_nav_right);
        assertEquals("删除并退出", text(R.id.tv_quit));
        // only the owner may remove a member
        tap(app, "王五");
        assertEquals(View.GONE, app.current.findViewById(R.id.tv_remove).getVisibility());
        app.back();
        app.click(R.id.tv_quit);
        app.clickInDialog(R.id.tv_ok);
        assertEquals(GroupChatListActivity.class, app.current.getClass());
        assertTrue(app.screen(), !app.screen().contains("周末群"));
        assertEquals(java.util.Arrays.asList(B, C), members(app, b, gid));
    }
}
