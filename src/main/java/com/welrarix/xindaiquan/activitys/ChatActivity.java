/*
 * Runs a single chat screen, either one-to-one or group, depending on the CHAT_TYPE extra, with
 * the MEMBER or IMGROUP extra naming the other side. init wires the message adapter, the chat
 * board callbacks and an IMConversationHelper bound to the target account or group id, then loads
 * the latest history; scrolling to the top pages in older messages. Outgoing text, voice,
 * pictures, video, files, locations and cards start from P2PChatBoardView callbacks, often after a
 * round trip through a picker or permission activity whose result comes back in onActivityResult
 * by request code. Each successful send, and each incoming message from onNewMsg, is appended to
 * the adapter's list and scrolled into view. The adapter list and the type, member and imGroup
 * fields are the shared state, and onNewIntent may replace them and run init again.
 */
package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.ChatMsgAdapter;
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Location;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.beans.SensitiveBean;
import com.welrarix.xindaiquan.chatkeyboard.keyboard.P2PChatBoardView;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.im.IMConversationHelper;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.im.IMUserHelper;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.welrarix.xindaiquan.managers.LocManager;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.FileOpener;
import com.welrarix.xindaiquan.utils.MediaUtil;
import com.welrarix.xindaiquan.utils.RecorderUtil;
import com.welrarix.xindaiquan.utils.StatusBarUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.welrarix.xindaiquan.views.dialogs.TakePhone;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMMessageRevokedListener;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天
 */
