package com.welrarix.xindaiquan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.IMCloud;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.welrarix.xindaiquan.activitys.ClearSessionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.welrarix.xindaiquan.GroupTest.A;
import static com.welrarix.xindaiquan.GroupTest.B;
import static com.welrarix.xindaiquan.GroupTest.C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8 job 6: clearing sessions from the settings. */
@RunWith(RobolectricTestRunner.class)
public class ClearSessionsTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = GroupTest.withTwoFriends();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The list row (RecyclerView child) that shows text. */
    private View row(String text) {
        View v = GroupTest.find(app.current.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private List<String> peers() {
        List<String> out = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversionList()) out.add(c.getPeer());
        return out;
    }

    @Test
    public void swipeDeleteOneThenMultiSelectDeleteSeveral() {
        TIMManager b = IMCloud.device(B), c = IMCloud.device(C);
        GroupTest.send(app, b, TIMConversationType.C2C, A, "你好");
        GroupTest.send(app, c, TIMConversationType.C2C, A, "在吗");
        String gid = GroupTest.createGroup(app, b, "周末群", A);
        GroupTest.send(app, b, TIMConversationType.Group, gid, "群消息");
        GroupTest.signIn(app, A);
        app.click(R.id.rb_me);
        app.click(R.id.layout_set);
        app.click(R.id.tv_clearSessions);
        assertEquals(ClearSessionsActivity.class, app.current.getClass());
        assertTrue(app.screen(), app.screen().contains("李四") && app.screen().contains("王五") && app.screen().contains("周末群"));

        row("李四").findViewById(R.id.tv_delete).performClick();
        app.follow();
        assertTrue(app.screen(), !app.screen().contains("李四"));
        assertTrue(peers().toString(), !peers().contains(B) && peers().contains(C));

        app.click(R.id.tv_nav_right);
        app.click(R.id.tv_deleteChecked);
        assertEquals("请选择要删除的会话", AppDriver.toast());
        row("王五").findViewById(R.id.fl_cb).performClick();
        row("周末群").findViewById(R.id.fl_cb).performClick();
        app.click(R.id.tv_deleteChecked);
        app.clickInDialog(R.id.tv_ok);
        assertTrue(app.screen(), !app.screen().contains("王五") && !app.screen().contains("周末群"));
        assertTrue(peers().toString(), !peers().contains(C) && !peers().contains(gid));
        assertEquals("编辑", ((android.widget.TextView) app.current.findViewById(R.id.tv_nav_right)).getText().toString());
    }
}
