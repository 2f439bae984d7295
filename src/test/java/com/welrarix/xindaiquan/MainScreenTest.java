package com.welrarix.xindaiquan;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tencent.IMCloud;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.welrarix.xindaiquan.fragments.FriendFragment;
import com.welrarix.xindaiquan.fragments.HomeFragment;
import com.welrarix.xindaiquan.fragments.MeFragment;
import com.welrarix.xindaiquan.fragments.MomentsFragment;
import com.welrarix.xindaiquan.fragments.SessionFragment;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: the main screen's tabs, badges and broadcast forwarding. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AppDriver app;
    private String a, b;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        a = app.server.addUser("13800000001", "123456", "张三", "110105", "1");
        b = app.server.addUser("13800000002", "123456", "李四", "110105", "1");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private MainActivity signIn() {
        return (MainActivity) app.signIn("13800000001", "123456");
    }

    /** A badge's text, "" while it is hidden. */
    private String badge(int id) {
        TextView v = app.current.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    @Test
    public void tabsShowTheirFragmentAndBroadcastsReachTheTabs() {
        MainActivity main = signIn();
        int[] tabs = {R.id.rb_home, R.id.rb_session, R.id.rb_friend, R.id.rb_moments, R.id.rb_me};
        List<Class<?>> shown = Arrays.<Class<?>>asList(HomeFragment.class, SessionFragment.class, FriendFragment.class, MomentsFragment.class, MeFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            app.click(tabs[i]);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (shown.contains(f.getClass())) assertEquals(f.getClass().getSimpleName(), shown.indexOf(f.getClass()) != i, f.isHidden());
            }
        }
        // on the Me tab: a new nick name saved in the profile page reaches the Me tab as a broadcast forwarded by MainActivity
        app.click(R.id.layout_center);
        app.click(R.id.layout_nickName);
        app.type(R.id.et_name, "张老三");
        app.click(R.id.tv_nav_right);
        app.click(R.id.iv_nav_back);
        assertEquals(main, app.current);
        assertTrue(app.screen(), app.screen().contains("张老三"));
    }

    @Test
    public void badgesShowUnreadChatsNewFriendRequestsAndUnreadMomentComments() {
        // before 张三 opens the app, 李四 (on his own phone) comments on 张三's moment and asks to be his friend
        String tokenA = app.login("13800000001", "123456"), tokenB = app.login("13800000002", "123456");
        app.post("/Home/Moments/pubMoments", "token=" + tokenA + "&momentType=1&content=hello");
        String moment = app.post("/Home/Index/getUserMomentsPagingData", "token=" + tokenB + "&id=" + a).replaceAll("^.*?\"id\":\"?(\\d+).*$", "$1");
        app.post("/Home/Moments/commentMoment", "token=" + tokenB + "&momentId=" + moment + "&content=nice");
        app.post("/Home/Friends/applyFriend", "token=" + tokenB + "&fid=" + a);

        signIn();
        assertEquals("1", badge(R.id.tv_newFriendCount));
        assertEquals("1", badge(R.id.tv_momentCount));
        assertEquals("", badge(R.id.tv_sessionCount));

        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("你好");
        msg.addElement(text);
        IMCloud.device("13800000002").getConversation(TIMConversationType.C2C, "13800000001").sendMessage(msg, null);
        app.follow();
        assertEquals("1", badge(R.id.tv_sessionCount));

        app.click(R.id.rb_moments);
        assertEquals("", badge(R.id.tv_momentCount));
    }
}