public class ChatActivity extends BaseActivity implements P2PChatBoardView.ISendReply, IMConversationHelper.IMMessageLisetenr
        , TIMCallBack, TIMMessageRevokedListener {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chatBord)
    P2PChatBoardView p2PChatBoardView;
    /**
     * Owns the displayed message list; every send, receive, history page and revoke refresh goes
     * through adapter.getList() and notifyDataSetChanged.
     */
    private ChatMsgAdapter adapter;
    /**
     * Bound to one conversation at a time; init replaces it, so callbacks always use whichever
     * helper was built last.
     */
    private IMConversationHelper imConversationHelper;
    @BindView(R.id.layout_record)
    View layout_record;
    @BindView(R.id.iv_vioceRecord)
    ImageView iv_vioceRecord;
    /**
     * Overwritten from the intent in onBaseCreate and onNewIntent; the literal "CHAT_TYPE_P2P"
     * selects a one-to-one chat, and any other value is treated as a group chat.
     */
    private String type = "CHAT_TYPE_P2P";
    /**
     * Set only for one-to-one chats; when it is null, the code falls back to imGroup for the
     * conversation id, the title and the call room.
     */
    private Member member;
    private IMGroup imGroup;
    /**
     * Request codes for startActivityForResult; the PERMISSIONS_* codes go to PermissionActivity,
     * and a RESULT_OK from it leads to the matching action in onActivityResult.
     */
    private static final int SELECTOR_IMG = 302;
    private static final int SELECTOR_CAMERO = 303;
    private static final int PERMISSIONS_VIDEO = 304;
    private static final int PERMISSIONS_LOCATION = 307;
    private static final int VIDEO = 305;
    private static final int PERMISSIONS_RECORD = 306;
    private static final int PERMISSIONS_WRITE = 309;

    /**
     * Taken from the recording indicator's background in init; it runs while layout_record is
     * visible during voice recording.
     */
    private AnimationDrawable frameAnimation;
    @BindView(R.id.tv_recordTip)
    TextView tv_recordTip;
    /**
     * A single recorder reused for every voice message; onSendRecord reads its duration and file
     * path after stopping it.
     */
    private RecorderUtil recorderUtil = new RecorderUtil();
    /**
     * Used only for group chats; it opens the group member picker with request code 100, and that
     * picker answers with result code 10, which onActivityResult copies into the input box.
     */
    P2PChatBoardView.OpenSelectImp openSelectImp = new P2PChatBoardView.OpenSelectImp() {
        @Override
        public void OnOpenSelect() {
            startActivityForResult(new Intent(ChatActivity.this, SelectPeopleFormGroupActivity.class)
                    .putExtra("IMGROUP", imGroup.getGroupId()), 100);
        }
    };
    /**
     * Falls back to the user's own nickname when the group card is empty; the adapter uses it to
     * label the user's own group messages.
     */
    private String mineNameCardInGroup = "";
    private String senderProfilePhoto = "";
    /**
     * Shares the request code space with the other selectors; the picked Member comes back under
     * the "MEMBER" extra and is sent as a card.
     */
    private static final int SELECTOR_FRIEND = 308;
    /**
     * Stays null until the sensitive-word request succeeds, so text sent before then skips the
     * local check.
     */
    private SensitiveBean sensitiveBean;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // Other screens get this broadcast as the chat opens, before anything else is set up.
        sendBroadcast(new Intent("ACTION_POP_REFRASH"));
        type = getIntent().getStringExtra("CHAT_TYPE");
        member = (Member) getIntent().getSerializableExtra("MEMBER");
        imGroup = (IMGroup) getIntent().getSerializableExtra("IMGROUP");
        // Either action closes this chat, because the group or friend it shows is gone.
        registeReceiver("ACTION_IM_QUIT_GROUP", "ACTION_IM_DEL_FRIEND");
        init();
        // Registers this activity as the global revoke listener, so a revoke in any conversation
        // refreshes this list.
        TIMManager.getInstance().setMessageRevokedListener(this);
    }

    @Override
    public void onReceive(String action, Intent intent) {
        // Every received action is shown as a toast before it is handled.
        ToastUtil.showShort(this,action);
        super.onReceive(action, intent);
        if ("ACTION_IM_QUIT_GROUP".equals(action)) {
            finish();
        } else if ("ACTION_IM_DEL_FRIEND".equals(action)) {
            finish();
        }

    }

    /**
     * 初始化
     */
    private void init() {
        // Routes board events (send text, record, open pickers) to the ISendReply methods below.
        p2PChatBoardView.setiSendReply(this);
        adapter = new ChatMsgAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // C2C is the default; the branch below only changes it for group chats.
        TIMConversationType conversationType = TIMConversationType.C2C;
        if (type.equals("CHAT_TYPE_P2P")) {
            conversationType = TIMConversationType.C2C;
            IMUserHelper imUserHelper = new IMUserHelper();
            List<String> list = new ArrayList<>();
            list.add(member.getAccount());
            // A one-element list is requested, so index 0 in onSuccess is the peer's profile;
            // errors are ignored and the adapter keeps an empty avatar.
            imUserHelper.getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    senderProfilePhoto = timUserProfiles.get(0).getFaceUrl();
                    adapter.setSenderProfilePhoto(senderProfilePhoto);
                    // A match on this one nickname turns on the adapter's customer-service mode
                    // for this chat.
                    if ("客服-圈哥".equals(member.getNickname())) {
                        adapter.setKefu(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // Video is offered only in one-to-one chats; the group branch hides it.
            p2PChatBoardView.showVideo();
        } else {
            p2PChatBoardView.setOpenSelectImp(openSelectImp);
            conversationType = TIMConversationType.Group;
            IMGroupHelper imGroupHelper = new IMGroupHelper();
            // Looks up the user's own card in this group so the adapter can label their messages;
            // errors are ignored, which leaves the name empty.
            imGroupHelper.getSelfInfo(imGroup.getGroupId(), new TIMValueCallBack<TIMGroupSelfInfo>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                    mineNameCardInGroup = timGroupSelfInfo.getNameCard();
                    if (TextUtils.isEmpty(mineNameCardInGroup)) {
                        mineNameCardInGroup = MemberManager.getMember(ChatActivity.this).getNickname();
                    }
                    adapter.setMineNameCard(mineNameCardInGroup);
                    adapter.notifyDataSetChanged();
                }
            });
            p2PChatBoardView.hideVideo();
        }
        //开启消息监听
        if (imConversationHelper != null) MessageEvent.getInstance().deleteObserver(imConversationHelper);
        // The target is chosen by which extra is present, not by type: a non-null member means its
        // account, otherwise the group id.
        imConversationHelper = new IMConversationHelper(member == null ? imGroup.getGroupId() : member.getAccount(), conversationType);
        imConversationHelper.setImMessageLisetenr(this);
        requestSensitive();
        //设置滚动
        initScroll();

        // A null anchor asks for the newest page of history; the list is empty at this point, so
        // requestMsg replaces it.
        requestMsg(null);

        // The cast requires the recording image's background to be an AnimationDrawable.
        frameAnimation = (AnimationDrawable) iv_vioceRecord.getBackground();
        adapter.setiClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String account, int position) {
                // Avatar taps carry an IM account; the server maps it to a member id for the
                // profile screen.
                api.getIdByAcc(account, new IBaseRequestImp<Member>() {
                    @Override
                    public void onRequestSuccess(Member data) {
                        Intent intent = new Intent(ChatActivity.this, PersonnelMainActivity.class);
                        intent.putExtra("MEMBER_ID", data.getId());
                        startActivity(intent);
                    }
                });
            }
        });
        adapter.setiLocationClickListener(new IClickListener<Location>() {
            @Override
            public void onClick(Location location, int position) {
                LogUtils.e(location.toString());
                Intent intent = new Intent(ChatActivity.this, MapActivity.class);
                intent.putExtra("LOCATION", location);
                startActivity(intent);
            }
        });
        adapter.setPhoneClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String content, int position) {
                p2PChatBoardView.hideEmotionAndMediaLayout();
                // Returns false and requests CALL_PHONE when it is not yet granted, so the first
                // tap only asks for permission and the user must tap again.
                if (checkReadPermission(100)) {
                    // Every run of digits in the message becomes a choice; nothing is shown when
                    // there are none.
                    List<String> list = getNumbers(content);
                    if (list.size() > 0) {
                        new TakePhone(ChatActivity.this, findViewById(R.id.parentview)).show(list);
                    }
                }
            }
        });
        // Long-pressing a message asks for confirmation; the revoke result comes back to this
        // activity's onError and onSuccess.
        adapter.setiItemLongClickListener(new IClickListener<TIMMessage>() {
            @Override
            public void onClick(final TIMMessage message, int position) {
                DialogWarning dialogWarning = new DialogWarning(ChatActivity.this, new IWarningDialog() {
                    @Override
                    public void onConfirmListener() {
                        imConversationHelper.revokeMessage(message, ChatActivity.this);
                    }

                    @Override
                    public void onCancelListener() {

                    }
                });
                dialogWarning.setTitle("提示");
                dialogWarning.show("是否撤回该条聊天记录?");
            }
        });
        adapter.setiFileClickListener(new IClickListener<TIMFileElem>() {
            @Override
            public void onClick(final TIMFileElem fileElem, int position) {
                // Downloads are kept in a shared folder and keyed by file name, so a file with the
                // same name from another chat opens the cached copy.
                final File dir = new File(Constants.PATH_IM_DOWN);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Only the last path part of the sender-supplied name is used, so the file always
                // lands directly in the download folder.
                final String fileName = localFileName(fileElem.getFileName());
                if (fileName == null) {
                    return;
                }
                final File file = new File(Constants.PATH_IM_DOWN + fileName);
                // An existing file is opened at once without downloading it again.
                if (file.exists()) {
                    new FileOpener().openChoose(ChatActivity.this, file.getAbsolutePath());
                } else {
                    ToastUtil.showShort(ChatActivity.this, "正在下载...");
                    if (!file.exists()) {
                        try {
                            // An empty placeholder is created before the download; if creation
                            // fails, the download still starts with the same path.
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fileElem.getToFile(file.getAbsolutePath(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            // The placeholder is deleted on failure; otherwise the next tap would
                            // see an existing empty file and open it instead of retrying.
                            file.delete();
                            ToastUtil.showShort(ChatActivity.this, desc);
                        }

                        @Override
                        public void onSuccess() {
                            new FileOpener().openChoose(ChatActivity.this, file.getAbsolutePath());
                        }
                    });
                }
            }
        });
        // Marks the conversation read as soon as it opens; leaving via back does it again.
        imConversationHelper.setReadMsgs();
    }

    /**
     * Reduces a remote file name to its last path part. For example, "../../a.pdf" gives "a.pdf",
     * while null, an empty string, "sub/.." (base name "..") and "." give null, so the click is
     * ignored.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        String baseName = new File(name).getName();
        if (baseName.isEmpty() || ".".equals(baseName) || "..".equals(baseName)) {
            return null;
        }
        return baseName;
    }

    /**
     * Despite its name, checks CALL_PHONE; when it is missing, starts the system request with
     * requestCode and returns false, and this class does not handle the request's result.
     */
    public boolean checkReadPermission(int requestCode) {
        boolean permission = false;
        int canCallPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (canCallPhone == PackageManager.PERMISSION_GRANTED) {
            permission = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        }
        return permission;
    }

    /**
     * Collects each maximal run of digits in order; for example, "call 0755-1234 or 138" gives
     * ["0755", "1234", "138"]. Separators split numbers, so a hyphenated number becomes several
     * choices.
     */
    private List<String> getNumbers(String content) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile("(\\d+)");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    @Override

    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Replaces the chat target with the new intent's extras and rebuilds everything, including
        // a fresh helper and history load; the relaunches in the send error callbacks pass the
        // same extras.
        if (intent != null) {

            type = intent.getStringExtra("CHAT_TYPE");
            member = (Member) intent.getSerializableExtra("MEMBER");
            imGroup = (IMGroup) intent.getSerializableExtra("IMGROUP");
            init();
            initTitle();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        ivNavRight.setImageResource(R.drawable.more);
        ivNavRight.setVisibility(View.VISIBLE);
        // Group chats show the group name and one-to-one chats show the peer's nickname, chosen by
        // whether member is null.
        tvNavTitle.setText(this.member == null ? imGroup.getGroupName() : member.getNickname());
    }


    @OnClick({R.id.iv_nav_back, R.id.iv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                // Back from the title bar marks messages read and returns RESULT_OK, the same as
                // the system back path in onBackPressed.
                imConversationHelper.setReadMsgs();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_nav_right:
                // The options screen depends on type, while the title depends on member, so both
                // must match for a consistent screen.
                if (type.equals("CHAT_TYPE_P2P")) {
                    Intent intent = new Intent(this, P2pOptionsActivity.class);
                    intent.putExtra("MEMBER", member);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, P2gOptionsActivity.class);
                    intent.putExtra("IMGROUP", imGroup);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the emotion or media panel; a second press leaves the
        // chat.
        if (p2PChatBoardView.isShowing()) {
            p2PChatBoardView.hideEmotionAndMediaLayout();
        } else {
            imConversationHelper.setReadMsgs();
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results do nothing; result code 10 is reserved for the group member picker
        // below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECTOR_IMG:
                    final List sentImgMsgs = new ArrayList<>();
                    // Paths from the multi-picture picker; sendImgMsg calls onSuccess once per
                    // sent message, so each image is appended on its own.
                    final List originalPaths = (List) data.getSerializableExtra("ORIGINAL_PATHS");
                    imConversationHelper.sendImgMsg(originalPaths, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            // On any send failure the activity relaunches itself with the current
                            // type, member and imGroup, and the input is cleared.
                            Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                            intent.putExtra("CHAT_TYPE", type);
                            intent.putExtra("MEMBER", member);
                            intent.putExtra("IMGROUP", imGroup);
                            startActivity(intent);
                            p2PChatBoardView.clearEdit();
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            adapter.getList().add(timMessage);
                            adapter.notifyDataSetChanged();
                            try {
                                // scrollToPosition gets size minus one, which is -1 for an empty
                                // list, so it is wrapped in a try block like every scroll in this
                                // class.
                                recyclerView.scrollToPosition(adapter.getList().size() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            p2PChatBoardView.clearEdit();
                            sentImgMsgs.add(timMessage);
                            if (sentImgMsgs.size() == originalPaths.size()) {
                            }
                        }
                    });
                    break;
                case SELECTOR_CAMERO:
                    final List sentPhotoMsgs = new ArrayList<>();
                    // Only the original photo path is sent; the compressed path is read but not
                    // used.
                    final String filePath = data.getStringExtra("ORIGINAL_PATH");
                    String compresspath = data.getStringExtra("COMPRESS_PATH");
                    final List photoPaths = new ArrayList<>();
                    photoPaths.add(filePath);

                    imConversationHelper.sendImgMsg(photoPaths, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                            intent.putExtra("CHAT_TYPE", type);
                            intent.putExtra("MEMBER", member);
                            intent.putExtra("IMGROUP", imGroup);
                            startActivity(intent);
                            p2PChatBoardView.clearEdit();
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            adapter.getList().add(timMessage);
                            adapter.notifyDataSetChanged();
                            try {
                                recyclerView.scrollToPosition(adapter.getList().size() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            p2PChatBoardView.clearEdit();
                            sentPhotoMsgs.add(timMessage);
                            if (sentPhotoMsgs.size() == photoPaths.size()) {
                            }
                        }
                    });
                    break;
                // PermissionActivity returned RESULT_OK, so a call screen opens with a Room built
                // from the peer or, for groups, from the group.
                case PERMISSIONS_VIDEO:
                    //申请视频的权限成功.
                    Intent intent = new Intent(this, ImLiveActivity.class);
                    Room room = new Room();
                    if (member != null) {
                        room.setAccount(member.getAccount());
                        room.setNickName(member.getNickname());
                        room.setFaceUrl(member.getProfilephoto());
                    } else {
                        room.setAccount(imGroup.getGroupId());
                        room.setNickName(imGroup.getGroupName());
                        // The group face URL is stored as a relative path and is prefixed with a
                        // fixed image host here.
                        room.setFaceUrl("http://images.example" + imGroup.getFaceUrl());
                    }
                    intent.putExtra("ROOM", room);
                    startActivity(intent);
                    break;
                case VIDEO:
                    final String videoPath = data.getStringExtra("VIDEO_PATH");
                    String videoFramPath = data.getStringExtra("VIDEO_FRAM");
                    // Sends the recorded video file together with its preview frame path from the
                    // recorder screen.
                    imConversationHelper.sendVideo(videoPath, videoFramPath, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                            intent.putExtra("CHAT_TYPE", type);
                            intent.putExtra("MEMBER", member);
                            intent.putExtra("IMGROUP", imGroup);
                            startActivity(intent);
                            p2PChatBoardView.clearEdit();
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            adapter.getList().add(timMessage);
                            adapter.notifyDataSetChanged();
                            try {
                                recyclerView.scrollToPosition(adapter.getList().size() - 1);
                                p2PChatBoardView.clearEdit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                // Recording starts only after the permission screen grants microphone and storage
                // access; onSendRecord or onCancelRecord stops it.
                case PERMISSIONS_RECORD:
                    layout_record.setVisibility(View.VISIBLE);
                    frameAnimation.start();
                    recorderUtil.startRecording();
                    break;
                case PERMISSIONS_LOCATION:
                    // Every location the listener receives is sent as a location message;
                    // registerLocation starts the updates after the listener is set.
                    LocManager locManager = new LocManager(this);
                    locManager.setOnReceiveLocationListener(new LocManager.OnReceiveLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            imConversationHelper.sendLocation(location, new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int i, String s) {
                                    Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                                    intent.putExtra("CHAT_TYPE", type);
                                    intent.putExtra("MEMBER", member);
                                    intent.putExtra("IMGROUP", imGroup);
                                    startActivity(intent);
                                    p2PChatBoardView.clearEdit();
                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    adapter.getList().add(timMessage);
                                    adapter.notifyDataSetChanged();
                                    try {
                                        recyclerView.scrollToPosition(adapter.getList().size() - 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    p2PChatBoardView.clearEdit();
                                }
                            });
                        }
                    });
                    locManager.registerLocation();
                    break;
                case SELECTOR_FRIEND:
                    Member cardMember = (Member) data.getSerializableExtra("MEMBER");
                    imConversationHelper.sendCard(cardMember, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                            intent.putExtra("CHAT_TYPE", type);
                            intent.putExtra("MEMBER", member);
                            intent.putExtra("IMGROUP", imGroup);
                            startActivity(intent);
                            p2PChatBoardView.clearEdit();
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            adapter.getList().add(timMessage);
                            adapter.notifyDataSetChanged();
                            try {
                                recyclerView.scrollToPosition(adapter.getList().size() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            p2PChatBoardView.clearEdit();
                        }
                    });
                    break;
                case PERMISSIONS_WRITE:
                    // Opens a file browser at the external storage root, sized to the screen minus
                    // the status bar, and sends the picked file.
                    final FilePicker picker = new FilePicker(this, FilePicker.FILE);
                    picker.setRootPath(StorageUtils.getExternalRootPath());
                    picker.setSize(CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this));
                    picker.setTopLineColor(ContextCompat.getColor(this, R.color.mainColor));
                    picker.setTopHeight(0);
                    picker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
                        @Override
                        public void onFilePicked(final String currentPath) {
                            LogUtils.e(currentPath);
                            ToastUtil.showShort(ChatActivity.this, "正在发送...");
                            imConversationHelper.sendFile(currentPath, new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int i, String s) {
                                    Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                                    intent.putExtra("CHAT_TYPE", type);
                                    intent.putExtra("MEMBER", member);
                                    intent.putExtra("IMGROUP", imGroup);
                                    startActivity(intent);
                                    p2PChatBoardView.clearEdit();
                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    adapter.getList().add(timMessage);
                                    adapter.notifyDataSetChanged();
                                    try {
                                        recyclerView.scrollToPosition(adapter.getList().size() - 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    p2PChatBoardView.clearEdit();
                                }
                            });
                        }
                    });
                    picker.show();
                    break;
            }
        } else if (resultCode == 10) {
            // The group member picker's string goes straight into the input box, replacing what
            // the board holds.
            if (requestCode == 100) {
                if (data.hasExtra("Members")) {
                    String content = data.getStringExtra("Members");
                    p2PChatBoardView.setContent(content);
                }

            }
        }

    }

    @Override
    public void onShowInputKeyborad() {
        // Waits 400 ms so the keyboard has resized the list before it jumps to the last message.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    recyclerView.scrollToPosition(adapter.getList().size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 400);

    }

    @Override
    public void onSendReplly(final String msg) {
        // Blocks the send when the server's sensitive data contains the whole message text, and
        // shows the server-supplied notice instead.
        if (sensitiveBean != null && sensitiveBean.getSensitive().contains(msg)) {
            ToastUtil.showShort(this, sensitiveBean.getMsg());
            return;
        }
        imConversationHelper.sendTextMsg(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String s) {
                // For error code 80001 the local sensitive-word notice is shown again when the
                // text matches; the relaunch below happens for every error code.
                if (code == 80001) {
                    if (sensitiveBean != null && sensitiveBean.getSensitive().contains(msg)) {
                        ToastUtil.showShort(ChatActivity.this, sensitiveBean.getMsg());
                    }
                }
                Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                intent.putExtra("CHAT_TYPE", type);
                intent.putExtra("MEMBER", member);
                intent.putExtra("IMGROUP", imGroup);
                startActivity(intent);
                p2PChatBoardView.clearEdit();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The sent message is appended locally, because only the helper's observer events
                // reach onNewMsg and this code does not rely on them for its own sends.
                adapter.getList().add(timMessage);
                adapter.notifyDataSetChanged();
                try {
                    recyclerView.scrollToPosition(adapter.getList().size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                p2PChatBoardView.clearEdit();
            }
        });

    }

    @Override
    public void onOpenImg() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, UpLoadMorePicsActivity.class);
        // UpLoadMorePicsActivity returns ORIGINAL_PATHS, which SELECTOR_IMG handles.
        startActivityForResult(intent, SELECTOR_IMG);
    }

    @Override
    public void onOpenCamero() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, UpLoadPicActivity.class);
        // DIRECTPHOTO asks the picture screen to go straight to the camera; the result arrives
        // under SELECTOR_CAMERO.
        intent.putExtra("DIRECTPHOTO", true);
        startActivityForResult(intent, SELECTOR_CAMERO);
    }

    @Override
    public void onOpenVideo() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        // Only hides the panel and shows a toast view; video recording does not start from this
        // callback.
        ToastUtil.showView(this);
    }

    @Override
    public void onOpenDir() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, PermissionActivity.class);
        // Storage permissions come first; PERMISSIONS_WRITE then opens the file picker.
        intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        startActivityForResult(intent, PERMISSIONS_WRITE);
    }

    @Override
    public void onRecord() {
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
        startActivityForResult(intent, PERMISSIONS_RECORD);
    }

    @Override
    public void onSendRecord() {
        // The indicator is hidden before the recorder stops, so the user sees the end at once.
        frameAnimation.stop();
        layout_record.setVisibility(View.GONE);
        recorderUtil.stopRecording();
        // getTimeInterval is compared with 1 and 60; for example, 0 is rejected as too short, 61
        // as too long, and any value from 1 to 60 is sent with the recorded file.
        if (recorderUtil.getTimeInterval() < 1) {
            ToastUtil.showShort(ChatActivity.this, "录音时间过短");
        } else if (recorderUtil.getTimeInterval() > 60) {
            ToastUtil.showShort(ChatActivity.this, "录音时间过长");
        } else {
            imConversationHelper.sendVoice(recorderUtil.getTimeInterval(), recorderUtil.getFilePath(), new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                    intent.putExtra("CHAT_TYPE", type);
                    intent.putExtra("MEMBER", member);
                    intent.putExtra("IMGROUP", imGroup);
                    startActivity(intent);
                    p2PChatBoardView.clearEdit();
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    adapter.getList().add(timMessage);
                    adapter.notifyDataSetChanged();
                    try {
                        recyclerView.scrollToPosition(adapter.getList().size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    p2PChatBoardView.clearEdit();
                }
            });
        }
    }

    @Override
    public void onCancelRecord() {
        // The recorder stops at once, but the indicator stays up 200 ms longer before it is
        // hidden.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                frameAnimation.stop();
                layout_record.setVisibility(View.GONE);
            }
        }, 200);
        recorderUtil.stopRecording();
    }

    @Override
    public void onLocation() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("PERMISSIONS", new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        startActivityForResult(intent, PERMISSIONS_LOCATION);
    }

    @Override
    public void onSelectorCard() {
        p2PChatBoardView.hideEmotionAndMediaLayout();
        Intent intent = new Intent(this, SelectFriendToCardActivity.class);
        // In a one-to-one chat the current peer is passed to the friend picker; group chats pass
        // nothing.
        if (member != null) {
            intent.putExtra("MEMBER", member);
        }
        startActivityForResult(intent, SELECTOR_FRIEND);
    }

    @Override
    protected void onDestroy() {
        // Removes the helper from MessageEvent's observers and stops any voice playback, so
        // neither outlives the screen.
        MessageEvent.getInstance().deleteObserver(imConversationHelper);
        MediaUtil.getInstance().stop(null);
        super.onDestroy();
    }

    @Override
    public void onNewMsg(TIMMessage timMessage) {
        // A null message means only a refresh, such as a status change; a non-null message is
        // appended.
        if (timMessage == null) {
            adapter.notifyDataSetChanged();
        } else {
            if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                // Each GroupTips element triggers one getSysMsg call with the whole message, so a
                // message with two tips elements is handled twice; the message is then appended
                // like any other.
                for (int i = 0; i < timMessage.getElementCount(); i++) {
                    TIMElem element = timMessage.getElement(i);
                    if (element.getType() == TIMElemType.GroupTips) {
                        imConversationHelper.getSysMsg(timMessage);
                    }
                }
            }
            adapter.getList().add(timMessage);
            adapter.notifyDataSetChanged();
            try {
                recyclerView.scrollToPosition(adapter.getList().size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Error callback for revokeMessage; only code 6223 gets a toast, which says the message is
     * more than two minutes old and can't be revoked, and other failures are silent.
     */
    @Override
    public void onError(int code, String desc) {
        if (code == 6223) {
            ToastUtil.showShort(ChatActivity.this, "该消息已超过2分钟不可撤回");
        }
    }

    @Override
    public void onSuccess() {
        // The revoke has already changed the message in place, so a redraw is enough and the list
        // is not edited.
        adapter.notifyDataSetChanged();
        try {
            recyclerView.scrollToPosition(adapter.getList().size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator timMessageLocator) {
        // Called for revokes by anyone, including in other conversations, because of the global
        // listener set in onBaseCreate; it only redraws.
        adapter.notifyDataSetChanged();
        try {
            recyclerView.scrollToPosition(adapter.getList().size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestSensitive() {
        // Failures are not handled here, so sensitiveBean stays null and text is only checked by
        // the server.
        api.sensitive(new IBaseRequestImp<SensitiveBean>() {
            @Override
            public void onRequestSuccess(SensitiveBean data) {
                sensitiveBean = data;
            }
        });
    }

    /**
     * 滚动
     */
    private void initScroll() {
        // init can run more than once on the same RecyclerView, so earlier listeners are removed
        // before one is added.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //没有滚动
                    if (CommonUtils.isReachTop(recyclerView)) {
                        // At the top, the oldest loaded message is the anchor for the next older
                        // page; with an empty list the anchor is null, and the newest page is
                        // fetched again.
                        requestMsg(adapter.getList().size() > 0 ? adapter.getList().get(0) : null);
                    }
                }
            }
        });
    }

    private void requestMsg(TIMMessage timMessage) {
        imConversationHelper.getMessages(timMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(final List<TIMMessage> timMessages) {
                // An empty list means a first load: the page replaces the list and the view jumps
                // to the bottom after 300 ms, once layout has finished.
                if (adapter.getList().size() == 0) {
                    adapter.setList(timMessages);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                recyclerView.scrollToPosition(adapter.getList().size() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);

                } else {
                    // Older pages are put in front, and the view scrolls to the old first
                    // message's new index; for example, after 20 older messages are prepended,
                    // that message moves from index 0 to 20, so the view stays where the user was.
                    adapter.getList().addAll(0, timMessages);
                    adapter.notifyDataSetChanged();
                    try {
                        recyclerView.scrollToPosition(timMessages.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

}
