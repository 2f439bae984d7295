/*
 * Drives an iLive audio/video room session through the ILiveRoomManager singleton. setAvRootView
 * binds the render view. joinRoom or createRoom enter a room with camera and microphone switched
 * on automatically, and quitRoom leaves it. onPause and onResume forward lifecycle events to the
 * SDK. Every SDK result, room exception and disconnect is relayed to one optional
 * ILiveRoomListrener, and each relay is skipped when no listener is set. The listener field is
 * read only when a callback fires, so it must be set before results arrive for them to be
 * received.
 */
package com.welrarix.xindaiquan.im;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;

public class ILiveRoomHelper implements ILiveRoomOption.onExceptionListener, ILiveRoomOption.onRoomDisconnectListener {
    /**
     * Holds the last view passed to setAvRootView; the SDK keeps its own reference through
     * initAvRootView.
     */
    private AVRootView avRootView;


    /**
     * Requires a non-null view, because setGravity is called on it before it is handed to the room
     * manager.
     */
    public void setAvRootView(AVRootView avRootView) {
        this.avRootView = avRootView;
        this.avRootView.setGravity(2);
        ILiveRoomManager.getInstance().initAvRootView(avRootView);
    }

    /**
     * Optional receiver for every room event; each relay below checks it for null first.
     */
    private ILiveRoomListrener iLiveRoomListrener;

    /**
     * Returns the SDK's immediate int result from joinRoom, while the actual entry outcome arrives
     * later through onEnterSuccess or onEnterFailed. The account is placed in privateMapKey, and
     * IM support is turned off for the room.
     */
    public int joinRoom(int roomid,String account) {
        // This helper registers itself for both exception and disconnect events, so both kinds of
        // event reach the listener as onDisconnect.
        ILiveRoomOption hostOption = new ILiveRoomOption()
                .privateMapKey(account)
                .imsupport(false)
                .exceptionListener(this)
                .roomDisconnectListener(this)
                .controlRole("android")
                .autoCamera(true)
                .autoMic(true);
        return ILiveRoomManager.getInstance().joinRoom(roomid, hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if(iLiveRoomListrener!=null) {
                    iLiveRoomListrener.onEnterSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if(iLiveRoomListrener!=null) {
                    iLiveRoomListrener.onEnterFailed(module, errCode, errMsg);
                }
            }
        });
    }

    /**
     * Uses the same options as joinRoom but asks the SDK to create the room. The arguments come
     * account first and room id second, the reverse of joinRoom's order.
     */
    public int createRoom(String account,int roomid) {
        ILiveRoomOption hostOption = new ILiveRoomOption()
                .privateMapKey(account)
                .imsupport(false)
                .exceptionListener(this)
                .roomDisconnectListener(this)
                .controlRole("android")
                .autoCamera(true)
                .autoMic(true);
        // Creation reports through onEnterSuccess and onEnterFailed as well, so the listener
        // cannot tell creating a room from joining one.
        return ILiveRoomManager.getInstance().createRoom(roomid, hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if(iLiveRoomListrener!=null) {
                    iLiveRoomListrener.onEnterSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if(iLiveRoomListrener!=null) {
                    iLiveRoomListrener.onEnterFailed(module, errCode, errMsg);
                }
            }
        });
    }

    /**
     * Toggles between camera ids 0 and 1: a current id of 0 becomes 1, and any other id, 1
     * included, becomes 0.
     */
    public void changeCamera() {
        int curCameraId = ILiveRoomManager.getInstance().getCurCameraId();
        curCameraId = curCameraId == 0 ? 1 : 0;
        ILiveRoomManager.getInstance().switchCamera(curCameraId);
    }



    /**
     * Leaving is asynchronous; the outcome arrives through onQuitSuccess or onQuitFailed.
     */
    public void quitRoom() {
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if(iLiveRoomListrener!=null) {
                    iLiveRoomListrener.onQuitSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if(iLiveRoomListrener!=null) {
                    iLiveRoomListrener.onQuitFailed(module, errCode, errMsg);
                }
            }
        });
    }

    /**
     * Passes pause and resume straight through to the room manager, with no state kept here.
     */
    public void onPause() {
        ILiveRoomManager.getInstance().onPause();
    }

    public void onResume() {
        ILiveRoomManager.getInstance().onResume();
    }


    /**
     * exceptionId is dropped and only errCode and errMsg are forwarded, so to the listener a room
     * exception looks the same as a disconnect.
     */
    @Override
    public void onException(int exceptionId, int errCode, String errMsg) {
        if(iLiveRoomListrener!=null) {
            iLiveRoomListrener.onDisconnect(errCode, errMsg);
        }
    }


    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {
        if(iLiveRoomListrener!=null) {
            iLiveRoomListrener.onDisconnect(errCode, errMsg);
        }
    }


    public void setiLiveRoomListrener(ILiveRoomListrener iLiveRoomListrener) {
        this.iLiveRoomListrener = iLiveRoomListrener;
    }

    /**
     * Receives all room outcomes; the enter callbacks serve both joinRoom and createRoom.
     */
    public interface ILiveRoomListrener {
        void onEnterSuccess();
        void onEnterFailed(String module, int errCode, String errMsg);
        void onQuitSuccess();
        void onQuitFailed(String module,int errCode,String msg);
        void onDisconnect(int errCode,String msg);
    }
}
