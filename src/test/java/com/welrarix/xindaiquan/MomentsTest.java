package com.welrarix.xindaiquan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrarix.xindaiquan.activitys.CameroVideoActivity;
import com.welrarix.xindaiquan.activitys.DynamicDetailsActivity;
import com.welrarix.xindaiquan.activitys.NoReadListActivity;
import com.welrarix.xindaiquan.activitys.PriviewActivity;
import com.welrarix.xindaiquan.activitys.Publish2MomentsActivity;
import com.welrarix.xindaiquan.activitys.UpLoadMorePicsActivity;
import com.welrarix.xindaiquan.activitys.UpLoadPicActivity;
import com.welrarix.xindaiquan.activitys.VideoActivity;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.fragments.MomentsFragment;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RecyclerAdapter;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** Jobs 5-8: the Moments list and its item actions, unread comments, the cover, publishing a moment. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest extends SocialTestBase {

    private String tokenA;

    /** 李四 and 张三 are friends; each has posted a moment. */
    private void friendsWithPosts() {
        tokenA = app.login("13800000001", "123456");
        app.post("/Home/Friends/applyFriend", "token=" + tokenB + "&fid=" + a + "&is_phone=1");
        String apply = app.post("/Home/Friends/applyFriendList", "token=" + tokenA).replaceAll(".*\"applyid\":\"?(\\d+).*", "$1");
        app.post("/Home/Friends/dealFriendApply", "token=" + tokenA + "&applyId=" + apply + "&status=1");
        postByB("momentType=1&content=李四的朋友圈");
        app.post("/Home/Moments/pubMoments", "token=" + tokenA + "&momentType=1&content=张三的朋友圈");
    }

    /** The system picker answers the screen on top with a picture file. */
    private void pick(File file) {
        ReflectionHelpers.callInstanceMethod(app.current, "onActivityResult", from(int.class, 188),
                from(int.class, Activity.RESULT_OK), from(Intent.class, new Intent().setData(Uri.fromFile(file))));
        app.follow();
    }

    /** On the publish screen: "+", 相册, the picker answers with file; returns the thumbnails' list. */
    private RecyclerView addFromPicker(File file) {
        RecyclerView imgs = app.current.findViewById(R.id.rv_imgs);
        imgs.getChildAt(0).findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        app.follow();
        assertTrue(app.current instanceof UpLoadMorePicsActivity);
        pick(file);
        return imgs;
    }

    private static File picture() throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void momentsListLikeStarFavouriteTextAndDeleteOwnPost() {
        friendsWithPosts();
        signIn();
        app.click(R.id.rb_moments);
        assertEquals("李四", textIn("李四的朋友圈", R.id.tv_name));
        assertEquals(View.GONE, row("李四的朋友圈").findViewById(R.id.tv_del).getVisibility());

        tapIn("李四的朋友圈", R.id.tv_loveCount);
        assertEquals("1", textIn("李四的朋友圈", R.id.tv_loveCount));
        tapIn("李四的朋友圈", R.id.layout_star);
        assertEquals("1", textIn("李四的朋友圈", R.id.tv_starCount));
        row("李四的朋友圈").findViewById(R.id.tv_info).performLongClick();
        popup().findViewById(R.id.tv_favorite).performClick();
        app.follow();
        String favs = app.post("/Home/Moments/myCollectList", "token=" + tokenA);
        assertTrue(favs, favs.contains("\"type\":\"1\"") && favs.contains("\"type\":\"4\""));

        tapIn("张三的朋友圈", R.id.tv_del);
        app.clickInDialog(R.id.tv_ok);
        assertFalse(app.screen(), app.screen().contains("张三的朋友圈"));
        assertFalse(app.post("/Home/Moments/momentList", "token=" + tokenA).contains("张三的朋友圈"));
    }

    /** The content view of the popup window shown last. */
    private static View popup() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(RuntimeEnvironment.getApplication().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        String[] names = ReflectionHelpers.callInstanceMethod(global, "getViewRootNames");
        return ReflectionHelpers.callInstanceMethod(global, "getRootView", from(String.class, names[names.length - 1]));
    }

    @Test
    public void backFromAPostsDetailsTheListShowsEachPostOnce() {
        String tokenA = app.login("13800000001", "123456");
        for (int i = 1; i <= 12; i++) app.post("/Home/Moments/pubMoments", "token=" + tokenA + "&momentType=1&content=第" + i + "条");
        MainActivity main = signIn();
        app.click(R.id.rb_moments);
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentsFragment) list = ((RefreshRecyclerView) f.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
        }
        RecyclerAdapter<?> adapter = (RecyclerAdapter<?>) list.getAdapter();
        list.scrollToPosition(adapter.getItemCount() - 1); // the backend answers 10 a page
        app.follow();
        assertEquals(12, adapter.getData().size());
        tapIn("第5条", R.id.layout_msg);
        assertTrue(app.current instanceof DynamicDetailsActivity);
        app.back();
        List<String> shown = new ArrayList<>();
        for (Object d : adapter.getData()) shown.add(((NearDynamic) d).getContent());
        assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
    }

    /** A picture moment whose pictures the backend no longer lists still shows in Moments. */
    @Test
    public void aPictureMomentWithoutPicturesShows() {
        friendsWithPosts();
        postByB("momentType=2&content=图不见了&imgs=/static/banner1.png");
        app.server.dropImages("图不见了");
        signIn();
        app.click(R.id.rb_moments);
        assertTrue(app.screen(), listShows("图不见了"));
    }

    @Test
    public void unreadCommentsHeaderListsThemAndOpensTheDetails() {
        friendsWithPosts();
        String mine = app.post("/Home/Moments/momentList", "token=" + tokenA).replaceAll(".*\"id\":\"?(\\d+)\"?,[^}]*张三的朋友圈.*", "$1");
        app.post("/Home/Moments/commentMoment", "token=" + tokenB + "&momentId=" + mine + "&content=写得好");
        signIn();
        app.click(R.id.rb_moments);
        assertTrue(app.screen(), app.screen().contains("1条新消息"));
        app.click(R.id.ll_mesaageCount);
        assertTrue(app.current instanceof NoReadListActivity);
        tapIn("写得好", R.id.layout_item);
        assertTrue(app.current instanceof DynamicDetailsActivity);
        assertTrue(app.screen(), app.screen().contains("张三的朋友圈"));
        app.back();
        app.back();
        assertFalse(app.screen(), app.screen().contains("条新消息"));
    }

    @Test
    public void coverIsPickedUploadedAndSaved() throws IOException {
        signIn();
        app.click(R.id.rb_moments);
        app.click(R.id.iv_bg);
        assertTrue(app.current instanceof UpLoadPicActivity);
        pick(picture());
        assertTrue(app.current instanceof MainActivity);
        String me = app.post("/Home/Index/peopleDetails", "token=" + app.login("13800000001", "123456") + "&id=" + a);
        assertTrue(me, me.matches(".*\"cover\":\"/uploads/[^\"]+\\.jpg\".*"));
    }

    @Test
    public void publishAPrivatePictureMomentShowsItInMomentsOnly() throws IOException {
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        assertTrue(app.screen(), app.current instanceof Publish2MomentsActivity);
        app.type(R.id.et_content, "今天放款了");
        RecyclerView imgs = addFromPicker(picture());
        assertTrue(app.screen(), app.current instanceof Publish2MomentsActivity);
        assertEquals(2, imgs.getAdapter().getItemCount()); // the picture and "+"

        app.click(R.id.layout_permisson);
        app.click(R.id.layout_no);
        app.click(R.id.tv_nav_right);
        assertTrue(app.screen(), app.screen().contains("私密"));
        app.click(R.id.tv_nav_right);
        assertTrue(app.current instanceof MainActivity);
        assertTrue(app.screen(), app.screen().contains("今天放款了"));
        String list = app.post("/Home/Moments/momentList", "token=" + app.login("13800000001", "123456"));
        assertTrue(list, list.matches(".*\"type\":\"2\".*\"imgs\":\\[\"/uploads/.*"));
        assertFalse(app.post("/Home/Index/getUserMomentsPagingData", "token=" + tokenB + "&id=" + a).contains("今天放款了"));
    }

    @Test
    public void previewsOfAPickedPictureAndVideoDeleteThem() throws IOException {
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        RecyclerView imgs = addFromPicker(picture());
        imgs.getChildAt(0).findViewById(R.id.iv_src).performClick();
        app.follow();
        assertTrue(app.screen(), app.current instanceof PriviewActivity);
        app.click(R.id.iv_nav_right); // deletes the only picture and goes back
        assertTrue(app.screen(), app.current instanceof Publish2MomentsActivity);
        assertEquals(1, imgs.getAdapter().getItemCount()); // only "+"

        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        addFromPicker(video);
        imgs.getChildAt(0).findViewById(R.id.iv_src).performClick();
        app.follow();
        assertTrue(app.screen(), app.current instanceof VideoActivity);
        app.click(R.id.iv_nav_right); // deletes the video
        assertTrue(app.screen(), app.current instanceof Publish2MomentsActivity);
        assertEquals(1, imgs.getAdapter().getItemCount());
    }

    @Test
    public void publishARecordedVideoShowsItNearby() throws IOException {
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        app.type(R.id.et_content, "一段视频");
        ((RecyclerView) app.current.findViewById(R.id.rv_imgs)).getChildAt(0).findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
        app.follow();
        assertTrue(app.screen(), app.current instanceof CameroVideoActivity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 录像: the camera app records
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ReflectionHelpers.callInstanceMethod(app.current, "onActivityResult", from(int.class, 2),
                from(int.class, Activity.RESULT_OK), from(Intent.class, new Intent().setData(Uri.fromFile(video))));
        app.follow();
        assertTrue(app.screen(), app.current instanceof Publish2MomentsActivity);
        app.click(R.id.tv_nav_right);
        assertTrue(app.screen(), app.current instanceof MainActivity);
        app.click(R.id.rb_home);
        assertTrue(app.screen(), listShows("一段视频"));
        String near = app.post("/Home/Index/nearByDynamics", "token=" + tokenB);
        assertTrue(near, near.matches(".*\"type\":\"3\".*\"video\":\"/uploads/[^\"]+\\.mp4\".*"));
    }

    @Test
    public void aPhotoTakenForAMomentIsTheCamerasFullPicture() throws IOException {
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        ((RecyclerView) app.current.findViewById(R.id.rv_imgs)).getChildAt(0).findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
        app.follow();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // 拍照
        // the camera app writes the full picture where it is asked to and answers with a small thumbnail
        Intent capture = shadowOf(app.current).peekNextStartedActivityForResult().intent;
        byte[] full = Files.readAllBytes(picture().toPath());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            ParcelFileDescriptor fd = app.current.getContentResolver().openFileDescriptor(output, "w");
            try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
                out.write(full);
            }
        }
        shadowOf(app.current).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        app.follow();
        assertTrue(app.screen(), app.current instanceof Publish2MomentsActivity);
        List<String> paths = ReflectionHelpers.getField(app.current, "allPaths");
        assertArrayEquals(full, Files.readAllBytes(new File(paths.get(0)).toPath()));
    }

    @Test
    public void aMomentForSomeFriendsReachesOnlyThem() {
        friendsWithPosts();
        app.server.addUser("13800000003", "123456", "王五", "110105", "1");
        String tokenC = app.login("13800000003", "123456");
        app.post("/Home/Friends/applyFriend", "token=" + tokenC + "&fid=" + a + "&is_phone=1");
        String apply = app.post("/Home/Friends/applyFriendList", "token=" + tokenA).replaceAll(".*\"applyid\":\"?(\\d+)\"?,[^}]*\"status\":\"0\".*", "$1");
        app.post("/Home/Friends/dealFriendApply", "token=" + tokenA + "&applyId=" + apply + "&status=1");
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        app.type(R.id.et_content, "只给李四看");
        app.click(R.id.layout_permisson);
        app.click(R.id.layout_part);
        tapIn("李四", R.id.layout_selectItem);
        app.click(R.id.tv_nav_right);
        app.click(R.id.tv_nav_right);
        assertTrue(app.screen(), app.screen().contains("部分可见"));
        app.click(R.id.tv_nav_right);
        assertTrue(app.post("/Home/Moments/momentList", "token=" + tokenB).contains("只给李四看"));
        assertFalse(app.post("/Home/Moments/momentList", "token=" + tokenC).contains("只给李四看"));
    }

    @Test
    public void publishingBeforeTheFirstLocationFixPostsWithoutALocation() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getAllProviders()) shadowOf(lm).setLastKnownLocation(provider, null); // no fix yet
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        app.type(R.id.et_content, "还没定位");
        app.click(R.id.tv_nav_right);
        assertTrue(app.screen(), app.current instanceof MainActivity);
        assertTrue(app.post("/Home/Moments/momentList", "token=" + app.login("13800000001", "123456")).contains("还没定位"));
    }

    @Test
    public void aPicked3gpVideoIsUploadedAsIs() throws IOException {
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.3gp");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2 * 1024 * 1024]); // bigger than what the compressor hands back unchanged
        }
        addFromPicker(video);
        app.click(R.id.tv_nav_right);
        assertTrue(app.screen(), app.current instanceof MainActivity);
        String list = app.post("/Home/Moments/momentList", "token=" + app.login("13800000001", "123456"));
        assertTrue(list, list.matches(".*\"type\":\"3\".*\"video\":\"/uploads/[^\"]+\\.3gp\".*"));
    }

    @Test
    public void publishWithoutTextOrMediaKeepsTheServersMessage() {
        signIn();
        app.click(R.id.rb_moments);
        clickInTab(MomentsFragment.class, R.id.iv_nav_right);
        app.click(R.id.tv_nav_right);
        assertTrue(app.screen(), app.current instanceof Publish2MomentsActivity);
        assertEquals("请输入内容", AppDriver.toast());
    }
}
