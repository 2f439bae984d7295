/*
 * Lets the user compose one message and sends a separate one-to-one copy to every member passed in
 * the "Members" extra, showing each successful copy in a local list. initTitle builds the member
 * list, a header row of joined nicknames, and the adapter. The chat board then calls back into
 * this activity through the ISendReply methods. Attachment actions open a picker or a permission
 * screen, and onActivityResult sends once that screen returns RESULT_OK. Each send loops over
 * memberlist, creating an IMConversationHelper for the member's account and a MyTIMValueCallBack
 * holding the nickname.
 */
package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.FilePicker;
import cn.qqtheme.framework.util.StorageUtils;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.MassMsgAdapter;
import com.welrarix.xindaiquan.beans.Location;
import com.welrarix.xindaiquan.beans.MassMsgBean;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.chatkeyboard.keyboard.P2PChatBoardView;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.im.IMConversationHelper;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.welrarix.xindaiquan.managers.LocManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.FileOpener;
import com.welrarix.xindaiquan.utils.MediaUtil;
import com.welrarix.xindaiquan.utils.RecorderUtil;
import com.welrarix.xindaiquan.utils.StatusBarUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MassMessageActivity extends BaseActivity implements P2PChatBoardView.ISendReply {

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chatBord)
    P2PChatBoardView p2PChatBoardView;
    private MassMsgAdapter adapter;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // Registers this activity as the keyboard's receiver of send, attachment and recording
        // actions.
        p2PChatBoardView.setiSendReply(this);
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mass_message;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    /**
     * Recipients for every send. It is filled once from the intent in initTitle and stays empty
     * without a "Members" extra, in which case no send loop does anything.
     */
    private List<Member> memberlist = new ArrayList<>();

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setText("完成");
        tvNavRight.setTextColor(ContextCompat.getColor(this,R.color.mainColor) );
        tvNavTitle.setText("群发消息");
        //添加头部
        MassMsgBean headerBean = new MassMsgBean();
        // Without the extra, the header bean is added with no names or count set.
        if (getIntent().hasExtra("Members")) {
            List<Member> list = (List<Member>) getIntent().getSerializableExtra("Members");
            memberlist.clear();
            memberlist.addAll(list);
            // Joins nicknames with commas and no spaces. For example, Ann, Bo and Cy give
            // "Ann,Bo,Cy" with count 3.
            String names="";
            for(int i = 0; i < list.size(); i++){
                if(i==0){
                    names = list.get(i).getNickname();
                }else{
                    names = names + "," + list.get(i).getNickname();
                }
            }
            headerBean.setNames(names);
            headerBean.setCount(list.size());
        }

        // The adapter is created here, and the send callbacks append rows to it.
        adapter = new MassMsgAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The header is the first row, placed before any sent message.
        adapter.getList().add(headerBean);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getList().size() - 1);
        adapter.setiItemLongClickListener(listener);
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
            finish();
            break;
            // Done reports RESULT_OK to the caller. The back arrow finishes without setting a
            // result, so the caller sees the default canceled result.
            case R.id.tv_nav_right:
                //处理结果
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private RecorderUtil recorderUtil = new RecorderUtil();
    /**
     * Replaced on every loop pass, so after a loop it holds only the last member's helper.
     */
    private IMConversationHelper imConversationHelper;

    @Override
    public void onSendReplly(String text) {

        // Sends one text message per member, each with its own callback. With three members, the
        // composer can be cleared and a row added up to three times.
        for(Member m : memberlist){
            imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
        imConversationHelper.sendTextMsg(text, new MyTIMValueCallBack(m.getNickname()));
        }
    }

    /**
     * Maps a send error code to a toast. 20009 shows the blocked-contact notice, 20010 and 20011
     * show the not-yet-friends notice, and any other code shows a generic failure. Each failed
     * recipient produces its own toast.
     */
    private void processError(int code) {
        if (code == 20009) {
            ToastUtil.showShort(this, "拉黑/被拉黑好友无法接收消息");
        } else if (code == 20010 || code == 20011) {
            ToastUtil.showShort(this, "对方还不是您的好友");
        } else {
            ToastUtil.showShort(this, "发送失败");
        }
    }

    /**
     * Request codes matched in onActivityResult; each must stay distinct.
     */
    private static final int PERMISSIONS_VIDEO = 304;
    private static final int SELECTOR_CAMERO = 303;
    private static final int SELECTOR_IMG = 302;
    private static final int PERMISSIONS_LOCATION = 307;
    private static final int SELECTOR_FRIEND = 308;
    private static final int PERMISSIONS_WRITE = 309;
    private static final int PERMISSIONS_RECORD = 306;
    private static final int VIDEO = 305;

    @Override
    public void onShowInputKeyborad() {

    }

    @Override
    public void onOpenImg() {
        // Each attachment action first collapses the emoji and media panel.
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, UpLoadMorePicsActivity.class);
        startActivityForResult(intent, SELECTOR_IMG);
    }

    @Override
    public void onOpenCamero() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, UpLoadPicActivity.class);
        // The flag asks the picture screen to go straight to the camera; its result comes back
        // under SELECTOR_CAMERO.
        intent.putExtra("DIRECTPHOTO", true);
        startActivityForResult(intent, SELECTOR_CAMERO);
    }

    @Override
    public void onLocation() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        // The location is fetched only after PermissionActivity returns OK for the location
        // permissions.
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        startActivityForResult(intent, PERMISSIONS_LOCATION);

    }

    @Override
    public void onSelectorCard() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, SelectFriendToCardActivity.class);
        startActivityForResult(intent, SELECTOR_FRIEND);
    }

    @Override
    public void onOpenVideo() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        // Video opens no screen here; only a toast view is shown.
        ToastUtil.showView(this);
    }

    @Override
    public void onOpenDir() {

        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        startActivityForResult(intent, PERMISSIONS_WRITE);
    }


    @Override
    public void onRecord() {
        // Recording starts only after the storage and audio permissions come back OK, and the
        // panel is then shown in onActivityResult.
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
        startActivityForResult(intent, PERMISSIONS_RECORD);
    }

    @Override
    public void onSendRecord() {
        // The panel is hidden and recording is stopped before the length is checked, so a rejected
        // clip still ends the recording.
        layout_record.setVisibility(View.GONE);
        recorderUtil.stopRecording();
        // Lengths below 1 or above 60 are rejected with a toast. For example, 0 shows "too short",
        // 61 shows "too long", and 30 sends the same file to every member.
        if (recorderUtil.getTimeInterval() < 1) {
            ToastUtil.showShort(this, "录音时间过短");
        } else if (recorderUtil.getTimeInterval() > 60) {
            ToastUtil.showShort(this, "录音时间过长");
        } else {

            for(Member m : memberlist) {
                imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
                imConversationHelper.sendVoice(recorderUtil.getTimeInterval(), recorderUtil.getFilePath(), new MyTIMValueCallBack(m.getNickname()));
            }
        }
    }

    @BindView(R.id.layout_record)
    View layout_record;

    @Override
    public void onCancelRecord() {
        // Hiding the panel waits 200 ms on the current looper, while recording stops at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_record.setVisibility(View.GONE);
            }
        }, 200);

        recorderUtil.stopRecording();
    }


    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(imConversationHelper);
        // Stops any media playback before the base class tears down.
        MediaUtil.getInstance().stop(null);
        super.onDestroy();
    }

    /**
     * Handles row taps by message type: files are opened or downloaded, locations open
     * MapActivity, and cards resolve to a member profile. Each case casts the message's first
     * element to the matching element type.
     */
    IClickListener listener = new IClickListener<TIMMessage>() {
        @Override
        public void onClick(TIMMessage bean, int type) {
            switch (type) {
                case MassMsgAdapter.FILE:
                    TIMFileElem messageContent = (TIMFileElem) bean.getElement(0);
                    // Downloads go to a fixed directory, which is created on first use.
                    File dir = new File(Constants.PATH_IM_DOWN);
                    if (!dir.exists()) dir.mkdirs();
                    final File file = new File(dir, messageContent.getFileName());
                    // A file name that resolves outside the download directory, such as one
                    // starting with "../", makes the tap do nothing.
                    if (!isInsideDir(dir, file)) {
                        break;
                    }
                    // A file that is already present is opened directly, with no new download.
                    if (file.exists()) {
                        FileOpener opener = new FileOpener();
                        opener.openChoose(MassMessageActivity.this, file.getAbsolutePath());
                    } else {
                        ToastUtil.showShort(MassMessageActivity.this, "正在下载...");
                        if (!file.exists()) {
                            try {
                                // An empty file is created before downloading. If creation fails,
                                // the error is only printed and the download still starts.
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        messageContent.getToFile(file.getAbsolutePath(), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                // On failure the placeholder file is removed, so the next tap
                                // downloads again instead of opening an empty file.
                                file.delete();
                                ToastUtil.showShort(MassMessageActivity.this, s);
                            }

                            @Override
                            public void onSuccess() {
                                FileOpener opener = new FileOpener();
                                opener.openChoose(MassMessageActivity.this, file.getAbsolutePath());
                            }
                        });
                    }

                    break;
                case MassMsgAdapter.LOCATION:
                    TIMLocationElem content = (TIMLocationElem) bean.getElement(0);
                    Intent intent2Map = new Intent(MassMessageActivity.this, MapActivity.class);
                    intent2Map.putExtra("LOCATION", new Location(content.getLongitude(), content.getLatitude()));
                    startActivity(intent2Map);
                    break;
                case MassMsgAdapter.CUSTOM_CARD:
                    TIMCustomElem timCustomElem = (TIMCustomElem) bean.getElement(0);
                    try {
                        // The card payload is UTF-8 JSON decoded into a Room. Its account is then
                        // looked up to get a member id before the profile screen opens.
                        String json = new String(timCustomElem.getData(), "UTF-8");
                        Room room = new Gson().fromJson(json, Room.class);
                        // Only success is handled; a failed lookup opens nothing.
                        api.getIdByAcc(room.getAccount(), new IBaseRequestImp<Member>() {

                            @Override
                            public void onRequestSuccess(Member response) {
                                Intent intent = new Intent(MassMessageActivity.this, PersonnelMainActivity.class);
                                intent.putExtra("MEMBER_ID", response.getId());
                                startActivity(intent);
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Compares canonical paths with a trailing separator so that a sibling such as "down2" does
     * not match directory "down". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Per-recipient send callback; the stored nickname labels the row for that copy.
     */
    class MyTIMValueCallBack implements TIMValueCallBack<TIMMessage> {

        private String nickname;

        public MyTIMValueCallBack(String nickname){
            this.nickname = nickname;
        }

        @Override
        public void onError(int i, String s) {
            processError(i);
        }

        @Override
        public void onSuccess(TIMMessage timMessage) {
            // Clears the input on every success, so a single successful recipient is enough to
            // clear it.
            p2PChatBoardView.clearEdit();
            MassMsgBean msgBean = new MassMsgBean();
            msgBean.setMessage(timMessage);
            msgBean.setNames(nickname);
            // Each successful copy becomes its own row, labelled with that recipient, and the list
            // scrolls to it.
            adapter.getList().add(msgBean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getList().size() - 1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, including a denied permission or a canceled picker, is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECTOR_FRIEND:
                    //发送好友名片
                    Member member = (Member) intent.getSerializableExtra("MEMBER");
                    for(Member m : memberlist) {
                         imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
                    imConversationHelper.sendCard(member, new MyTIMValueCallBack(m.getNickname()));
                    }
                    break;
                case SELECTOR_CAMERO:
                    List<String> selectorlist = new ArrayList<>();
                    String originalPath = intent.getStringExtra("ORIGINAL_PATH");
                    String compressPath = intent.getStringExtra("COMPRESS_PATH");
                    // Only the original photo path is sent, as a one-item list.
                    selectorlist.add(originalPath);
                    for(Member m : memberlist) {
                         imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
                        imConversationHelper.sendImgMsg(selectorlist, new MyTIMValueCallBack(m.getNickname()));
                    }
                    break;
                case VIDEO:
                    // A returned video brings a file path and a frame path, which are sent
                    // together.
                    String filePath = intent.getStringExtra("VIDEO_PATH");
                    String videoFram = intent.getStringExtra("VIDEO_FRAM");
                    for(Member m : memberlist) {
                         imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
                    imConversationHelper.sendVideo(filePath, videoFram, new MyTIMValueCallBack(m.getNickname()));
                    }
                    break;
                case SELECTOR_IMG:
                    List<String> list = new ArrayList<>();
                    // Several chosen pictures arrive as one list and go to each member in a single
                    // call.
                    List<String> picList = (List<String>) intent.getSerializableExtra("ORIGINAL_PATHS");
                    for(Member m : memberlist) {
                         imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
                    imConversationHelper.sendImgMsg(picList, new MyTIMValueCallBack(m.getNickname()));
                    }
                    break;
                case PERMISSIONS_RECORD:
                    layout_record.setVisibility(View.VISIBLE);
                    // Shows the recording panel and starts recording; onSendRecord or
                    // onCancelRecord stops it.
                    recorderUtil.startRecording();
                    break;
                case PERMISSIONS_LOCATION:
                    // Each time the listener receives a location, that location is sent to every
                    // member.
                    LocManager locManager = new LocManager(this);
                    locManager.setOnReceiveLocationListener(new LocManager.OnReceiveLocationListener() {

                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {

                            for(Member m : memberlist) {
                                imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
                            imConversationHelper.sendLocation(bdLocation, new MyTIMValueCallBack(m.getNickname()));
                            }
                        }
                    });
                    locManager.registerLocation();
                    break;
                case PERMISSIONS_WRITE:
                    FilePicker picker = new FilePicker(MassMessageActivity.this, FilePicker.FILE);
                    picker.setRootPath(StorageUtils.getExternalRootPath());
                    // The picker is rooted at external storage and sized to the screen width and
                    // the screen height minus the status bar.
                    picker.setSize(CommonUtils.getScreenWidth(MassMessageActivity.this), CommonUtils.getScreenHeight(MassMessageActivity.this) - StatusBarUtils.getStatusBarHeight(MassMessageActivity.this));
                    picker.setTopLineColor(ContextCompat.getColor(MassMessageActivity.this, R.color.mainColor));
                    picker.setTopHeight(0);
                    picker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
                        @Override
                        public void onFilePicked(String s) {
                            LogUtils.e(s);
                            // The chosen path is sent as a file to every member after a "sending"
                            // toast.
                            ToastUtil.showShort(MassMessageActivity.this, "正在发送...");
                            for(Member m : memberlist) {
                                imConversationHelper = new IMConversationHelper(m.getAccount(), TIMConversationType.C2C);
                            imConversationHelper.sendFile(s, new MyTIMValueCallBack(m.getNickname()));
                            }
                        }
                    });
                    picker.show();
                    break;
            }
        }
    }
}
