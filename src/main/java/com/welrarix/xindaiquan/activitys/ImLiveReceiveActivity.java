/*
 * Runs the receiving side of a one-to-one video call: it reads the caller's Room from the "ROOM"
 * intent extra, shows the caller's name and avatar, and lets the user accept, hang up or switch
 * camera. ILiveRoomHelper joins and leaves the audio/video room and reports back through the
 * onEnter*, onQuit* and onDisconnect callbacks. IMConversationHelper, bound to the caller's
 * account, sends and receives custom JSON Room messages, where status "2" means hang-up. The
 * hang-up button, back, a disconnect and a remote status "2" message each call quitRoom, and the
 * screen closes in the quit callbacks. One Handler drives the 5 second auto-hide of the top and
 * bottom bars.
 */
package com.welrarix.xindaiquan.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.im.ILiveRoomHelper;
import com.welrarix.xindaiquan.im.IMConversationHelper;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.view.AVRootView;

import java.io.UnsupportedEncodingException;

/**
 * Acts as both the room listener and the message listener, so all call events come back to this
 * activity on the helpers' callbacks.
 */
public class ImLiveReceiveActivity extends BaseActivity implements ILiveRoomHelper.ILiveRoomListrener, IMConversationHelper.IMMessageLisetenr {
    @BindView(R.id.layout_quit)
    LinearLayout layout_quit;
    @BindView(R.id.layout_change)
    LinearLayout layout_change;
    /**
     * Tapping this frame toggles the top and bottom control bars.
     */
    @BindView(R.id.fl)
    View touchFrame;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.layout_top)
    View layout_top;
    @BindView(R.id.layout_bottom)
    View layout_bottom;
    @BindView(R.id.av_root_view)
    AVRootView avRootView;
    @BindView(R.id.layout_take)
    LinearLayout layout_take;
    @BindView(R.id.tv_take)
    RoundCornerTextView tvTake;
    @BindView(R.id.tv_quit)
    RoundCornerTextView tvQuit;
    @BindView(R.id.tv_change)
    RoundCornerTextView tvChange;
    @BindView(R.id.iv_header)
    ImageView iv_header;

    private ILiveRoomHelper iLiveRoomHelper;
    private IMConversationHelper imConversationHelper;
    private Room room;
    /**
     * The single handler for the auto-hide timer; removeCallbacksAndMessages(null) clears every
     * pending hide at once.
     */
    private Handler handler = new Handler();

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // When the extra is missing the screen ends before any helper is built, which is why
        // onPause and onResume null-check iLiveRoomHelper.
        room = (Room) getIntent().getSerializableExtra("ROOM");
        // The switch-camera row stays hidden until onEnterSuccess shows it.
        layout_change.setVisibility(View.GONE);
        if (room == null) {
            finish();
            return;
        }
        tv_nickName.setText(room.getNickName());
        String faceUrl = room.getFaceUrl();
        // A relative avatar path gets the media host prefix, e.g. "/a.png" becomes the prefix plus
        // "/a.png"; a URL already containing the prefix is left as is.
        if (!faceUrl.contains("http://media.example")) {
            faceUrl = "http://media.example" + faceUrl;
        }
        // Glide loads the avatar at 200x200 and shows the logo mipmap if loading fails.
        Glide.with(this)
                .load(faceUrl).apply(new RequestOptions().override(200, 200).error(R.mipmap.logo))
                .into(iv_header);
        // C2C conversation with the caller's account, so hang-up messages go to and come from that
        // one peer.
        imConversationHelper = new IMConversationHelper(room.getAccount(), TIMConversationType.C2C);
        imConversationHelper.setImMessageLisetenr(this);
        iLiveRoomHelper = new ILiveRoomHelper();
        iLiveRoomHelper.setAvRootView(avRootView);
        iLiveRoomHelper.setiLiveRoomListrener(this);
        // Starts the countdown that hides both bars 5 seconds after the screen opens.
        visible(View.GONE);
        touchFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible bars hide at once; hidden bars are shown and a fresh 5 second hide is
                // scheduled.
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

    // 5 秒后把上下控制栏设为给定的可见性
    private void visible(final int visible) {
        // Clearing pending callbacks first means only the latest request runs, so repeated taps
        // restart the 5 second countdown instead of stacking hides.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_bottom.setVisibility(visible);
                layout_top.setVisibility(visible);
            }
        }, 5000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imlive_receive;
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @OnClick({R.id.tv_take, R.id.tv_quit, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take:
                // Accept joins the caller's room with the room id parsed to int and the caller's
                // private map key; the UI changes only in onEnterSuccess.
                iLiveRoomHelper.joinRoom(CommonUtils.parseInt(room.getRoomId()), room.getPrivateMapKey());
                break;
            case R.id.tv_quit:
                // The hang-up message describes the local member (account, photo, nickname) but
                // keeps the caller's room id and key with status "2". The local room shadows the
                // field, so this.room supplies the caller's values.
                Member member = MemberManager.getMember(this);
                Room room = new Room();
                room.setAccount(member.getAccount());
                room.setFaceUrl(member.getProfilephoto());
                room.setNickName(member.getNickname());
                room.setPrivateMapKey(this.room.getPrivateMapKey());
                room.setRoomId(this.room.getRoomId());
                room.setStatus("2");
                String json = new Gson().toJson(room);
                // quitRoom runs on both send error and success, so a failed send still leaves the
                // room.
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
            case R.id.tv_change:
                iLiveRoomHelper.changeCamera();
                break;
        }
    }

    @Override
    public void onEnterSuccess() {
        // Once inside, the accept row is replaced by the switch-camera row.
        layout_change.setVisibility(View.VISIBLE);
        layout_take.setVisibility(View.GONE);
    }

    @Override
    public void onEnterFailed(String module, int code, String desc) {
        // Shows the SDK's description and keeps the screen open, so accept or hang-up can be
        // pressed again.
        ToastUtil.showShort(this, desc);
    }

    @Override
    public void onQuitSuccess() {
        // Finishing here, and also on quit failure, means the screen closes whichever way the quit
        // ends.
        finish();
    }

    @Override
    public void onQuitFailed(String module, int code, String desc) {
        finish();
    }

    @Override
    public void onDisconnect(int code, String desc) {
        ToastUtil.showShort(this, "视频连接断开");
        // A lost video link is treated like a hang-up.
        iLiveRoomHelper.quitRoom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (iLiveRoomHelper != null) {
            iLiveRoomHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (iLiveRoomHelper != null) {
            iLiveRoomHelper.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending hides are dropped so they don't touch views after destroy, and the conversation
        // helper is removed from the shared MessageEvent observers so it stops receiving messages.
        handler.removeCallbacksAndMessages(null);
        MessageEvent.getInstance().deleteObserver(imConversationHelper);
        Constants.IS_ILIVE = false;
        super.onDestroy();
    }

    @Override
    public void onNewMsg(TIMMessage msg) {
        if (msg == null) {
            return;
        }
        // Only the first element is examined; non-custom elements are ignored.
        TIMElem element = msg.getElement(0);
        if (element.getType() == TIMElemType.Custom) {
            TIMCustomElem timCustomElem = (TIMCustomElem) element;
            try {
                // The custom payload is UTF-8 JSON of a Room; the checked exception cannot occur
                // for UTF-8, which every Java runtime supports.
                String json = new String(timCustomElem.getData(), "UTF-8");
                Room room = new Gson().fromJson(json, Room.class);
                // Status "2" from the peer ends the call on this side too.
                if ("2".equals(room.getStatus())) {
                    iLiveRoomHelper.quitRoom();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back leaves the room and the screen closes from the quit
        // callbacks, not directly.
        iLiveRoomHelper.quitRoom();
    }
}
