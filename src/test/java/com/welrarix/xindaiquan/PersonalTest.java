package com.welrarix.xindaiquan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.baidu.mapapi.map.MapView;
import com.tencent.TIMConversationType;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.IMCloud;
import com.welrarix.xindaiquan.activitys.ChatActivity;
import com.welrarix.xindaiquan.activitys.ComplainActivity;
import com.welrarix.xindaiquan.activitys.DynamicDetailsActivity;
import com.welrarix.xindaiquan.activitys.FavoritesActivity;
import com.welrarix.xindaiquan.activitys.MapActivity;
import com.welrarix.xindaiquan.activitys.OutlineActivity;
import com.welrarix.xindaiquan.activitys.PersonnelDynamicListActivity;
import com.welrarix.xindaiquan.activitys.PersonnelMainActivity;
import com.welrarix.xindaiquan.activitys.PhotosActivity;
import com.welrarix.xindaiquan.activitys.UpLoadPicActivity;
import com.welrarix.xindaiquan.fragments.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** Jobs 12-14: a personal page (profile, dynamics, outline, complaint, message), favourites, the map of a location message. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends SocialTestBase {

    private void openBsPage() {
        app.post("/home/my/changeMyInfo", "token=" + tokenB + "&productOutline=专做房产抵押贷款");
        postByB("momentType=1&content=李四的第一条");
        postByB("momentType=1&content=李四的第二条");
        signIn();
        tapIn("李四的第二条", R.id.iv_header);
        assertTrue(app.current instanceof PersonnelMainActivity);
    }

    @Test
    public void personalPageShowsProfileOutlineDynamicsAndComplaint() {
        openBsPage();
        assertTrue(app.screen(), app.screen().contains("李四") && app.screen().contains("专做房产抵押贷款"));
        app.click(R.id.layout_info);
        assertTrue(app.current instanceof OutlineActivity);
        assertTrue(app.screen(), app.screen().contains("专做房产抵押贷款"));
        app.back();

        app.click(R.id.layout_dynamic);
        assertTrue(app.current instanceof PersonnelDynamicListActivity);
        assertTrue(app.screen(), listShows("李四的第一条") && listShows("李四的第二条"));
        tapIn("李四的第一条", R.id.layout_content);
        assertTrue(app.current instanceof DynamicDetailsActivity);
        app.back();
        app.back();

        app.click(R.id.tv_nav_right);
        assertTrue(app.current instanceof ComplainActivity);
    }

    @Test
    public void sendMessageOpensTheChatWhoseLocationMessageShowsTheMap() {
        openBsPage();
        TIMMessage msg = new TIMMessage();
        TIMLocationElem loc = new TIMLocationElem();
        loc.setLongitude(116.397);
        loc.setLatitude(39.909);
        loc.setDesc("天安门");
        msg.addElement(loc);
        IMCloud.device("13800000002").getConversation(TIMConversationType.C2C, "13800000001").sendMessage(msg, null);
        app.click(R.id.tv_sendMsg);
        assertTrue(app.current instanceof ChatActivity);
        app.current.findViewById(R.id.layout_leftContent).performClick();
        app.follow();
        assertTrue(app.current instanceof MapActivity);
        MapView map = app.current.findViewById(R.id.mapView);
        assertEquals(39.909, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(116.397, map.getMap().getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void favouritesListOpenAndDelete() {
        postByB("momentType=2&content=两张图&imgs=/static/banner1.png,/static/banner2.png");
        String tokenA = app.login("13800000001", "123456");
        String moment = app.post("/Home/Index/nearByDynamics", "token=" + tokenA).replaceAll("^.*?\"id\":\"?(\\d+).*$", "$1");
        app.post("/Home/Moments/collectMoments", "token=" + tokenA + "&momentId=" + moment + "&type=1&content=收藏的文字");
        app.post("/Home/Moments/collectMoments", "token=" + tokenA + "&momentId=" + moment + "&type=4");
        signIn();
        app.click(R.id.rb_me);
        clickInTab(MeFragment.class, R.id.layout_shoucang);
        assertTrue(app.current instanceof FavoritesActivity);
        assertTrue(app.screen(), listShows("收藏的文字") && listShows("两张图"));

        tapIn("两张图", R.id.layout_container);
        app.clickInDialog(R.id.tv_look);
        assertTrue(app.screen(), app.current instanceof PhotosActivity);
        app.back();
        tapIn("收藏的文字", R.id.layout_container);
        app.clickInDialog(R.id.tv_del);
        assertFalse(app.screen(), listShows("收藏的文字"));
        assertFalse(app.post("/Home/Moments/myCollectList", "token=" + tokenA).contains("收藏的文字"));
    }

    @Test
    public void starringAPostRefreshesTheCachedFavourites() {
        postByB("momentType=1&content=附近的好消息");
        signIn();
        app.click(R.id.rb_me);
        clickInTab(MeFragment.class, R.id.layout_shoucang);
        assertFalse(app.screen(), listShows("附近的好消息"));
        app.back();
        app.click(R.id.rb_home);
        tapIn("附近的好消息", R.id.layout_star);
        app.click(R.id.rb_me);
        clickInTab(MeFragment.class, R.id.layout_shoucang);
        assertTrue(app.screen(), listShows("附近的好消息"));
    }

    @Test
    public void ownPersonalPageChangesTheAvatar() throws Exception {
        String tokenA = app.login("13800000001", "123456");
        app.post("/Home/Moments/pubMoments", "token=" + tokenA + "&momentType=1&content=张三的朋友圈");
        signIn();
        app.click(R.id.rb_moments);
        tapIn("张三的朋友圈", R.id.iv_header);
        assertTrue(app.current instanceof PersonnelMainActivity);
        app.click(R.id.iv_header);
        assertTrue(app.screen(), app.current instanceof UpLoadPicActivity);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ReflectionHelpers.callInstanceMethod(app.current, "onActivityResult", from(int.class, 188),
                from(int.class, Activity.RESULT_OK), from(Intent.class, new Intent().setData(Uri.fromFile(f))));
        app.follow();
        assertTrue(app.screen(), app.current instanceof PersonnelMainActivity);
        String me = app.post("/Home/Index/peopleDetails", "token=" + tokenA + "&id=" + a);
        assertTrue(me, me.matches(".*\"profilephoto\":\"/uploads/[^\"]+\\.jpg\".*"));
        assertTrue(MemoryData.newInstance().getMember(app.current).getProfilephoto().contains("/uploads/"));
    }
}
