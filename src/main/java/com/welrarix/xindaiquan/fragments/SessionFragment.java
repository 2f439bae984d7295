/*
 * Shows the chat conversation list and keeps a separate header row (tv_content, tv_time, tv_count)
 * for the account used by the ll_kefu click. loadDatas fetches pinned group ids, then friends,
 * through the Api and hands both to IMSessionHelper. The fragment registers itself as that
 * helper's listener, so the helper's results come back through onSessionList and updataMsg. In
 * onSessionList, intkefu takes the fixed-account session out of the list and stores its peer in
 * KefuPeer. After that, messages for that peer go to chatContent and update the header row instead
 * of the list. Incoming messages arrive both through updataMsg and through the MessageEvent
 * observer (update). Revokes, pin changes and returning from a chat clear memberList and run
 * loadDatas again.
 */
package com.welrarix.xindaiquan.fragments;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.AddFriendActivity;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.activitys.ChatActivity;
import com.welrarix.xindaiquan.activitys.ComplainActivity;
import com.welrarix.xindaiquan.activitys.CreateGroupActivity;
import com.welrarix.xindaiquan.adapters.SessionAdapter;
import com.welrarix.xindaiquan.beans.IAdapterEntity;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.chatkeyboard.utils.SpanStringUtils;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.im.IMSessionHelper;
import com.welrarix.xindaiquan.im.beans.ImSession;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.DateUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.PopWindowTop;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMMessageRevokedListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SessionFragment extends BaseFragment implements IMSessionHelper.ISessionListener, Observer, TIMMessageRevokedListener  {

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.iv_nav_back)
    ImageView iv_nav_back;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.ll_kefu)
    LinearLayout ll_kefu;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.layout_frame)
    FrameLayout layout_frame;


    /**
     * Builds the session list from the members and pinned group ids set in loadDatas; this
     * fragment is registered as its listener in created.
     */
    private IMSessionHelper imSessionHelper;
    /**
     * Friends from the last successful myFriends call. Null means a full reload is needed:
     * update() then calls loadDatas instead of only getConversation, and every pin or revoke path
     * sets it to null before reloading.
     */
    private List<Member> memberList;
    private SessionAdapter adapter;
    /**
     * Set at the end of created, so updataMsg ignores helper callbacks that arrive before the
     * adapter and views exist.
     */
    private boolean isViewCreated = false;
    /**
     * Set when a chat (list row or ll_kefu) is opened; onResume consumes it once and reloads the
     * list.
     */
    private boolean isResumeRefresh = false;//是否在聊天页面返回时需要刷新
    /**
     * Tracks whether the plus icon is rotated open, so repeated taps do not start the 45°
     * animation again.
     */
    private boolean isOpened = false;
    private static final int NEW_MESSAGE = 203;
    /**
     * Empty until intkefu finds the fixed account in a session list; updataMsg and update compare
     * each incoming peer against it.
     */
    private String KefuPeer="";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_session;
    }

    @Override
    public void created(View view) {
        // The helper and its listener are set before loadDatas at the end of this method, so the
        // first results have somewhere to go.
        imSessionHelper = new IMSessionHelper();
        imSessionHelper.setiSessionListener(this);
        // Registers with the MessageEvent singleton; onDestroy removes it so update() is not
        // called on a destroyed fragment.
        MessageEvent.getInstance().addObserver(this);
        TIMManager.getInstance().setMessageRevokedListener(this);
        adapter = new SessionAdapter(context);
        refreshLayout.setLoadMoreAble(false);
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh only starts the asynchronous reload and hides the spinner right away; it
        // does not wait for the data to arrive.
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                loadDatas();
                refreshLayout.dismissSwipeRefresh();
            }
        });
        refreshLayout.setAdapter(adapter);
        // One listener handles every row action; entity.getAction() holds the id of the view that
        // was tapped.
        adapter.setiClickListener(new IClickListener<IAdapterEntity<ImSession>>() {
            @Override
            public void onClick(final IAdapterEntity<ImSession> entity, int position) {
                final ImSession session = entity.getT();
                switch (entity.getAction()) {
                    case R.id.layout_root://进入聊天
                        // The flag is set before the null check, so a row without a last message
                        // still triggers a reload on the next resume.
                        isResumeRefresh = true;
                        TIMMessage timMessage = session.getTimMessage();
                        if (timMessage == null) {
                            return;
                        }
                        Intent intent = new Intent(context, ChatActivity.class);
                        // One-to-one chats pass the Member; any other conversation type is treated
                        // as a group and passes the ImGroup.
                        if (timMessage.getConversation().getType() == TIMConversationType.C2C) {
                            intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2P");
                            intent.putExtra("MEMBER", session.getMember());
                        } else {
                            intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2G");
                            intent.putExtra("IMGROUP", session.getImGroup());
                        }
                        startActivity(intent);
                        break;
                    case R.id.tv_delete://删除会话
                        boolean result = false;
                        // Uses the conversation's own type to choose the key: the member account
                        // for C2C, the group id for Group. Any other type leaves result false and
                        // shows the failure toast.
                        TIMConversationType type = session.getTimConversation().getType();
                        if (type == TIMConversationType.C2C) {
                            result = TIMManager.getInstance().deleteConversationAndLocalMsgs(type, session.getMember().getAccount());
                        } else if (type == TIMConversationType.Group) {
                            result = TIMManager.getInstance().deleteConversationAndLocalMsgs(type, session.getImGroup().getGroupId());
                        }
                        if (result) {
                            // The row is removed from the adapter only after the SDK reports that
                            // the delete succeeded.
                            adapter.remove(session);
                        } else {
                            ToastUtil.showShort(context, "删除失败，请重试");
                        }
                        break;
                    case R.id.tv_top://置顶点击
                        timMessage = session.getTimMessage();
                        if (timMessage == null) {
                            return;
                        }

                        if (timMessage.getConversation().getType() == TIMConversationType.C2C) {//普通会话置顶
                            // Only "0" counts as not pinned and sends "1". Any other istop value,
                            // including null, takes the unpin branch and sends "0".
                            if ("0".equals(session.getMember().getIstop())) {//未置顶
                                api.toTop(session.getMember().getId(), "1", new IBaseRequestImp<String>() {
                                    @Override
                                    public void onRequestSuccess(String s) {
                                        ToastUtil.showShort(context, s);
                                        // The list is not changed locally; the new pin order comes
                                        // from a full reload.
                                        memberList = null;
                                        loadDatas();
                                    }
                                });
                            } else {//取消置顶
                                api.toTop(session.getMember().getId(), "0", new IBaseRequestImp<String>() {
                                    @Override
                                    public void onRequestSuccess(String s) {
                                        ToastUtil.showShort(context, s);
                                        memberList = null;
                                        loadDatas();
                                    }
                                });
                            }
                        } else {//群
                            // Group pin state comes from the pinned group ids passed to the helper
                            // in loadDatas, not from the Member.
                            if (session.isGroupTop()) {//已经置顶
                                api.cancelGroupToTop(session.getImGroup().getGroupId(), new IBaseRequestImp<List<String>>() {
                                    @Override
                                    public void onRequestSuccess(List<String> strings) {
                                        memberList = null;
                                        loadDatas();
                                    }
                                });
                            } else {
                                api.groupToTop(session.getImGroup().getGroupId(), new IBaseRequestImp<List<String>>() {
                                    @Override
                                    public void onRequestSuccess(List<String> strings) {
                                        memberList = null;
                                        loadDatas();
                                    }
                                });
                            }
                        }
                        break;
                    case R.id.tv_tousu://投诉点击
                        timMessage = session.getTimMessage();
                        if (timMessage == null) {
                            return;
                        }
                        // Both branches use the same MEMBER_ID extra: the member id for C2C, the
                        // group id otherwise. COMPLAIN_TYPE "1" or "2" tells the two apart.
                        intent= new Intent(context, ComplainActivity.class);
                        if (timMessage.getConversation().getType() == TIMConversationType.C2C) {
                            intent.putExtra("MEMBER_ID",session.getMember().getId());
                            intent.putExtra("COMPLAIN_TYPE","1");
                        } else {
                            intent.putExtra("MEMBER_ID",session.getImGroup().getGroupId());
                            intent.putExtra("COMPLAIN_TYPE","2");
                        }
                        startActivity(intent);
                        break;
                }
            }
        });
        isViewCreated = true;
        loadDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        //建群之后不刷新列表
        if (!"ACTION_IM_CREATE_GROUP".equals(action)) {
            // Only pin changes and friend deletion reload the list; every other action is ignored.
            if ("ACTION_IM_TOTOP".equals(action)) {
                loadDatas();
            } else if ("ACTION_IM_DEL_FRIEND".equals(action)) {
                loadDatas();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Both registrations made in created are undone before super.onDestroy.
        MessageEvent.getInstance().deleteObserver(this);
        TIMManager.getInstance().setMessageRevokedListener(null);
        super.onDestroy();
    }

    @Override
    public Api onApiCreate() {
        return new Api(getActivity());
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitleLayout() {
        super.initTitleLayout();
        tvNavTitle.setText("会话");
        ivNavRight.setImageResource(R.drawable.add_b);
        ivNavRight.setVisibility(View.VISIBLE);
        iv_nav_back.setVisibility(View.GONE);
    }

    /**
     * Two chained requests: friends are loaded after the pinned-group request either succeeds or
     * fails. A failure there still produces a list; only the setTopGroups step is skipped.
     */
    @Override
    public void loadDatas() {
        //先获取置顶群id列表
        api.topGroupList(new IBaseRequestImp<List<String>>() {
            @Override
            public void onRequestSuccess(List<String> strings) {
                //存储置顶群id数据
                imSessionHelper.setTopGroups(strings);
                //加载我的好友，异步
                api.myFriends(new IBaseRequestImp<List<Member>>() {
                    @Override
                    public void onRequestSuccess(List<Member> members) {
                        // The member list and the pinned ids must both be in the helper before
                        // getConversation, because the helper builds sessions from them.
                        memberList = members;
                        imSessionHelper.setMembers(members);
                        imSessionHelper.getConversation();
                    }
                });
            }

            @Override
            public void onRequestError(int errorCode, String requestMsg) {
                super.onRequestError(errorCode, requestMsg);
                //加载我的好友，异步
                api.myFriends(new IBaseRequestImp<List<Member>>() {
                    @Override
                    public void onRequestSuccess(List<Member> members) {
                        memberList = members;
                        imSessionHelper.setMembers(members);
                        imSessionHelper.getConversation();
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_nav_right,R.id.ll_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Builds a Member on the spot with a fixed nickname and account and opens a one-to-one
            // chat. isResumeRefresh makes the list reload when the user comes back.
            case R.id.ll_kefu:
                if ("13000000000".equals("")){
                    return;
                }
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2P");
                Member member = new Member();
                member.setNickname("客服-圈哥");
                member.setAccount("13000000000");
                intent.putExtra("MEMBER", member);
                startActivity(intent);
                isResumeRefresh = true;
                break;
            case R.id.iv_nav_right:
                // Rotates the icon from 0° to 45° only if it is not already open. The popup
                // reports position -1 to rotate it back.
                if (!isOpened) {
                    isOpened = true;
                    ObjectAnimator.ofFloat(ivNavRight, "rotation", 0f, 45.0f).start();
                }
                // A new popup is created on each tap and anchored to the title layout.
                PopWindowTop pop = new PopWindowTop((BaseActivity) context, layoutTitle);

                pop.setiClickListener(new IClickListener<Integer>() {
                    @Override
                    public void onClick(Integer s, int position) {
                        switch (position) {
                            case -1:
                                isOpened = false;
                                // Animating from 0 to 0 sets the rotation straight back to 0 with
                                // no visible turn.
                                ObjectAnimator.ofFloat(ivNavRight, "rotation", 0f, 0f).start();
                                break;
                            case 0://创建群聊
                                Intent intent = new Intent(context, CreateGroupActivity.class);
                                startActivity(intent);
                                break;
                            case 1://添加朋友
                                intent = new Intent(context, AddFriendActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                pop.show();
                break;
        }
    }

    @Override
    public void onSessionList(List<ImSession> session) {
        // Replaces the whole adapter content with the filtered list. intkefu changes the passed
        // list itself.
        adapter.clear();
        List<ImSession> sessionNew=intkefu(session);
        adapter.addAll(sessionNew);
        try {
            // Jumps to the top after each rebuild; any exception from the recycler view is only
            // logged.
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updataMsg(TIMMessage timMessage) {
        // Three cases. A null message only redraws the list. A message from KefuPeer updates the
        // header row and leaves the list unchanged. Any other message becomes the last message of
        // each session with the same peer. Messages from peers without a session add no row here.
        if (!isViewCreated) {
            return;
        }
        if (timMessage==null)
            adapter.notifyDataSetChanged();
        else if (timMessage.getConversation().getPeer().equals(KefuPeer)){
            chatContent(timMessage);
            return;
        }else{
            for (ImSession session : adapter.getData()) {
                if (timMessage.getConversation().getPeer().equals(session.getTimConversation().getPeer())) {
                    session.setTimMessage(timMessage);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Handles the same message shapes as updataMsg, but for list peers it rebuilds all
        // sessions: with getConversation when friends are loaded, or with a full loadDatas when
        // memberList is null. Arguments that are neither null nor a TIMMessage are ignored.
        if (o instanceof MessageEvent){
            if (arg instanceof TIMMessage||arg==null){
                TIMMessage message= (TIMMessage) arg;
                if (message == null) {
                    adapter.notifyDataSetChanged();
                } else if (message.getConversation().getPeer().equals(KefuPeer)){//客服消息
                    chatContent(message);
                    return;
                } else if (memberList == null) {
                    loadDatas();
                } else {
                    imSessionHelper.getConversation();
                }
            }
        }
    }
    /**
     * Walks the list backwards so remove(j) does not shift entries that are still to be checked.
     * Example: size 3 with the match at index 1 checks j=2, then removes j=1, then checks the
     * untouched j=0. If several sessions match, KefuPeer keeps the peer of the lowest index, and
     * all of them are removed.
     */
    private List<ImSession> intkefu(List<ImSession> mList){
        for (int j=mList.size()-1;j>=0;j--){
            if (mList.get(j).getMember()!=null&&mList.get(j).getMember().getAccount()!=null){
                if (mList.get(j).getMember().getAccount().equals("13000000000")){
                    KefuPeer=mList.get(j).getTimConversation().getPeer();
                    mList.remove(j);
                }
            }
        }
        return mList;
    }
    /**
     * Fills the header row from one message: a preview built from all its elements, a time label
     * and an unread badge.
     */
    private void chatContent(TIMMessage tTimMessage){
        StringBuilder messageContent=new StringBuilder();
        for (int i=0;i<tTimMessage.getElementCount();i++){
            if (tTimMessage.getElement(i).getType() == TIMElemType.Text) {
                // Text elements are appended as they are; the other known types add a bracketed
                // placeholder, and unknown types add nothing.
                messageContent.append(((TIMTextElem) tTimMessage.getElement(i)).getText());

            } else if (tTimMessage.getElement(i).getType() == TIMElemType.Image) {
               messageContent.append("[图片]");
            } else if (tTimMessage.getElement(i).getType() == TIMElemType.Sound) {
               messageContent.append("[语音]");
            } else if (tTimMessage.getElement(i).getType() == TIMElemType.Custom) {
                TIMCustomElem elem = (TIMCustomElem) tTimMessage.getElement(i);
                try {
                    // Custom elements are read as UTF-8 JSON into a Room. Status "20" adds the
                    // card label and "1" or "2" adds the video-call label; other statuses add
                    // nothing. A parse failure is logged and the element is skipped.
                    String strElem = new String(elem.getData(), "UTF-8");
                    Gson gson = new Gson();
                    Room room = gson.fromJson(strElem, Room.class);
                    if (room == null) {
                        continue;
                    }
                    if ("20".equals(room.getStatus())) {
                        messageContent.append("[名片消息]");
                    } else if ("1".equals(room.getStatus()) || "2".equals(room.getStatus())) {
                        messageContent.append("[视频通话]");

                    }
                } catch (UnsupportedEncodingException | JsonParseException e) {
                    e.printStackTrace();
                }
            } else if (tTimMessage.getElement(i).getType() == TIMElemType.Location) {

                messageContent.append("[位置]");

            } else if (tTimMessage.getElement(i).getType() == TIMElemType.File) {

                messageContent.append("[文件]");

            }
        }
        // Status is checked before content: a failed send or a revoke replaces the built preview
        // text.
        if (tTimMessage.status() == TIMMessageStatus.SendFail) {
            tv_content.setText("消息已发送对方拒绝接收");
        }
        else if (tTimMessage.status() == TIMMessageStatus.HasRevoked) {//消息撤回
            if (tTimMessage.isSelf()) {
                tv_content.setText("您撤回一条消息");
            } else {
                if (tTimMessage.getConversation().getType() == TIMConversationType.Group) {
                    // In groups the sender's name card is used first, with the profile nickname as
                    // fallback. The sender id "credit" is shown as a system revoke whatever the
                    // name is.
                    String name = tTimMessage.getSenderGroupMemberProfile().getNameCard();
                    if (TextUtils.isEmpty(name)) {
                        name = tTimMessage.getSenderProfile().getNickName();
                    }
                    if ("credit".equals(tTimMessage.getSender())) {
                        tv_content.setText("系统撤回一条消息");
                    } else {
                        tv_content.setText(name + "撤回一条消息");
                    }
                } else {
                    String name = tTimMessage.getSenderProfile().getNickName();
                    tv_content.setText(name + "撤回一条消息");
                }
            }
        }
        else tv_content.setText(SpanStringUtils.getEmotionContent(1, context, tv_content, messageContent.toString()));
        //消息时间
        long todayStartTime = DateUtils.getTodayStartTime();
        long todayEndTime = DateUtils.getTodayEndTime();
        // Message timestamps are in seconds (multiplied by 1000 only for formatting) and are
        // compared with the DateUtils day bounds in the same unit. Example: start+50000 is past
        // start+43200 (12 h), so it gets the afternoon prefix. Anything within the 86400 s before
        // today's start shows yesterday. Exact boundary values and older times fall through to the
        // weekday format.
        if (tTimMessage.timestamp() > todayStartTime && tTimMessage.timestamp() < todayEndTime) {
            if (tTimMessage.timestamp() > (todayStartTime + 43200L)) {
                tv_time.setText("下午" + CommonUtils.parseTimeinSecToString(tTimMessage.timestamp() * 1000, 4));
            } else {
                tv_time.setText("上午" + CommonUtils.parseTimeinSecToString(tTimMessage.timestamp() * 1000, 4));
            }
        } else if ((tTimMessage.timestamp() < todayStartTime && tTimMessage.timestamp() > (todayStartTime - 86400L))) {
            tv_time.setText("昨天");
        } else {
            tv_time.setText(DateUtils.getWeekData(tTimMessage.timestamp() * 1000));
        }
        // Zero or negative hides the badge; 5 shows "5"; 150 shows "99+".
        long unreadNum = tTimMessage.getConversation().getUnreadMessageNum();
        if (unreadNum <= 0) {
            tv_count.setVisibility(View.GONE);
        } else if (unreadNum > 99) {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText("99+");
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(unreadNum + "");
        }
    }
    /**
     * Any revoke reloads everything, so the affected preview is rebuilt from fresh data.
     */
    @Override
    public void onMessageRevoked(TIMMessageLocator timMessageLocator) {//消息撤回
        memberList = null;
        loadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume so this fragment receives revokes again after another
        // screen has set its own listener.
        TIMManager.getInstance().setMessageRevokedListener(this);
        if (isResumeRefresh) {
            memberList = null;
            isResumeRefresh = false;
            loadDatas();
        }
    }
}
