package com.welrarix.xindaiquan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.tencent.TIMValueCallBack;
import com.welrarix.xindaiquan.activitys.*;
import com.welrarix.xindaiquan.activitys.forgetpw.*;
import com.welrarix.xindaiquan.activitys.register.*;
import com.welrarix.xindaiquan.beans.*;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every activity of the manifest opens, with the extras its callers pass, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private AppDriver app;
    private Api api;

    @Before
    public void setUp() {
        app = new AppDriver();
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void everyManifestActivityOpensWithItsCallersExtras() throws Exception {
        String aId = app.server.addUser("13800000001", "123456", "张三", "110105", "1");
        String bId = app.server.addUser("13800000002", "123456", "李四", "110105", "1");
        app.server.setReviewDelayMillis(0);
        app.launch(SplashActivity.class, null);
        // the peer complains about the user first (a complaint and a system message for the user)
        api = new Api(app.current);
        this.<Member>get(cb -> api.login("13800000002", "123456", cb));
        List<Cases> cases = get(api::cases);
        this.<String>get(cb -> api.complain(aId, "", "骚扰", cases.get(0).getId(), "1", cb));
        app.type(R.id.et_phone, "13800000001");
        app.type(R.id.et_pw, "123456");
        app.click(R.id.tv_login);
        assertEquals(MainActivity.class, app.current.getClass());

        api = new Api(app.current);
        Member b = get(cb -> api.peopleInfo(bId, cb));
        String img = upload("a.png"), video = upload("v.mp4"), back = upload("b.png");
        this.<String>get(cb -> api.mineCer("张三", "11010519491231002X", img, back, cb));
        List<VipProduct> products = get(api::mineVipProducts);
        Order order = get(cb -> api.genOrder(products.get(1).getId(), "12", "0", cb));
        this.<String>get(cb -> api.publishMonment("2", "看看", img, null, "1", null, "116.40", "39.90", cb));
        String dynamicId = this.<List<NearDynamic>>get(cb -> api.myMonmet(0, cb)).get(0).getId();
        String helpId = this.<List<MSG>>get(cb -> api.helpList(1, cb)).get(0).getId();
        String msgId = this.<List<MSG>>get(cb -> api.systemMsgList(1, cb)).get(0).getId();
        String complainId = this.<List<Complain>>get(cb -> api.complainList(1, cb)).get(0).getId();
        String groupId = im(cb -> new IMGroupHelper().creatGroup("测试群", "", Collections.singletonList(b.getAccount()), cb));
        IMGroup group = this.<List<IMGroup>>im(cb -> new IMGroupHelper().getGroupList(cb)).get(0);
        assertEquals(groupId, group.getGroupId());
        Room room = new Room(); // as the caller's call invitation carries it
        room.setAccount(b.getAccount());
        room.setNickName(b.getNickname());
        room.setFaceUrl(b.getProfilephoto().replace("http://avatar.host.example", ""));
        room.setRoomId("1234");
        room.setStatus("1");
        ArrayList<Member> members = new ArrayList<>(Collections.singletonList(b));
        ArrayList<String> imgs = new ArrayList<>(Collections.singletonList(img));

        List<Intent> all = Arrays.asList(
                x(SplashActivity.class), x(MainActivity.class), x(AboutActivity.class), x(AboutDetailesActivity.class),
                x(AddFriendActivity.class), x(AppealActivity.class, "COMPLAIN_ID", complainId),
                x(BannerDetailsActivity.class, "BANNER_PATH", "http://api.backend.example/static/download.html"),
                x(BlackActivity.class), x(CameroVideoActivity.class, "TYPE", "1"), x(CenterActivity.class),
                x(CerActivity.class), x(CerResultActivity.class),
                x(ChatActivity.class, "CHAT_TYPE", "CHAT_TYPE_P2P", "MEMBER", b),
                x(ChatActivity.class, "CHAT_TYPE", "CHAT_TYPE_P2G", "IMGROUP", group),
                x(ClearSessionsActivity.class), x(ComplainActivity.class, "MEMBER_ID", bId, "COMPLAIN_TYPE", "1"),
                x(ComplainActivity.class, "MEMBER_ID", groupId, "COMPLAIN_TYPE", "2"),
                x(ComplianListActivity.class), x(ContactsActivity.class), x(CreateChatsActivity.class, "title", "建立群聊"),
                x(CreateGroupActivity.class), x(DynamicDetailsActivity.class, "DYNAMIC_ID", dynamicId),
                x(FavoritesActivity.class), x(FriendPermissonActivity.class),
                x(FriendVerifyActivity.class, "MEMBER_ID", bId, "ACCOUNT", b.getAccount(), "IS_PHONE", "1"),
                x(GroupChatListActivity.class), x(GuideActivity.class, "from", "main"), x(HelpActivity.class),
                x(HelpDetailActivity.class, "MSG_ID", helpId), x(ImLiveActivity.class, "ROOM", room),
                x(ImLiveReceiveActivity.class, "ROOM", room), x(LoginActivity.class),
                x(MapActivity.class, "LOCATION", new Location(116.40, 39.90)), x(MassMessageActivity.class, "Members", members),
                x(ModifyBusInfoActivity.class, "VAL", "简介"), x(ModifyBusNameActivity.class, "VAL", "公司"),
                x(ModifyGroupNameActivity.class, "IMGROUP", group), x(ModifyGroupNoticeActivity.class, "IMGROUP", group),
                x(ModifyMyGroupNameActivity.class, "IMGROUP", group, "ACCOUNT", "13800000001"),
                x(ModifyNickNameActivity.class, "VAL", "张三"), x(MyComplainDetailsActivity.class, "COMPLAIN_ID", complainId),
                x(NewFriendActivity.class), x(NoReadListActivity.class), x(OtherActivity.class),
                x(OutlineActivity.class, "OUTLINE", "简介"), x(P2gOptionsActivity.class, "IMGROUP", group),
                x(P2pOptionsActivity.class, "MEMBER", b),
                x(PermissionActivity.class, "PERMISSIONS", new String[]{android.Manifest.permission.READ_CONTACTS}),
                x(PersonnelDynamicListActivity.class, "MEMBER_ID", bId), x(PersonnelMainActivity.class, "MEMBER_ID", aId),
                x(PersonnelMainActivity.class, "MEMBER_ID", bId, "IMGROUP", group, "CLASSNAME", P2gOptionsActivity.class.getName()),
                x(PhotosActivity.class, "IMAGES", imgs, "CURRENTPOSITION", 0, "DYNAMIC_ID", dynamicId),
                x(PingLunMomentsActivity.class, "DYNAMIC_ID", dynamicId, "MEMBER_ID", aId),
                x(PriviewActivity.class, "IMAGES", imgs, "POS", 0), x(Publish2MomentsActivity.class),
                x(RechargeDetailsActivity.class, "ORDER_ID", order.getOrderform()), x(RechargeListActivity.class),
                x(SearchPeopleActivity.class), x(SearchPeopleActivity.class, "SEARCH_TYPE", "1"), x(SelectComplainActivity.class),
                x(SelectFriend2GroupActivity.class, "MEMBERS", members), x(SelectFriendToCardActivity.class, "MEMBER", b),
                x(SelectPeopleFormGroupActivity.class, "IMGROUP", groupId), x(SetActivity.class),
                x(SysMsgDetailActivity.class, "MSG_ID", msgId), x(SystemMsgActivity.class),
                x(UpLoadMorePicsActivity.class, "SELECTOR_COUNT", 9), x(UpLoadPicActivity.class, "DIRECTPHOTO", true),
                x(VideoActivity.class, "VIDEO_URL", video, "DYNAMIC_ID", dynamicId), x(Vip2Activity.class), x(VipActivity.class),
                x(Forget_PwActivity.class, "PHONE", "13800000001", "SMSCODE", "123456"),
                x(Forget_VerifyCodeActivity.class, "PHONE", "13800000001"), x(Forgetpw_PhoneActivity.class),
                x(CompleteActivity.class), x(Register_PhoneActivity.class),
                x(Register_PwActivity.class, "PHONE", "13900000009", "SMSCODE", "123456"),
                x(Register_VerifyCodeActivity.class, "PHONE", "13900000009"));

        TreeSet<String> registered = new TreeSet<>(), opened = new TreeSet<>();
        for (ActivityInfo info : app.current.getPackageManager()
                .getPackageInfo(app.current.getPackageName(), PackageManager.GET_ACTIVITIES).activities) registered.add(info.name);
        List<String> broken = new ArrayList<>();
        for (Intent intent : all) {
            String name = intent.getComponent().getClassName();
            opened.add(name);
            try {
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
                settleFor(50);
                Activity a = c.get();
                // PermissionActivity closes itself when all asked permissions are granted; the picker screens have
                // no layout and hand on to the system picker
                String want = a instanceof PermissionActivity ? "finished"
                        : a instanceof UpLoadPicActivity || a instanceof UpLoadMorePicsActivity ? "picker" : "shown";
                Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(a);
                String got = a.isFinishing() ? "finished" : stage != Stage.RESUMED ? stage.name() : ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0
                        ? "shown" : shadowOf(a).getNextStartedActivity() != null ? "picker" : "empty";
                if (!want.equals(got)) broken.add(name + " " + got);
                c.pause().stop().destroy();
            } catch (Throwable t) {
                t.printStackTrace();
                broken.add(name + ": " + t);
            }
        }
        assertEquals(registered, opened);
        assertEquals("[]", broken.toString());
    }

    private static Intent x(Class<?> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        return i;
    }

    private String upload(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return this.<BaseBack>get(cb -> api.upLoad(f, cb)).getData();
    }

    private <T> T get(Consumer<IBaseRequestImp<T>> call) {
        Object[] box = new Object[1];
        call.accept(new IBaseRequestImp<T>() {
            public void onRequestSuccess(T data) {
                box[0] = data;
            }
        });
        return await(box);
    }

    private <T> T im(Consumer<TIMValueCallBack<T>> call) {
        Object[] box = new Object[1];
        call.accept(new TIMValueCallBack<T>() {
            public void onError(int code, String desc) {
            }

            public void onSuccess(T data) {
                box[0] = data;
            }
        });
        return await(box);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Object[] box) {
        for (int i = 0; i < 250 && box[0] == null; i++) settleFor(1);
        return (T) box[0];
    }

    /** Runs the main thread (and its timers) while answers come from the network. */
    private static void settleFor(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
