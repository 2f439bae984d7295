/*
 * Runs a one-to-one video call screen on the Tencent live and IM SDKs. On create it shows the peer
 * from the "ROOM" extra, generates a room id, fetches a private map key for it and has
 * ILiveRoomHelper create the room. Once the room is entered, it sends the peer a custom IM message
 * whose JSON Room carries status "1", the key and the room id. Hanging up, pressing back, or
 * receiving a peer message with status "2" leads to quitRoom, and the quit callbacks finish the
 * activity. Constants.IS_ILIVE stays true from creation until destroy.
 */
package com.welrarix.xindaiquan.activitys;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.im.ILiveRoomHelper;
import com.welrarix.xindaiquan.im.IMConversationHelper;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.view.AVRootView;

import java.io.UnsupportedEncodingException;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImLiveActivity extends BaseActivity implements ILiveRoomHelper.ILiveRoomListrener, IMConversationHelper.IMMessageLisetenr {
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.av_root_view)
    AVRootView avRootView;
    @BindView(R.id.fl)
    View touchFrame;
    @BindView(R.id.layout_top)
    View layout_top;
    @BindView(R.id.layout_bottom)
    View layout_bottom;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;

    Member memberSelf;
    private IMConversationHelper imConversationHelper;
    private ILiveRoomHelper iLiveRoomHelper;
    private Room room;
    /**
     * Own details sent to the peer. They are filled in onEnterSuccess and reused with status "2"
     * when hanging up.
     */
    private Room roomSendToTarget;
    /**
     * Main-thread handler used only for the delayed hiding of the top and bottom bars.
     */
    private Handler handler = new Handler();
    private Ringtone callRingtone;

    @Override
    public void onBaseCreate(@Nullable final Bundle savedInstanceState) {
        Glide.with(this).load(R.drawable.splash).apply(new RequestOptions().transform(new BlurTransformation(3, 5))).into(iv_bg);
        // Set here and cleared in onDestroy, so other code can tell that a call screen is alive.
        Constants.IS_ILIVE = true;
        memberSelf = MemberManager.getMember(this);
        room = (Room) getIntent().getSerializableExtra("ROOM");
        roomSendToTarget = new Room();
        tv_nickName.setText(room.getNickName());
        String faceUrl = room.getFaceUrl();
        // Adds the avatar host prefix when the stored face url is a bare path; onEnterSuccess
        // strips the same prefix from the user's own photo before sending it.
        if (!faceUrl.contains("http://avatar.host.example")) {
            faceUrl = "http://avatar.host.example" + faceUrl;
        }
        Glide.with(this).load(faceUrl).apply(new RequestOptions().override(200, 200).error(R.mipmap.logo)).into(iv_header);
        // A C2C conversation with the peer's account; this activity receives its messages through
        // onNewMsg.
        imConversationHelper = new IMConversationHelper(room.getAccount(), TIMConversationType.C2C);
        imConversationHelper.setImMessageLisetenr(this);
        iLiveRoomHelper = new ILiveRoomHelper();
        iLiveRoomHelper.setAvRootView(avRootView);
        iLiveRoomHelper.setiLiveRoomListrener(this);
        // The room id is stored as a string in Room and parsed back to an int for the key request
        // and for room creation.
        room.setRoomId(genRoomId() + "");
        api.getPrivateMapkey(memberSelf.getAccount(), CommonUtils.parseInt(room.getRoomId()), new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String privateMapKey) {
                room.setPrivateMapKey(privateMapKey);
                iLiveRoomHelper.createRoom(privateMapKey, CommonUtils.parseInt(room.getRoomId()));
            }

            @Override
            public void onRequestError(int code, String msg) {
                super.onRequestError(code, msg);
                // Without a key the room cannot be created, so the screen closes.
                finish();
            }
        });
        // Starts the 5-second timer that hides the bars after the screen opens.
        visible(View.GONE);

        touchFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the video toggles the bars. Showing them restarts the timer, so they
                // hide again 5 seconds later.
                if (layout_bottom.getVisibility() == View.VISIBLE) {
                    layout_bottom.setVisibility(View.GONE);
                    layout_top.setVisibility(View.GONE);
                } else {
                    layout_bottom.setVisibility(View.VISIBLE);
                    layout_top.setVisibility(View.VISIBLE);
                    visible(View.GONE);
                }
            }
        });
    }

    /**
     * Applies the given visibility to both bars after 5 seconds. Any pending run is cancelled
     * first, so only the latest request counts.
     */
    private void visible(final int visible) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_bottom.setVisibility(visible);
                layout_top.setVisibility(visible);
            }
        }, 5 * 1000);
    }

    /**
     * 生成随机数
     */
    private int genRoomId() {
        // A random part in 0..9,999,999 plus the parsed own member id; e.g. Math.random() = 0.5
        // and id "42" give 5,000,042.
        return (int) (Math.random() * 10000000) + CommonUtils.parseInt(memberSelf.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imlive;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }


    @Override
    public void onEnterSuccess() {
        // Hides the blurred placeholder once the call is live.
        iv_bg.setVisibility(View.GONE);
        roomSendToTarget.setAccount(memberSelf.getAccount());
        // Sends the photo path without the avatar host prefix, the same bare form that
        // onBaseCreate re-prefixes on the receiving side.
        if (memberSelf.getProfilephoto().contains("http://avatar.host.example")) {
            roomSendToTarget.setFaceUrl(memberSelf.getProfilephoto().replace("http://avatar.host.example", ""));
        } else {
            roomSendToTarget.setFaceUrl(memberSelf.getProfilephoto());
        }
        roomSendToTarget.setNickName(memberSelf.getNickname());
        roomSendToTarget.setStatus("1");
        roomSendToTarget.setPrivateMapKey(room.getPrivateMapKey());
        roomSendToTarget.setRoomId(room.getRoomId());
        String json = new Gson().toJson(roomSendToTarget);
        // The send result is ignored in both outcomes.
        imConversationHelper.sendCoustomMsg(json, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

            }
        });
    }

    @Override
    public void onEnterFailed(String module, int errCode, String errMsg) {
        // Shows the error but keeps the screen open.
        ToastUtil.showShort(this, errMsg);
    }

    @Override
    public void onQuitSuccess() {
        finish();
    }

    @Override
    public void onQuitFailed(String module, int errCode, String errMsg) {
        finish();
    }

    @Override
    public void onDisconnect(int errCode, String errMsg) {
        ToastUtil.showShort(this, "视频连接断开");
        // A dropped connection takes the normal quit path, whose callbacks finish the screen.
        iLiveRoomHelper.quitRoom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        iLiveRoomHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        iLiveRoomHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending bar-hiding runnable so it does not run after destroy, then stops this
        // screen's conversation helper from observing MessageEvent.
        handler.removeCallbacksAndMessages(null);
        MessageEvent.getInstance().deleteObserver(imConversationHelper);
        Constants.IS_ILIVE = false;
        super.onDestroy();
    }

    @OnClick({R.id.tv_change, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                iLiveRoomHelper.changeCamera();
                break;
            case R.id.tv_quit:
                // Status "2" tells the peer the call has ended. The room is quit whether or not
                // the message was delivered.
                roomSendToTarget.setStatus("2");
                String json = new Gson().toJson(roomSendToTarget);
                imConversationHelper.sendCoustomMsg(json, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        iLiveRoomHelper.quitRoom();
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        iLiveRoomHelper.quitRoom();
                    }
                });

                break;
        }
    }

    @Override
    public void onNewMsg(TIMMessage msg) {
        if (msg == null) {
            return;
        }
        // Only the first element is checked. A custom element is decoded from UTF-8 into a Room,
        // and status "2" from the peer ends the call here too.
        TIMElem elem = msg.getElement(0);
        if (elem.getType() == TIMElemType.Custom) {
            TIMCustomElem timCustomElem = (TIMCustomElem) msg.getElement(0);
            String jsonS = null;
            try {
                jsonS = new String(timCustomElem.getData(), "UTF-8");
                Room tempRoom = new Gson().fromJson(jsonS, Room.class);
                if ("2".equals(tempRoom.getStatus())) {
                    iLiveRoomHelper.quitRoom();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen directly; it sends the hang-up
        // status, and the quit callbacks finish the activity.
        roomSendToTarget.setStatus("2");
        String json = new Gson().toJson(roomSendToTarget);
        imConversationHelper.sendCoustomMsg(json, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                iLiveRoomHelper.quitRoom();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                iLiveRoomHelper.quitRoom();
            }
        });
    }


    /**
     * 打开呼叫铃声
     */
    public void openCallMediaPlayer() {
        // Plays the device's default notification sound and keeps it so closeCallMediaPlayer can
        // stop it; any exception is only printed.
        try {
            Uri callSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            callRingtone = RingtoneManager.getRingtone(this, callSoundUri);
            callRingtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭呼叫铃声
     */
    public void closeCallMediaPlayer() {
        try {
            // Does nothing if no ringtone was opened.
            if (callRingtone != null) {
                callRingtone.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
