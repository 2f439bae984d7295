/*
 * Wraps one Tencent IM conversation, chosen by peer id and type at construction, for loading
 * history, sending messages and receiving new ones. Loaded pages are reversed before delivery.
 * Group-tip messages in a server page get a readable custom string built by getSysMsg, sometimes
 * after asynchronous profile lookups through IMUserHelper. Most send methods build a TIMMessage
 * with one element and return without sending if adding that element fails. Incoming messages
 * arrive through the Observer hook once setImMessageLisetenr has registered this helper with
 * MessageEvent, and they are filtered to this conversation before reaching the single
 * IMMessageLisetenr.
 */
package com.welrarix.xindaiquan.im;

import android.support.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class IMConversationHelper implements Observer {
    /**
     * Obtained once in the constructor; every load, send, revoke and mark-read call goes through
     * this object.
     */
    private TIMConversation conversation;
    /**
     * Single listener. It receives matching new messages from update, and onNewMsg(null) refresh
     * calls after tip text changes. It may be null, and every use checks for that.
     */
    private IMMessageLisetenr imMessageLisetenr;

    /**
     * The SDK's getConversation takes the type first and then the identifier, the reverse of this
     * constructor's parameter order.
     */
    public IMConversationHelper(String identify, TIMConversationType type) {
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /**
     * Fetches up to 20 server messages, passing timMessage to the SDK as the paging anchor. The
     * caller's callback runs before any group tips are processed, so tip text filled in afterwards
     * only reaches the UI through onNewMsg(null). timValueCallBack must be non-null.
     */
    public void getMessages(TIMMessage timMessage, TIMValueCallBack<List<TIMMessage>> timValueCallBack) {
        conversation.getMessage(20, timMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                timValueCallBack.onError(i, s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // The list is reversed in place, so the list the caller receives and the list
                // scanned below are the same object.
                Collections.reverse(timMessages);
                timValueCallBack.onSuccess(timMessages);
                if (timMessages.size() > 0) {
                    for (int i = 0; i < timMessages.size(); i++) {
                        TIMMessage message = timMessages.get(i);
                        // getSysMsg is called once for each GroupTips element found, so a message
                        // with two such elements is processed twice.
                        for (int j = 0; j < message.getElementCount(); j++) {
                            if (message.getElement(j).getType() == TIMElemType.GroupTips) {
                                getSysMsg(message);
                            }
                        }
                    }
                }
            }

        });
    }

    public void revokeMessage(TIMMessage msg, @NonNull TIMCallBack callBack) {
        conversation.revokeMessage(msg, callBack);
    }

    /**
     * Sets msg's custom string to a fixed label or to a member-name description of the group
     * event. Fixed labels are set at once, while member names may be filled in later by genName or
     * genNameSignal after a profile lookup. Precondition: element 0 must be a TIMGroupTipsElem, or
     * the cast throws ClassCastException.
     */
    public void getSysMsg(final TIMMessage msg) {
        TIMGroupTipsElem elem = (TIMGroupTipsElem) msg.getElement(0);
        // The raw iterator over changed-member entries is consumed only by the ModifyMemberInfo
        // and Join branches, and each entry is cast as it is read.
        Iterator iterator = elem.getChangedGroupMemberInfo().entrySet().iterator();
        switch (elem.getTipsType()) {
            case ModifyGroupInfo:
                msg.setCustomStr("群资料变更");
                break;
            case ModifyMemberInfo:
                // This list and builder are shared by every genName call for this message. The
                // list counts finished members, and the builder collects their names into one
                // string.
                ArrayList<String> modifyList = new ArrayList<>();
                StringBuilder modifResult = new StringBuilder();
                while (iterator.hasNext()) {
                    genName(modifyList, msg, elem, modifResult, ((Map.Entry<String, TIMGroupMemberInfo>) iterator.next()).getValue(), "资料变更");
                }
                break;
            case Kick:
                // Kick uses only the first user in the tip's user list, so that list must be
                // non-empty.
                genNameSignal(msg, elem.getUserList().get(0), "被踢出群");
                break;
            case SetAdmin:
            case CancelAdmin:
                msg.setCustomStr("管理员变更");
                break;
            case Join:
                ArrayList<String> joinList = new ArrayList<>();
                StringBuilder joinResult = new StringBuilder();
                while (iterator.hasNext()) {
                    genName(joinList, msg, elem, joinResult, ((Map.Entry<String, TIMGroupMemberInfo>) iterator.next()).getValue(), "加入群");
                }
                break;
            case Quit:
                // Quit names the tip's operator account instead of reading the changed-member
                // entries.
                genNameSignal(msg, elem.getOpUser(), "退出群");
                break;
            // Any other tip type leaves the custom string unchanged.
            default:

                break;
        }
        // Fires even while profile lookups are pending, so the listener may render before names
        // arrive and is called again when they do.
        if (imMessageLisetenr != null) {
            imMessageLisetenr.onNewMsg(null);
        }
    }

    /**
     * Looks up one account's profile and sets msg's custom string to the nickname followed by
     * info, or to the raw account followed by info if the lookup fails. In both cases the listener
     * then gets onNewMsg(null). Example: account u1 with nickname Ann and info X gives AnnX.
     */
    private void genNameSignal(final TIMMessage msg, final String account, final String info) {
        IMUserHelper imUserHelper = new IMUserHelper();
        final List<String> ids = new ArrayList<>();
        ids.add(account);
        imUserHelper.getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            TIMUserProfile profile;

            @Override
            public void onError(int i, String s) {
                msg.setCustomStr(account + info);

                if (imMessageLisetenr != null) {
                    imMessageLisetenr.onNewMsg(null);
                }
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Assumes the lookup returns at least one profile; an empty list throws
                // IndexOutOfBoundsException.
                profile = timUserProfiles.get(0);
                msg.setCustomStr(profile.getNickName() + info);

                if (imMessageLisetenr != null) {
                    imMessageLisetenr.onNewMsg(null);
                }
            }
        });
    }

    /**
     * Appends one member's display name and a space to the shared builder and records it in
     * accountList. When the list size reaches the number of changed members, the suffix info is
     * appended. Example with cards A and B: after the first call the builder holds "A ", and after
     * the second it holds "A B " followed by info.
     */
    private void genName(final List<String> accountList, final TIMMessage msg, final TIMGroupTipsElem elem, final StringBuilder sb, final TIMGroupMemberInfo memberInfo, final String info) {
        // getNameCard must be non-null. An empty card sends this member down the asynchronous
        // nickname lookup, which falls back to the account id on error.
        if (memberInfo.getNameCard().equals("")) {
            IMUserHelper imUserHelper = new IMUserHelper();
            List<String> ids = new ArrayList<>();
            ids.add(memberInfo.getUser());
            imUserHelper.getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
                TIMUserProfile profile;

                @Override
                public void onError(int i, String s) {
                    sb.append(memberInfo.getUser());
                    sb.append(" ");

                    accountList.add(memberInfo.getUser());
                    // Completion is judged by comparing the list size with the size of the
                    // changed-member map, so the suffix is added once, by whichever member
                    // finishes last, whether synchronously or asynchronously.
                    if (accountList.size() == elem.getChangedGroupMemberInfo().size()) {
                        sb.append(info);

                    }
                    // On the error path the custom string is set and the listener notified after
                    // every member, not only after the last one.
                    msg.setCustomStr(sb.toString());

                    if (imMessageLisetenr != null) {
                        imMessageLisetenr.onNewMsg(null);
                    }
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                    profile = timUserProfiles.get(0);
                    sb.append(profile.getNickName());
                    sb.append(" ");

                    accountList.add(profile.getNickName());
                    // On the success path the string is published and the listener notified only
                    // when the last member completes.
                    if (accountList.size() == elem.getChangedGroupMemberInfo().size()) {
                        sb.append(info);

                        msg.setCustomStr(sb.toString());
                        if (imMessageLisetenr != null) {
                            imMessageLisetenr.onNewMsg(null);
                        }
                    }
                }
            });
        } else {
            // Synchronous path: the name card is appended and the string set without notifying
            // anyone, because getSysMsg's own final onNewMsg(null) covers this case.
            sb.append(memberInfo.getNameCard() + " ");
            accountList.add(memberInfo.getNameCard());
            if (accountList.size() == elem.getChangedGroupMemberInfo().size()) {
                sb.append(info);
            }
            msg.setCustomStr(sb.toString());
        }
    }

    /**
     * Same 20-message paging and reversal as getMessages, but it reads only locally stored
     * messages and does no group-tip processing, so tip messages keep whatever custom string they
     * already have.
     */
    public void getLocalMessage(TIMMessage timMessage, TIMValueCallBack<List<TIMMessage>> timValueCallBack) {
        conversation.getLocalMessage(20, timMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                timValueCallBack.onError(i, s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                Collections.reverse(timMessages);
                timValueCallBack.onSuccess(timMessages);
            }
        });
    }

    /**
     * Wraps the string's bytes, encoded with the platform default charset because getBytes takes
     * no argument, in a custom element. If addElement returns non-zero, the method returns without
     * sending and never calls the callback.
     */
    public void sendCoustomMsg(String message, TIMValueCallBack<TIMMessage> timValueCallBack) {
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(message.getBytes());
        if (timMessage.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(timMessage, timValueCallBack);
    }

    /**
     * Errors are logged and then forwarded; success is passed through to the caller's callback
     * unchanged.
     */
    public void sendTextMsg(String text, TIMValueCallBack<TIMMessage> timValueCallBack) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);

        if (message.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e(i + " == " + s);
                timValueCallBack.onError(i, s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                timValueCallBack.onSuccess(timMessage);
            }
        });
    }

    /**
     * Sends one message per path, in list order, and the same callback fires once for each sent
     * message. If adding an element fails, that path and all later ones are skipped, while the
     * earlier ones have already been sent.
     */
    public void sendImgMsg(List<String> paths, TIMValueCallBack<TIMMessage> timValueCallBack) {
        for (int i = 0; i < paths.size(); i++) {
            TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setLevel(1);
            elem.setPath(paths.get(i));
            if (message.addElement(elem) != 0) {
                return;
            }
            conversation.sendMessage(message, timValueCallBack);
        }

    }

    /**
     * Attaches the recorded file path and its duration as a sound element, then sends the message.
     */
    public void sendVoice(long time, String path, TIMValueCallBack<TIMMessage> callBack) {
        TIMMessage message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(time);
        message.addElement(elem);
        conversation.sendMessage(message, callBack);
    }

    /**
     * The description is a fixed prefix followed by the address string and the location
     * description, joined with no separator.
     */
    public void sendLocation(BDLocation bdLocation, TIMValueCallBack<TIMMessage> callBack) {
        TIMMessage message = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setLatitude(bdLocation.getLatitude());
        elem.setLongitude(bdLocation.getLongitude());
        elem.setDesc("我的位置:" + bdLocation.getAddrStr() + bdLocation.getLocationDescribe());
        if (message.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(message, callBack);
    }

    /**
     * Sends a member as a custom element holding a Room object serialized to JSON with Gson. The
     * Room carries a fixed status value, the member's id as room id, the nickname, the account,
     * and the profile photo URL with a fixed prefix removed.
     */
    public void sendCard(Member member, TIMValueCallBack<TIMMessage> callBack) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        Room r = new Room();
        r.setStatus("20");
        r.setRoomId(member.getId());
        r.setNickName(member.getNickname());
        // getProfilephoto must be non-null. replace removes every occurrence of the prefix, not
        // only a leading one.
        r.setFaceUrl(member.getProfilephoto().replace("http://users.example", ""));
        r.setAccount(member.getAccount());
        String json = new Gson().toJson(r);
        LogUtils.e("card json " + json);
        elem.setData(json.getBytes());
        if (message.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(message, callBack);
    }

    /**
     * The file name is the text after the last slash, so /sdcard/a.pdf gives a.pdf. A path ending
     * in a slash gets just "/" as its name, and a path with no slash gets no file name at all.
     */
    public void sendFile(String path, TIMValueCallBack<TIMMessage> callBack) {
        TIMMessage message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        if (path.contains("/")) {
            int index = path.lastIndexOf("/");
            if (index < path.length() - 1) {
                elem.setFileName(path.substring(index + 1));
            } else {
                elem.setFileName(path.substring(index));
            }
        }

        if (message.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(message, callBack);
    }

    public void setReadMsgs() {
        conversation.setReadMessage();
    }

    /**
     * Runs when the MessageEvent observable notifies its observers. Only a TIMMessage or a null
     * argument is acted on; TIMMessageLocator and every other argument type are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            if (arg instanceof TIMMessage || arg == null) {
                TIMMessage message = (TIMMessage) arg;
                // A null argument passes unfiltered as a general refresh. A real message is
                // forwarded only if both its conversation peer and its type equal this
                // conversation's.
                if (message == null || (message.getConversation().getPeer().equals(conversation.getPeer()) && message.getConversation().getType() == conversation.getType())) {
                    if (imMessageLisetenr != null) {
                        imMessageLisetenr.onNewMsg(message);
                    }
                }
            } else if (arg instanceof TIMMessageLocator) {
            }
        }
    }

    /** 设置监听时才注册到消息事件, 页面关闭时由页面注销 */
    public void setImMessageLisetenr(IMMessageLisetenr imMessageLisetenr) {
        // Setting the listener is also what registers this helper with the MessageEvent singleton,
        // so messages reach update only after this call. Passing null still registers, and update
        // then skips notifying.
        this.imMessageLisetenr = imMessageLisetenr;
        MessageEvent.getInstance().addObserver(this);
    }

    // Video messages are not sent.
    public void sendVideo(String path, String cover, TIMValueCallBack<TIMMessage> callBack) {
    }


    /**
     * Single receiver for matching new messages and for null refresh signals.
     */
    public interface IMMessageLisetenr {
        void onNewMsg(TIMMessage message);
    }
}
