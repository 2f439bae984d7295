/*
 * Wraps the TIM SDK group manager for the app's group features: creating groups, listing joined
 * groups, reading details and self info, editing name, avatar, notification and member name cards,
 * inviting, removing and leaving. Most methods pass the caller's callback straight to the SDK
 * singleton. getGroupList and getGroupMembers instead intercept the SDK result and convert it to
 * the app's IMGroup and Member beans before calling back. getGroupMembers chains two asynchronous
 * requests, first the member list and then the profiles of those members, so its callback fires
 * only after both have returned.
 */
package com.welrarix.xindaiquan.im;

import android.text.TextUtils;

import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.beans.Member;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class IMGroupHelper {

    /**
     * Creates a group of type Private with the given name and members, and the callback gets the
     * String result the SDK returns. A null or empty imgUrl leaves the face URL unset rather than
     * sending an empty value.
     */
    public void creatGroup(String name,String imgUrl,List<String> selected,final TIMValueCallBack<String> timValueCallBack){
        TIMGroupManager.CreateGroupParam param = TIMGroupManager.getInstance().new CreateGroupParam();
        if(!TextUtils.isEmpty(imgUrl)){
            param.setFaceUrl(imgUrl);
        }
        param.setGroupName(name);
        param.setGroupType("Private");
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        // Each selected account is added with the Normal role, in list order; an empty list passes
        // an empty member list.
        for(int i=0;i<selected.size();i++){
            TIMGroupMemberInfo info = new TIMGroupMemberInfo();
            info.setUser(selected.get(i));
            info.setRoleType(TIMGroupMemberRoleType.Normal);
            members.add(info);
        }
        param.setMembers(members);
        TIMGroupManager.getInstance().createGroup(param, timValueCallBack);
    }

    public void getGroupList(final TIMValueCallBack<List<IMGroup>> timValueCallBack){
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                timValueCallBack.onError(i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                // Copies the four base fields of each SDK entry into a new IMGroup, keeping the
                // SDK's order; an empty SDK list yields an empty result.
                List<IMGroup> list = new ArrayList<>();
                for(int i=0;i<timGroupBaseInfos.size();i++){
                    IMGroup group = new IMGroup();
                    TIMGroupBaseInfo info = timGroupBaseInfos.get(i);
                    group.setFaceUrl(info.getFaceUrl());
                    group.setGroupId(info.getGroupId());
                    group.setGroupName(info.getGroupName());
                    group.setGroupType(info.getGroupType());
                    list.add(group);
                }
                timValueCallBack.onSuccess(list);
            }
        });
    }

    /**
     * The SDK call takes a list of IDs, so the single group ID is wrapped in a one-element list;
     * callers read element 0 of the result.
     */
    public void getGroupDetails(String groupId, TIMValueCallBack<List<TIMGroupDetailInfo>> CallBack){
        List<String> list = new ArrayList<>();
        list.add(groupId);
        TIMGroupManager.getInstance().getGroupDetailInfo(list,CallBack);
    }

    public void getSelfInfo(String groupId,TIMValueCallBack<TIMGroupSelfInfo> CallBack){
        TIMGroupManager.getInstance().getSelfInfo(groupId, CallBack);
    }

    /**
     * Removes one user by wrapping the ID in a one-element list; the per-user outcome comes back
     * as a list of TIMGroupMemberResult.
     */
    public void deleteGroupMember(String groupId,String userId,TIMValueCallBack<List<TIMGroupMemberResult>> timValueCallBack){
        List<String> someone = new ArrayList<>();
        someone.add(userId);
        TIMGroupManager.getInstance().deleteGroupMember(groupId, someone, timValueCallBack);
    }

    public void getGroupMembers(String groupId,final TIMValueCallBack<List<Member>> timValueCallBack){
        // Member entries are used here only for IDs and name cards; nickname and avatar come from
        // a second, profile lookup through IMUserHelper.
        final IMUserHelper imUserHelper = new IMUserHelper();
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                timValueCallBack.onError(i,s);
            }

            @Override
            public void onSuccess(final List<TIMGroupMemberInfo> timGroupMemberInfos) {
                final List<Member> list = new ArrayList<Member>();
                if(timGroupMemberInfos!=null){
                    // Collects every member ID so all profiles are requested in a single call.
                    List<String> userList = new ArrayList<>();
                    for(int i=0;i<timGroupMemberInfos.size();i++){
                        userList.add(timGroupMemberInfos.get(i).getUser());
                    }
                    imUserHelper.getUsersProfile(userList, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {
                            timValueCallBack.onError(i,s);
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            // One Member is built per returned profile, so the result follows the
                            // profile list, not the member list. A null profile list still reports
                            // success, with an empty list.
                            if(timUserProfiles!=null){
                                for(int i=0;i<timUserProfiles.size();i++){
                                    TIMUserProfile profile = timUserProfiles.get(i);
                                    Member member = new Member();
                                    member.setNickname(profile.getNickName());
                                    // A non-empty group name card overrides the profile nickname.
                                    // Example: nickname "Tom" with card "Boss" gives "Boss"; with
                                    // an empty card "Tom" stays. The loop breaks only once a
                                    // non-empty card is found.
                                    for(int j=0;j<timGroupMemberInfos.size();j++){
                                        TIMGroupMemberInfo info = timGroupMemberInfos.get(j);
                                        if(info.getUser().equals(profile.getIdentifier())){
                                            String name = info.getNameCard();
                                            if(!TextUtils.isEmpty(name)){
                                                member.setNickname(name);
                                                break;
                                            }
                                        }
                                    }
                                    member.setAccount(profile.getIdentifier());
                                    member.setProfilephoto(profile.getFaceUrl());
                                    list.add(member);
                                }
                            }
                            timValueCallBack.onSuccess(list);
                        }
                    });
                }

            }
        });
    }

    public void modifyGroupName(String groupId,String groupName,TIMCallBack CallBack){
         TIMGroupManager.getInstance().modifyGroupName(groupId, groupName, CallBack);
    }

    public void modifyGroupFaceUrl(String groupId,String FaceUrl,TIMCallBack CallBack){
        TIMGroupManager.getInstance().modifyGroupFaceUrl(groupId, FaceUrl, CallBack);
    }

    public void modifyGroupNotification(String groupId,String notification,TIMCallBack CallBack){
        TIMGroupManager.getInstance().modifyGroupNotification(groupId, notification, CallBack);
    }

    /**
     * isDelete chooses between deleteGroup, which dissolves the group, and quitGroup, which only
     * removes the current user from it.
     */
    public void quitGroup(String groupId,boolean isDelete,TIMCallBack CallBack){
        if (isDelete){
            TIMGroupManager.getInstance().deleteGroup(groupId,CallBack);
        }else{
            TIMGroupManager.getInstance().quitGroup(groupId,CallBack);
        }
    }

    public void inviteGroupMember(String groupId,List<String> accounts,TIMValueCallBack<List<TIMGroupMemberResult>> timValueCallBack){
        TIMGroupManager.getInstance().inviteGroupMember(groupId,accounts,timValueCallBack);
    }

    /**
     * Sets userId's name card in the group, which getGroupMembers then shows in place of the
     * profile nickname.
     */
    public void modifyNameInGroup(String groupId,String userId,String nameCard,TIMCallBack callBack){
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetNameCard(groupId,userId,nameCard,callBack);
    }

    /**
     * Sets how this group's messages are received to opt.
     */
    public void modifyNotice(String groupId,String content,TIMGroupReceiveMessageOpt opt,TIMCallBack back){
        TIMGroupManager.getInstance().modifyReceiveMessageOpt(groupId, opt, back);
    }
}
