// Stand-in for the Tencent ILive SDK (not served): in-process replacement, written from the app's calls.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Video rooms: who is in which room (no audio/video). getInstance() acts for the app's device;
 * forDevice(IMCloud.device(id)) acts for another user (e.g. to open a room the app then joins).
 * Results are int codes (0 = ok) and callbacks on the main thread.
 */
public class ILiveRoomManager {
    static final int ERR_NOT_LOGIN = 8006;
    static final int ERR_ALREADY_IN_ROOM = 8007;
    static final int ERR_NOT_IN_ROOM = 8008;
    static final int ERR_ROOM_EXISTS = 1002;
    static final int ERR_ROOM_NOT_EXIST = 1003;

    private static final Map<Integer, Set<String>> ROOMS = new HashMap<>();
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager(null);

    private final TIMManager device;
    private int roomId = -1;
    private String member;
    private int cameraId;
    private boolean paused;
    private AVRootView rootView;
    private ILiveRoomOption option;

    private ILiveRoomManager(TIMManager device) {
        this.device = device;
    }

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    /** Stand-in hook: the room manager of another device (see com.tencent.IMCloud.device). */
    public static ILiveRoomManager forDevice(TIMManager device) {
        return new ILiveRoomManager(device);
    }

    public void initAvRootView(AVRootView view) {
        rootView = view;
    }

    public int createRoom(int id, ILiveRoomOption option, ILiveCallBack callBack) {
        return enter(id, option, callBack, true);
    }

    public int joinRoom(int id, ILiveRoomOption option, ILiveCallBack callBack) {
        return enter(id, option, callBack, false);
    }

    private int enter(int id, ILiveRoomOption option, ILiveCallBack callBack, boolean create) {
        String me = (device != null ? device : TIMManager.getInstance()).getLoginUser();
        int code = 0;
        if (me.isEmpty()) {
            code = ERR_NOT_LOGIN;
        } else if (roomId != -1) {
            code = ERR_ALREADY_IN_ROOM;
        } else if (create == ROOMS.containsKey(id)) {
            code = create ? ERR_ROOM_EXISTS : ERR_ROOM_NOT_EXIST;
        }
        if (code != 0) {
            error(callBack, code, create ? "create room failed" : "join room failed");
            return code;
        }
        if (create) {
            ROOMS.put(id, new LinkedHashSet<String>());
        }
        ROOMS.get(id).add(me);
        roomId = id;
        member = me;
        this.option = option;
        success(callBack);
        return 0;
    }

    public void quitRoom(ILiveCallBack callBack) {
        if (roomId == -1) {
            error(callBack, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        Set<String> members = ROOMS.get(roomId);
        if (members != null) {
            members.remove(member);
            if (members.isEmpty()) {
                ROOMS.remove(roomId);
            }
        }
        roomId = -1;
        member = null;
        option = null;
        success(callBack);
    }

    public int getCurCameraId() {
        return cameraId;
    }

    /** 0 = front, 1 = back. */
    public int switchCamera(int id) {
        if (id != 0 && id != 1) {
            return -1;
        }
        cameraId = id;
        return 0;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    private static void success(final ILiveCallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(0));
        }
    }

    private static void error(final ILiveCallBack callBack, final int code, final String msg) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onError("ILiveSDK", code, msg));
        }
    }
}
