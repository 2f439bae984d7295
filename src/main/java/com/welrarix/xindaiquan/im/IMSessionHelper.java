/*
 * Builds the conversation list shown to the user and keeps it current through ISessionListener.
 * getConversation reads the SDK conversation list and skips System conversations. It pairs C2C
 * peers with the members set earlier and group peers with details fetched asynchronously, puts
 * pinned sessions first, and hands the ordered list to onSessionList right away. Later callbacks
 * for the latest message, group details and group tip names fill in fields on those same ImSession
 * objects and call updataMsg so the list can refresh. Call setMembers before getConversation, and
 * set topGroups and the listener first too.
 */
package com.welrarix.xindaiquan.im;

import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.im.beans.ImSession;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IMSessionHelper {
    private IMGroupHelper helper = new IMGroupHelper();
    private IMUserHelper imUserHelper = new IMUserHelper();
    /**
     * Contacts used to match C2C peers; a peer with no matching account is left out of the session
     * list.
     */
    private List<Member> members;
    /**
     * Receives the ordered list and every later refresh. Each call checks it for null, so without
     * it the work still runs but nothing is reported.
     */
    private ISessionListener iSessionListener;
    /**
     * Peer IDs of pinned groups; null means no group is pinned.
     */
    private List<String> topGroups;

    public void setTopGroups(List<String> topGroups) {
        this.topGroups = topGroups;
    }

    public void setMembers(List<Member> members){
        this.members = members;
    }

    public void getConversation(){
        //获取会话列表
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        final List<ImSession> sessions = new ArrayList<>();
        // Each non-System conversation becomes an ImSession. A C2C session is added only when a
        // member matches, so every C2C session in the list has a non-null member, which the
        // pinning pass relies on.
        for(final TIMConversation conversation:list){
            if(conversation.getType() == TIMConversationType.System){
                continue;
            }
            final ImSession imSession = new ImSession();
            imSession.setTimConversation(conversation);
            if(conversation.getType()!=TIMConversationType.Group){
                for(int i=0;i<members.size();i++){
                    Member member = members.get(i);
                    if(conversation.getPeer().equals(member.getAccount())){
                        imSession.setMember(member);
                        sessions.add(imSession);
                        break;
                    }
                }
            }else{
                sessions.add(imSession);
                // The session is listed before its group details arrive; the detail callback later
                // sets the IMGroup on it and calls updataMsg(null).
                getGroupDetails(conversation.getPeer(),sessions);
            }
            //获取此会话的消息
            TIMManager.getInstance().getConversation(conversation.getType(), conversation.getPeer())
                    .getMessage(1,null,new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {}

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    // Only the newest message is requested, with a count of 1. An empty
                    // conversation does nothing here, and errors are ignored.
                    if(timMessages.size()>0){
                        if(null != iSessionListener) {
                            iSessionListener.updataMsg(timMessages.get(0));
                        }
                        //取最新的一条消息
                        TIMMessage msg = timMessages.get(0);
                        //可以通过timMessage.getElementCount() 遍历, 取出message中所有elem
                        for(int i = 0; i < msg.getElementCount(); ++i) {
                            //获取当前元素的类型
                            TIMElemType elemType = msg.getElement(i).getType();
                            // A group tips element in the newest message makes getSysMsg write a
                            // group tip text onto this session.
                            if(elemType == TIMElemType.GroupTips){
                                getSysMsg(imSession,msg);
                            }
                        }
                    }
                }
            });
        }
        // The pinning pass runs synchronously right after the loop, so it sees the sessions but
        // none of the async results. C2C sessions whose member has istop "1" are moved from
        // sessions to topList; pinned groups are flagged and copied to topList but stay in
        // sessions.
        List<ImSession> topList = new ArrayList<>();
        Iterator<ImSession> iterator = sessions.iterator();
        while(iterator.hasNext()){
            ImSession session = iterator.next();
            if(session.getTimConversation().getType()==TIMConversationType.C2C){
                if("1".equals(session.getMember().getIstop())){
                   iterator.remove();
                    topList.add(session);
                }
            }else if(session.getTimConversation().getType()==TIMConversationType.Group){
                if(topGroups!=null){
                    Iterator<String> groupIt = topGroups.iterator();
                    while(groupIt.hasNext()){
                        String groupId = groupIt.next();
                        if(session.getTimConversation().getPeer().equals(groupId)){
                            session.setGroupTop(true);
                            topList.add(session);
                        }
                    }
                }
            }
        }
        // Appends each remaining session in its original order and skips any already in topList,
        // so a pinned group appears once. Example: sessions [A, G, B], with G in topGroups and B's
        // member pinned, become topList [G, B] and then [G, B, A].
        for(int i=0;i<sessions.size();i++){
            ImSession session = sessions.get(i);
            if(!topList.contains(session)){
                topList.add(session);
            }
        }
        if(null != iSessionListener) {
            iSessionListener.onSessionList(topList);
        }
    }

    /**
     * Fetches details for one group and sets an IMGroup on every session whose peer matches the
     * returned group ID. A failure or an empty result leaves the session without a group, and with
     * no listener set nothing is updated at all.
     */
    private void getGroupDetails(String groupId,final List<ImSession> sessions){
        helper.getGroupDetails(groupId, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                if(timGroupDetailInfos==null||timGroupDetailInfos.size()==0){
                    return;
                }
                if(null != iSessionListener) {
                    TIMGroupDetailInfo info = timGroupDetailInfos.get(0);

                    for(int i=0;i<sessions.size();i++){
                        ImSession session = sessions.get(i);
                        if(session.getTimConversation().getPeer().equals(info.getGroupId())){
                            IMGroup group = new IMGroup();
                            group.setFaceUrl(info.getFaceUrl());
                            group.setGroupId(info.getGroupId());
                            group.setGroupName(info.getGroupName());
                            group.setGroupType(info.getGroupType());
                            session.setImGroup(group);
                        }
                    }
                    iSessionListener.updataMsg(null);
                }
            }
        });
    }

    /**
     * Turns a group tips message into the session's groupTip text according to the tips type. Join
     * and ModifyMemberInfo build a list of names from the changed-member map via genName. Quit and
     * Kick resolve a single user via genNameSignal. Other types use fixed text or are ignored.
     */
    private void getSysMsg(final ImSession imSession, TIMMessage timMessage){

        TIMGroupTipsElem timGroupTipsElem = (TIMGroupTipsElem) timMessage.getElement(0);

        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iterator = timGroupTipsElem.getChangedGroupMemberInfo().entrySet().iterator();

        switch (timGroupTipsElem.getTipsType()){
            case ModifyGroupInfo:
                imSession.setGroupTip("群资料变更");
                break;
            case Join:
                final List<String> listCount = new ArrayList<>();
                final StringBuilder stringBuilder = new StringBuilder();
                while(iterator.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iterator.next();
                    final TIMGroupMemberInfo info = entry.getValue();
                    genName(listCount,imSession,timGroupTipsElem,stringBuilder,info,"加入群");
                }
                break;
            case Quit:
                final String name = timGroupTipsElem.getOpUser();
                genNameSignal(imSession,name,"退出群");
                break;
            case SetAdmin:
            case CancelAdmin:
                imSession.setGroupTip("管理员变更");
                break;
            case ModifyMemberInfo:
                //获取该类消息里， 各个被修改的群成员的Identifier
                final List<String> listCount1 = new ArrayList<>();
                final StringBuilder stringBuilder1 = new StringBuilder();
                while(iterator.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iterator.next();
                    final TIMGroupMemberInfo info = entry.getValue();
                    genName(listCount1,imSession,timGroupTipsElem,stringBuilder1,info,"资料变更");
                }
                break;
            case Kick:
                //获取该类消息里， 被踢群成员的Identifier
                List<String> names = timGroupTipsElem.getUserList();
                // Only the first user in the kick list is named.
                String nameId = names.get(0);
                genNameSignal(imSession,nameId,"被踢出群");
                break;
                default:
                    break;
        }
    }

    /**
     * Sets the tip to the user's nickname plus the tip text once the profile arrives, or to the
     * raw ID on error; either way updataMsg(null) signals a refresh.
     */
    private void genNameSignal(final ImSession imSession, final String id, final String tip){
        List<String> userList = new ArrayList<>();
        userList.add(id);
        imUserHelper.getUsersProfile(userList,new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                imSession.setGroupTip(id+tip);
                if(null != iSessionListener) {
                    iSessionListener.updataMsg(null);
                }
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                TIMUserProfile profile = timUserProfiles.get(0);
                imSession.setGroupTip(profile.getNickName()+tip);
                if(null != iSessionListener) {
                    iSessionListener.updataMsg(null);
                }
            }
        });
    }

    /**
     * Adds one changed member's name to the shared builder and counts it in listCount. When the
     * count reaches the size of the changed-member map, the tip text is appended after the last
     * name. A non-empty name card is used at once. Otherwise the profile nickname, or the raw ID
     * on error, is added when the lookup returns, so names appear in callback order. Example: two
     * joiners, one with card "A" and one with an empty card and nickname "B", give "A " and then
     * "A B " plus the tip.
     */
    private void genName(final List<String> listCount, final ImSession imSession, final TIMGroupTipsElem tipsElem, final StringBuilder stringBuilder, final TIMGroupMemberInfo info, final String tip){
        if(info.getNameCard().equals("")){
            List<String> userList = new ArrayList<>();
            userList.add(info.getUser());
            imUserHelper.getUsersProfile(userList,new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    stringBuilder.append(info.getUser());
                    stringBuilder.append(" ");
                    listCount.add(info.getUser());
                    if(listCount.size()==tipsElem.getChangedGroupMemberInfo().size()){
                        stringBuilder.append(tip);
                    }
                    imSession.setGroupTip(stringBuilder.toString());
                    if(null != iSessionListener) {
                        iSessionListener.updataMsg(null);
                    }
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    TIMUserProfile profile = timUserProfiles.get(0);
                    stringBuilder.append(profile.getNickName());
                    stringBuilder.append(" ");
                    listCount.add(profile.getNickName());
                    if(listCount.size()==tipsElem.getChangedGroupMemberInfo().size()){
                        stringBuilder.append(tip);
                    }
                    imSession.setGroupTip(stringBuilder.toString());
                    if(null != iSessionListener) {
                        iSessionListener.updataMsg(null);
                    }
                }
            });
        }else{
            stringBuilder.append(info.getNameCard()+" ");
            listCount.add(info.getNameCard());
            if(listCount.size()==tipsElem.getChangedGroupMemberInfo().size()){
                stringBuilder.append(tip);
            }
            imSession.setGroupTip(stringBuilder.toString());
        }
    }

    /**
     * Sums unread counts over all non-System conversations, casting the running total back to int
     * after each addition.
     */
    public int getUnReadMsgCount(){
        //获取会话列表
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        int count = 0;
        for(TIMConversation conversation:list){
            if(conversation.getType() == TIMConversationType.System){
                continue;
            }
            count = (int)(count + conversation.getUnreadMessageNum());
        }
        return count;
    }



    /**
     * onSessionList delivers the ordered list from getConversation. updataMsg gets a
     * conversation's newest message, or null when only session fields changed.
     */
    public interface ISessionListener{
        void onSessionList(List<ImSession> sessions);
        void updataMsg(TIMMessage msg);
    }

    public void setiSessionListener(ISessionListener iSessionListener) {
        this.iSessionListener = iSessionListener;
    }
}
