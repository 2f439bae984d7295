package com.welrarix.xindaiquan;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.welrarix.xindaiquan.activitys.DynamicDetailsActivity;
import com.welrarix.xindaiquan.activitys.PhotosActivity;
import com.welrarix.xindaiquan.activitys.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 11: a dynamic's details (like, comment, reply, delete) and the photo viewer and video player. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends SocialTestBase {

    private String tokenA;

    /** The comments of the one moment the feed shows 张三, as the backend holds them. */
    private String comments() {
        return app.post("/Home/Index/nearByDynamics", "token=" + tokenA);
    }

    private void comment(String text) {
        app.type(R.id.et_content, text);
        app.click(R.id.tv_send);
    }

    @Test
    public void likeCommentReplyAndDeleteOwnCommentInTheDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE); // a reply needs no call permission
        postByB("momentType=1&content=附近的好消息");
        tokenA = app.login("13800000001", "123456");
        String moment = comments().replaceAll("^.*?\"id\":\"?(\\d+).*$", "$1");
        app.post("/Home/Moments/commentMoment", "token=" + tokenB + "&momentId=" + moment + "&content=谢谢关注");
        signIn();
        tapIn("附近的好消息", R.id.layout_imageAndMsg);
        assertTrue(app.current instanceof DynamicDetailsActivity);

        app.click(R.id.tv_loveCount);
        assertEquals("1", ((TextView) app.current.findViewById(R.id.tv_loveCount)).getText().toString());

        tapIn("谢谢关注", R.id.tv_replyContent); // a reply to 李四
        comment("不客气");
        assertTrue(comments(), comments().matches(".*\"targetuser\":\"" + b + "\",[^}]*\"content\":\"不客气\".*"));
        app.click(R.id.tv_msgCount); // then a plain comment: the reply target is gone
        comment("好文");
        assertTrue(comments(), comments().matches(".*\"targetuser\":\"\",[^}]*\"content\":\"好文\".*"));
        assertTrue(app.screen(), app.screen().contains("好文") && app.screen().contains("不客气"));

        tapIn("好文", R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.follow();
        assertFalse(app.screen(), app.screen().contains("好文"));
        assertFalse(comments().contains("好文"));
        assertTrue(comments().contains("\"is_praise\":\"1\""));
    }

    @Test
    public void deleteOwnPostFromItsDetails() {
        app.post("/Home/Moments/pubMoments", "token=" + app.login("13800000001", "123456") + "&longitude=116.4&latitude=39.9&momentType=1&content=我的动态");
        signIn();
        tapIn("我的动态", R.id.layout_imageAndMsg);
        app.click(R.id.tv_del);
        app.clickInDialog(R.id.tv_ok);
        assertTrue(app.current instanceof MainActivity);
        assertFalse(app.screen(), listShows("我的动态"));
        assertFalse(app.post("/Home/Index/getUserMomentsPagingData", "token=" + tokenB + "&id=" + a).contains("我的动态"));
    }

    @Test
    public void photoViewerAndVideoPlayerFavouriteWhatTheyShow() {
        postByB("momentType=2&content=两张图&imgs=/static/banner1.png,/static/banner2.png");
        postByB("momentType=3&content=一段视频&video=/uploads/v.mp4");
        signIn();
        tapIn("两张图", R.id.layout_photo);
        assertTrue(app.current instanceof PhotosActivity);
        ViewPager pager = app.current.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performLongClick();
        app.clickInDialog(R.id.tv_shouc);
        app.back();

        tapIn("一段视频", R.id.layout_photo);
        assertTrue(app.current instanceof VideoActivity);
        app.current.findViewById(R.id.layout_root).performLongClick();
        app.clickInDialog(R.id.tv_shouc);
        String favs = app.post("/Home/Moments/myCollectList", "token=" + app.login("13800000001", "123456"));
        assertTrue(favs, favs.contains("\"imgs\":[\"/static/banner1.png\"]") && favs.contains("\"video\":\"/uploads/v.mp4\""));
    }
}
