package com.welrarix.xindaiquan;

import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.IMCloud;
import com.welrarix.xindaiquan.activitys.AddFriendActivity;
import com.welrarix.xindaiquan.activitys.BlackActivity;
import com.welrarix.xindaiquan.activitys.ChatActivity;
import com.welrarix.xindaiquan.activitys.ContactsActivity;
import com.welrarix.xindaiquan.activitys.FriendVerifyActivity;
import com.welrarix.xindaiquan.activitys.GroupChatListActivity;
import com.welrarix.xindaiquan.activitys.NewFriendActivity;
import com.welrarix.xindaiquan.activitys.P2pOptionsActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.activitys.SearchPeopleActivity;
import com.welrarix.xindaiquan.fragments.FriendFragment;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: friends (list, add, requests, contacts, black list, pin and delete). */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private AppDriver app;
    private String a, c;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        a = app.server.addUser("13800000001", "123456", "张三", "110105", "1");
        app.server.addUser("13800000002", "123456", "李四", "110105", "1");
        c = app.server.addUser("13800000003", "123456", "王五", "110108", "2");
        app.server.addUser("13800000004", "123456", "赵六", "440305", "1");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private MainActivity signIn() {
        app.signIn("13800000001", "123456");
        assertEquals(AppDriver.toast() + app.screen(), MainActivity.class, app.current.getClass());
        return (MainActivity) app.current;
    }

    /** from asks to, to accepts (each on their own phone). */
    private void befriend(String fromAccount, String toAccount, String toId) {
        String from = app.login(fromAccount, "123456"), to = app.login(toAccount, "123456");
        app.post("/Home/Friends/applyFriend", "token=" + from + "&fid=" + toId);
        String list = app.post("/Home/Friends/applyFriendList", "token=" + to + "&search=&p=0");
        String apply = list.replaceAll("^.*?\"applyid\":\"?(\\d+).*$", "$1");
        app.post("/Home/Friends/dealFriendApply", "token=" + to + "&applyId=" + apply + "&status=1");
    }

    private String friendsOf(String account) {
        return app.post("/Home/Friends/myFriends", "token=" + app.login(account, "123456"));
    }

    private View friendTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FriendFragment) return f.getView();
        throw new AssertionError("no friend tab");
    }

    /** The list row (a RecyclerView child) that shows text. */
    private static View row(View root, String text) {
        List<View> hits = new ArrayList<>();
        find(root, text, hits);
        for (View v = hits.get(0); v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void find(View view, String text, List<View> into) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && !(view instanceof android.widget.EditText) && text.equals(((TextView) view).getText().toString())) into.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, into);
    }

    private void clickInRow(String text, int id) {
        row(app.current.getWindow().getDecorView(), text).findViewById(id).performClick();
        app.follow();
    }

    private boolean shows(String text) {
        List<View> hits = new ArrayList<>();
        find(app.current.getWindow().getDecorView(), text, hits);
        return !hits.isEmpty();
    }

    @Test
    public void friendListShowsFriendsWithLetterIndexRequestCountAndEntries() {
        befriend("13800000002", "13800000001", a);
        befriend("13800000001", "13800000003", c);
        String[] others = {"Anna", "Bob", "Carl", "Dave", "Xena", "Yuri", "Zack", "Zara", "Zed", "Zeno", "Zita", "Zoe"};
        for (int i = 0; i < others.length; i++) {
            app.server.addUser("139000000" + (10 + i), "123456", others[i], "110105", "1");
            befriend("139000000" + (10 + i), "13800000001", a);
        }
        app.post("/Home/Friends/applyFriend", "token=" + app.login("13800000004", "123456") + "&fid=" + a);
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        View tab = friendTab(main);
        assertTrue(row(tab, "Anna") != null);
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_count)).getText().toString());

        // the entries open their screens; mass message needs VIP
        tab.findViewById(R.id.tv_qunliao).performClick();
        assertEquals(GroupChatListActivity.class, app.follow().getClass());
        app.back();
        tab.findViewById(R.id.qunfa).performClick();
        app.follow();
        assertEquals("很抱歉 您还不是VIP", AppDriver.toast());
        tab.findViewById(R.id.tv_seacher).performClick();
        assertEquals(SearchPeopleActivity.class, app.follow().getClass());
        app.back();
        tab.findViewById(R.id.iv_nav_right).performClick();
        assertEquals(AddFriendActivity.class, app.follow().getClass());
        app.back();
        // touching "W" on the side bar shows the letter and scrolls to 王五 (after the header, Anna..Dave and 李四)
        View sideBar = tab.findViewById(R.id.sideBar);
        float y = sideBar.getHeight() * (22 + 0.5f) / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        app.follow();
        TextView tip = tab.findViewById(R.id.tv_tip);
        assertEquals("W", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        RecyclerView list = ((com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView) tab.findViewById(R.id.refreshLayout)).getRecyclerView();
        assertEquals(6, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(row(tab, "王五") != null);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, tip.getVisibility());

        row(tab, "王五").findViewById(R.id.layout_item).performClick();
        assertEquals(PersonnelMainActivity.class, app.follow().getClass());
        assertTrue(shows("王五"));
    }

    @Test
    public void addFriendFindsPeopleByKeywordTradeAndRegionAndSendsRequestWithRemark() {
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        friendTab(main).findViewById(R.id.iv_nav_right).performClick();
        app.follow();
        app.type(R.id.et_search, "王五");
        app.pass(1);
        assertTrue(shows("王五"));
        assertFalse(shows("李四"));
        app.type(R.id.et_search, "");
        app.pass(1);

        // trade: the picker's first row, 银行 (李四, 赵六)
        app.click(R.id.layout_business);
        app.clickInDialog(R.id.tv_ok);
        assertTrue(shows("银行"));
        assertTrue(shows("李四"));
        assertFalse(shows("王五"));
        // region: 广东省 / 深圳市 / 全部
        app.click(R.id.layout_area);
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(app.current.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), 2);
        turn(wheels.get(1), 2);
        app.clickText("确定");
        assertTrue(shows("广东省深圳市"));
        assertTrue(shows("赵六"));
        assertFalse(shows("李四"));

        clickInRow("赵六", R.id.layout_near);
        assertEquals(PersonnelMainActivity.class, app.current.getClass());
        app.click(R.id.tv_addFriend);
        assertEquals(FriendVerifyActivity.class, app.current.getClass());
        app.type(R.id.et_remark, "我是张三");
        app.click(R.id.tv_nav_right);
        assertEquals("好友申请已发送", AppDriver.toast());
        assertEquals(PersonnelMainActivity.class, app.current.getClass());
        String requests = app.post("/Home/Friends/applyFriendList", "token=" + app.login("13800000004", "123456") + "&search=&p=0");
        assertTrue(requests, requests.contains("张三") && requests.contains("我是张三"));
        assertTrue(IMCloud.friendsOf("13800000001").contains("13800000004"));
    }

    private static void pickers(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) into.add((NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pickers(((ViewGroup) view).getChildAt(i), into);
    }

    /** Turns a wheel as a finger would (the value and its change listener). */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void newFriendRequestsAreAcceptedRefusedAndDeleted() {
        app.post("/Home/Friends/applyFriend", "token=" + app.login("13800000002", "123456") + "&fid=" + a + "&remark=我是李四");
        app.post("/Home/Friends/applyFriend", "token=" + app.login("13800000003", "123456") + "&fid=" + a);
        app.post("/Home/Friends/applyFriend", "token=" + app.login("13800000004", "123456") + "&fid=" + a);
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        assertEquals("3", ((TextView) friendTab(main).findViewById(R.id.tv_count)).getText().toString());
        app.click(R.id.tv_newFriend);
        assertEquals(NewFriendActivity.class, app.current.getClass());
        assertTrue(shows("我是李四"));

        clickInRow("李四", R.id.tv_apply);
        assertTrue(row(app.current.getWindow().getDecorView(), "李四").findViewById(R.id.tv_status).isShown());
        assertTrue(shows("已添加"));
        clickInRow("王五", R.id.tv_Ignore);
        assertTrue(shows("已拒绝"));
        row(app.current.getWindow().getDecorView(), "王五").findViewById(R.id.layout_item).performLongClick();
        app.follow();
        app.clickInDialog(R.id.tv_ok);
        assertFalse(shows("王五"));
        assertTrue(friendsOf("13800000001").contains("李四"));
        assertFalse(friendsOf("13800000001").contains("王五"));
        assertTrue(IMCloud.friendsOf("13800000002").contains("13800000001"));

        // the request left open, accepted from the applicant's personal page
        clickInRow("赵六", R.id.layout_item);
        assertEquals(PersonnelMainActivity.class, app.current.getClass());
        app.click(R.id.tv_apply);
        assertEquals(NewFriendActivity.class, app.current.getClass());
        assertTrue(row(app.current.getWindow().getDecorView(), "赵六").findViewById(R.id.tv_status).isShown());
        assertTrue(friendsOf("13800000001").contains("赵六"));
        assertTrue(IMCloud.friendsOf("13800000004").contains("13800000001"));

        app.back();
        View tab = friendTab(main);
        assertEquals(main, app.current);
        assertTrue(row(tab, "李四") != null && row(tab, "赵六") != null);
        assertFalse(tab.findViewById(R.id.tv_count).isShown());
    }

    @Test
    public void contactsMatchingListsPhoneBookPeopleWithAddOrFriendState() {
        befriend("13800000002", "13800000001", a);
        RoboCursor phoneBook = new RoboCursor();
        phoneBook.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
        phoneBook.setResults(new Object[][]{{"老李", "138-0000-0002"}, {"赵总", "+86 138 0000 0004"}, {"陌生人", "13912345678"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneBook);
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        friendTab(main).findViewById(R.id.tv_phoneBook).performClick();
        app.follow();
        assertEquals(ContactsActivity.class, app.current.getClass());
        assertTrue(row(app.current.getWindow().getDecorView(), "老李").findViewById(R.id.tv_status).isShown());
        assertTrue(shows("李四"));
        assertFalse(shows("陌生人"));

        clickInRow("赵总", R.id.tv_addFriend);
        assertEquals(FriendVerifyActivity.class, app.current.getClass());
        app.click(R.id.tv_nav_right);
        assertEquals("好友申请已发送", AppDriver.toast());
        assertEquals(ContactsActivity.class, app.current.getClass());
        assertTrue(app.post("/Home/Friends/applyFriendList", "token=" + app.login("13800000004", "123456") + "&search=&p=0").contains("张三"));
    }

    @Test
    public void blackingAFriendFromTheProfileAndRemovingFromTheBlackList() {
        befriend("13800000002", "13800000001", a);
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        row(friendTab(main), "李四").findViewById(R.id.layout_item).performClick();
        app.follow();
        app.click(R.id.tv_black);
        assertEquals("已加入黑名单", AppDriver.toast());
        assertEquals(main, app.current);
        assertFalse(shows("李四"));
        assertEquals(Collections.singletonList("13800000002"), IMCloud.blackListOf("13800000001"));

        app.click(R.id.rb_me);
        app.click(R.id.layout_set);
        app.click(R.id.tv_black);
        assertEquals(BlackActivity.class, app.current.getClass());
        clickInRow("李四", R.id.tv_cancelBlack);
        assertEquals("已移出黑名单", AppDriver.toast());
        assertFalse(shows("李四"));
        assertTrue(IMCloud.blackListOf("13800000001").isEmpty());
        app.back();
        app.back();
        app.click(R.id.rb_friend);
        assertTrue(row(friendTab(main), "李四") != null);
    }

    @Test
    public void pinningAFriendsChatAndDeletingTheFriendClosesTheChat() {
        befriend("13800000002", "13800000001", a);
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        row(friendTab(main), "李四").findViewById(R.id.layout_item).performClick();
        app.follow();
        app.click(R.id.tv_sendMsg);
        ChatActivity chat = (ChatActivity) app.current;
        app.click(R.id.iv_nav_right);
        assertEquals(P2pOptionsActivity.class, app.current.getClass());
        app.click(R.id.sw_top);
        assertEquals("已置顶", AppDriver.toast());
        assertTrue(friendsOf("13800000001").contains("\"istop\":\"1\""));

        app.click(R.id.layout_person);
        app.click(R.id.tv_del);
        app.clickInDialog(R.id.tv_ok);
        assertTrue(chat.isFinishing());
        assertFalse(friendsOf("13800000001").contains("李四"));
        assertFalse(friendsOf("13800000002").contains("张三"));
        assertFalse(IMCloud.friendsOf("13800000002").contains("13800000001"));
    }

    @Test
    public void freeMembersAskFiveStrangersADayButMayStillAddPeopleFromThePhoneBook() {
        String token = app.login("13800000001", "123456");
        for (int i = 0; i < 5; i++) {
            String id = app.server.addUser("139000000" + (20 + i), "123456", "同行" + i, "110105", "1");
            app.post("/Home/Friends/applyFriend", "token=" + token + "&fid=" + id);
        }
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        friendTab(main).findViewById(R.id.iv_nav_right).performClick();
        app.follow();
        app.type(R.id.et_search, "赵六");
        app.pass(1);
        clickInRow("赵六", R.id.layout_near);
        app.click(R.id.tv_addFriend);
        assertEquals(PersonnelMainActivity.class, app.current.getClass());
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("普通会员每天最多添加5位好友，开通VIP会员可无限添加好友", message.getText().toString());
        app.clickInDialog(R.id.tv_toVip);
        assertEquals(com.welrarix.xindaiquan.activitys.Vip2Activity.class, app.current.getClass());
        assertFalse(app.post("/Home/Friends/applyFriendList", "token=" + app.login("13800000004", "123456") + "&search=&p=0").contains("张三"));

        app.back();
        app.back();
        app.back();
        RoboCursor phoneBook = new RoboCursor();
        phoneBook.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
        phoneBook.setResults(new Object[][]{{"赵总", "13800000004"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneBook);
        assertEquals(main, app.current);
        friendTab(main).findViewById(R.id.tv_phoneBook).performClick();
        app.follow();
        assertEquals(app.screen(), ContactsActivity.class, app.current.getClass());
        clickInRow("赵总", R.id.tv_addFriend);
        app.click(R.id.tv_nav_right);
        assertEquals("好友申请已发送", AppDriver.toast());
        assertTrue(app.post("/Home/Friends/applyFriendList", "token=" + app.login("13800000004", "123456") + "&search=&p=0").contains("张三"));
    }

    @Test
    public void pullingTheFriendListWhileTheServerIsDownStopsTheSpinner() throws Exception {
        MainActivity main = signIn();
        app.click(R.id.rb_friend);
        android.support.v4.widget.SwipeRefreshLayout swipe = (android.support.v4.widget.SwipeRefreshLayout)
                ((ViewGroup) friendTab(main).findViewById(R.id.refreshLayout)).getChildAt(0);
        app.stop();
        app.pull(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void refusingTheContactsPermissionLeavesThePhoneBookUnread() {
        MainActivity main = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_CONTACTS);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS, true);
        app.click(R.id.rb_friend);
        friendTab(main).findViewById(R.id.tv_phoneBook).performClick();
        app.follow();
        android.app.Activity permission = app.current;
        assertEquals(com.welrarix.xindaiquan.activitys.PermissionActivity.class, permission.getClass());
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.READ_CONTACTS}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        app.follow();
        app.clickInDialog(R.id.tv_cancel);
        assertEquals(main, app.current);
    }
}
