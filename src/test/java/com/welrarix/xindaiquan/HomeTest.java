package com.welrarix.xindaiquan;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarix.xindaiquan.activitys.BannerDetailsActivity;
import com.welrarix.xindaiquan.activitys.CerActivity;
import com.welrarix.xindaiquan.activitys.DynamicDetailsActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.activitys.PhotosActivity;
import com.welrarix.xindaiquan.activitys.SearchPeopleActivity;
import com.welrarix.xindaiquan.fragments.FragmentDynamic;
import com.welrarix.xindaiquan.fragments.FragmentNear;
import com.welrarix.xindaiquan.fragments.FriendFragment;
import com.welrarix.xindaiquan.fragments.HomeFragment;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: home banners and tabs, the nearby feed and its item actions, nearby people, search people; the pushes that mark and count the feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends SocialTestBase {

    @Test
    public void bannerOpensItsPage() {
        signIn();
        assertTrue(app.screen(), app.screen().contains("附近动态") && app.screen().contains("附近的人"));
        ViewPager pages = (ViewPager) ((Banner) app.current.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        app.follow();
        assertTrue(app.current instanceof BannerDetailsActivity);
        assertEquals("http://api.backend.example/static/banner1.html", shadowOf((WebView) app.current.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void dynamicsPublishedNearbyAreCountedOnTheNearTabAndTheHomeTabUntilTheFeedReloads() {
        MainActivity main = signIn();
        app.registerPush();
        postByB("momentType=1&content=附近的好消息");
        app.follow();
        assertEquals("1 1", counts());
        postByB("momentType=1&content=又一条好消息");
        app.follow();
        assertEquals("2 2", counts());
        app.post("/Home/Moments/pubMoments", "token=" + tokenB + "&longitude=121.47&latitude=31.23&momentType=1&content=上海的消息");
        app.follow();
        assertEquals("2 2", counts());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentDynamic) app.pull(f.getView().findViewById(R.id.refreshLayout));
        }
        assertEquals("", counts());
        assertTrue(app.screen(), listShows("又一条好消息"));
    }

    /** The shown counts of new nearby dynamics on the 附近动态 tab and the home tab. */
    private String counts() {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_nearDynamicCount, R.id.tv_home}) {
            TextView count = app.current.findViewById(id);
            if (count.isShown()) shown.append(shown.length() > 0 ? " " : "").append(count.getText());
        }
        return shown.toString();
    }

    @Test
    public void aCommentOnMyDynamicMarksItInTheFeedUntilOpenedAndNotAfterLogout() {
        String tokenA = app.login("13800000001", "123456");
        app.post("/Home/Moments/pubMoments", "token=" + tokenA + "&longitude=116.40&latitude=39.90&momentType=1&content=今天放款");
        String dynamic = app.post("/Home/Index/getUserMomentsPagingData", "token=" + tokenA + "&id=" + a).replaceAll("^.*?\"id\":\"?(\\d+).*$", "$1");
        String comment = "token=" + tokenB + "&momentId=" + dynamic + "&content=";
        signIn();
        app.registerPush();
        assertFalse(row("今天放款").findViewById(R.id.tv_newCommentCount).isShown());
        app.post("/Home/Moments/commentMoment", comment + "恭喜");
        app.follow();
        assertTrue(row("今天放款").findViewById(R.id.tv_newCommentCount).isShown());
        tapIn("今天放款", R.id.layout_imageAndMsg);
        assertTrue(app.current instanceof DynamicDetailsActivity);
        app.back();
        app.click(R.id.rb_me);
        app.click(R.id.layout_set);
        app.click(R.id.tv_logout);
        app.clickInDialog(R.id.tv_ok);
        app.post("/Home/Moments/commentMoment", comment + "还在吗");
        signIn();
        assertFalse(row("今天放款").findViewById(R.id.tv_newCommentCount).isShown());
    }

    @Test
    public void nearbyFeedShowsNearPostsWhoseLikeStarAndOpenActionsWork() {
        postByB("momentType=1&content=附近的好消息");
        app.post("/Home/Moments/pubMoments", "token=" + tokenB + "&longitude=121.47&latitude=31.23&momentType=1&content=上海的消息");
        signIn();
        assertFalse(app.screen(), app.screen().contains("上海的消息"));
        assertEquals("李四", textIn("附近的好消息", R.id.tv_name));

        tapIn("附近的好消息", R.id.tv_loveCount);
        assertEquals("1", textIn("附近的好消息", R.id.tv_loveCount));
        tapIn("附近的好消息", R.id.layout_star);
        assertEquals("1", textIn("附近的好消息", R.id.tv_starCount));
        String tokenA = app.login("13800000001", "123456");
        assertTrue(app.post("/Home/Moments/myCollectList", "token=" + tokenA).contains("附近的好消息"));
        String feed = app.post("/Home/Index/nearByDynamics", "token=" + tokenA);
        assertTrue(feed, feed.contains("\"thumbnum\":\"1\"") && feed.contains("\"is_praise\":\"1\""));

        tapIn("附近的好消息", R.id.tv_msgCount);
        assertTrue(app.current instanceof DynamicDetailsActivity);
        app.back();
        tapIn("附近的好消息", R.id.iv_header);
        assertTrue(app.current instanceof PersonnelMainActivity);
        assertTrue(app.screen(), app.screen().contains("李四"));
    }

    @Test
    public void aCommentShowsInTheFeedAndTappingItRepliesWithoutCallPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        postByB("momentType=1&content=附近的好消息");
        String tokenA = app.login("13800000001", "123456");
        String moment = app.post("/Home/Index/nearByDynamics", "token=" + tokenA).replaceAll("^.*?\"id\":\"?(\\d+).*$", "$1");
        app.post("/Home/Moments/commentMoment", "token=" + tokenB + "&momentId=" + moment + "&content=谢谢关注");
        MainActivity main = signIn();
        tapIn("谢谢关注", R.id.tv_replyContent);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentDynamic) {
                ((EditText) f.getView().findViewById(R.id.et_content)).setText("不客气");
                f.getView().findViewById(R.id.tv_send).performClick();
            }
        }
        app.follow();
        String feed = app.post("/Home/Index/nearByDynamics", "token=" + tokenA);
        assertTrue(feed, feed.matches(".*\"targetuser\":\"" + b + "\",[^}]*\"content\":\"不客气\".*"));
    }

    @Test
    public void nearbyFeedAndPeopleLoadTheNextPageAtTheirEnd() {
        for (int i = 1; i <= 12; i++) {
            app.server.addUser("1390000000" + i % 10 + i / 10, "123456", "同行" + i, "110105", "1");
            app.post("/Home/Index/peopleNearby", "token=" + app.login("1390000000" + i % 10 + i / 10, "123456") + "&longitude=116.401&latitude=39.901");
            postByB("momentType=1&content=第" + i + "条");
        }
        MainActivity main = signIn();
        for (Class<?> tab : new Class<?>[]{FragmentDynamic.class, FragmentNear.class}) {
            RecyclerView list = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) list = ((RefreshRecyclerView) f.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
            }
            RecyclerAdapter<?> adapter = (RecyclerAdapter<?>) list.getAdapter();
            list.scrollToPosition(adapter.getData().size() - 1); // the backend answers 10 a page
            app.follow();
            assertEquals(tab.getSimpleName(), tab == FragmentDynamic.class ? 12 : 13, adapter.getData().size()); // 李四 too
        }
    }

    @Test
    public void hidingAUsersPostsNeedsVip() {
        postByB("momentType=1&content=附近的好消息");
        signIn();
        tapIn("附近的好消息", R.id.iv_pingbi);
        app.clickInDialog(R.id.tv_ok);
        assertTrue(app.current instanceof CerActivity); // not certified, not a VIP
        app.back();

        app.server.makeVip("13800000001");
        tapIn("附近的好消息", R.id.iv_pingbi);
        app.clickInDialog(R.id.tv_ok);
        assertTrue(app.current instanceof MainActivity);
        assertFalse(app.screen(), app.screen().contains("附近的好消息"));
    }

    @Test
    public void nearPeopleListOpensTheirPersonalPageAndAvatar() {
        app.post("/Home/Index/peopleNearby", "token=" + tokenB + "&longitude=116.401&latitude=39.901"); // 李四's position
        signIn();
        ((ViewPager) app.current.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.follow();
        tapIn("李四", R.id.iv_pingbi); // hiding a person needs VIP too: the backend says so
        app.clickInDialog(R.id.tv_ok);
        assertEquals("开通VIP会员后才能屏蔽用户动态", AppDriver.toast());
        tapIn("李四", R.id.layout_near);
        assertTrue(app.current instanceof PersonnelMainActivity);
        assertTrue(app.screen(), app.screen().contains("李四"));
        app.click(R.id.iv_header);
        assertTrue(app.current instanceof PhotosActivity);
    }

    @Test
    public void searchPeopleFromHomeFindsAnyoneAndFromFriendsOnlyFriends() {
        signIn();
        clickInTab(HomeFragment.class, R.id.tv_seacher);
        assertTrue(app.current instanceof SearchPeopleActivity);
        app.type(R.id.et_search, "李四");
        app.pass(1);
        tapIn("李四", R.id.layout_near);
        assertTrue(app.current instanceof PersonnelMainActivity);
        app.back();
        app.back();

        app.click(R.id.rb_friend);
        clickInTab(FriendFragment.class, R.id.tv_seacher);
        assertTrue(app.screen(), app.screen().contains("搜索好友"));
        app.type(R.id.et_search, "李四");
        app.pass(1);
        assertFalse(app.screen(), listShows("李四"));
    }
}
