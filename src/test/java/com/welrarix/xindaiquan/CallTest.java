package com.welrarix.xindaiquan;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.IMCloud;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.welrarix.xindaiquan.activitys.ImLiveActivity;
import com.welrarix.xindaiquan.activitys.ImLiveReceiveActivity;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.welrarix.xindaiquan.GroupTest.A;
import static com.welrarix.xindaiquan.GroupTest.B;
import static org.junit.Assert.assertEquals;

/** Issue 8 job 7: video calls through the ILive stand-in, invite and hang-up as IM custom messages. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private AppDriver app;
    private TIMManager b;

    @Before
    public void setUp() {
        app = new AppDriver();
        // a call screen an earlier test closed without hanging up leaves the app's device in its room
        ILiveRoomManager.getInstance().quitRoom(null);
        SPUtil.save(RuntimeEnvironment.getApplication(), "guide", "guide_key", true);
        app.server.addUser(A, "123456", "张三", "110105", "1");
        app.server.addUser(B, "123456", "李四", "110105", "1");
        GroupTest.befriend(app, A, B);
        b = IMCloud.device(B);
        GroupTest.signIn(app, A);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static Room room(String status, String roomId) {
        Room room = new Room();
        room.setStatus(status);
        room.setRoomId(roomId);
        room.setAccount(B);
        room.setNickName("李四");
        room.setFaceUrl("");
        room.setPrivateMapKey("key" + roomId);
        return room;
    }

    /** B's phone sends a call message (Room JSON) to A. */
    private void fromB(Room room) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new Gson().toJson(room).getBytes());
        msg.addElement(elem);
        GroupTest.<TIMMessage>await(app, cb -> b.getConversation(TIMConversationType.C2C, A).sendMessage(msg, cb));
    }

    /** The newest call message A sent to B's phone. */
    private Room lastToB() throws Exception {
        TIMMessage m = GroupTest.<List<TIMMessage>>await(app, cb -> b.getConversation(TIMConversationType.C2C, A).getMessage(1, null, cb)).get(0);
        return new Gson().fromJson(new String(((TIMCustomElem) m.getElement(0)).getData(), "UTF-8"), Room.class);
    }

    @Test
    public void callingCreatesTheRoomInvitesThePeerAndTheirHangUpClosesTheCall() throws Exception {
        app.current.startActivity(new Intent(app.current, ImLiveActivity.class).putExtra("ROOM", room("", "")));
        app.follow();
        assertEquals(ImLiveActivity.class, app.current.getClass());
        assertEquals("李四", ((TextView) app.current.findViewById(R.id.tv_nickName)).getText().toString());
        Room invite = lastToB();
        assertEquals("1", invite.getStatus());
        assertEquals(A, invite.getAccount());
        assertEquals("张三", invite.getNickName());
        ILiveRoomManager bRooms = ILiveRoomManager.forDevice(b);
        assertEquals(0, bRooms.joinRoom(Integer.parseInt(invite.getRoomId()), null, null));

        fromB(room("2", invite.getRoomId()));
        assertEquals(MainActivity.class, app.current.getClass());
        bRooms.quitRoom(null);
    }

    @Test
    public void anIncomingCallIsAnsweredAndHungUpAndARemoteHangUpClosesIt() throws Exception {
        ILiveRoomManager bRooms = ILiveRoomManager.forDevice(b);
        bRooms.createRoom(4711, null, null);
        fromB(room("1", "4711"));
        assertEquals(ImLiveReceiveActivity.class, app.current.getClass());
        assertEquals("李四", ((TextView) app.current.findViewById(R.id.tv_nickName)).getText().toString());
        app.click(R.id.tv_take);
        // A is in the room now: the stand-in refuses to put A's device in a second one
        assertEquals(8007, ILiveRoomManager.getInstance().createRoom(1, null, null));
        app.click(R.id.tv_quit);
        assertEquals("2", lastToB().getStatus());
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(0, ILiveRoomManager.getInstance().createRoom(4712, null, null));
        ILiveRoomManager.getInstance().quitRoom(null);
        bRooms.quitRoom(null);

        fromB(room("1", "4713"));
        assertEquals(ImLiveReceiveActivity.class, app.current.getClass());
        fromB(room("2", "4713"));
        assertEquals(MainActivity.class, app.current.getClass());
    }

    @Test
    public void aCallScreenOpenedWithoutACallClosesAtOnce() {
        // nothing to answer or hang up: the screen must not stay, where Back or a button would crash it
        app.current.startActivity(new Intent(app.current, ImLiveReceiveActivity.class));
        app.follow();
        assertEquals(MainActivity.class, app.current.getClass());
    }
}
