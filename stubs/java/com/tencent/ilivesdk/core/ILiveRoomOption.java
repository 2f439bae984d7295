// Stand-in for the Tencent ILive SDK (not served): in-process replacement, written from the app's calls.
package com.tencent.ilivesdk.core;

/** Room entry options (fluent). */
public class ILiveRoomOption {
    String privateMapKey;
    boolean imSupport = true;
    String controlRole;
    boolean autoCamera;
    boolean autoMic;
    onExceptionListener exceptionListener;
    onRoomDisconnectListener roomDisconnectListener;

    public ILiveRoomOption privateMapKey(String key) {
        privateMapKey = key;
        return this;
    }

    public ILiveRoomOption imsupport(boolean support) {
        imSupport = support;
        return this;
    }

    public ILiveRoomOption exceptionListener(onExceptionListener listener) {
        exceptionListener = listener;
        return this;
    }

    public ILiveRoomOption roomDisconnectListener(onRoomDisconnectListener listener) {
        roomDisconnectListener = listener;
        return this;
    }

    public ILiveRoomOption controlRole(String role) {
        controlRole = role;
        return this;
    }

    public ILiveRoomOption autoCamera(boolean auto) {
        autoCamera = auto;
        return this;
    }

    public ILiveRoomOption autoMic(boolean auto) {
        autoMic = auto;
        return this;
    }

    public interface onExceptionListener {
        void onException(int exceptionId, int errCode, String errMsg);
    }

    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }
}
