/*
 * Thin wrappers over the SDK friendship manager for looking up user profiles, managing the
 * blacklist and adding or removing friends; each result goes to the caller's callback unchanged.
 * IMGroupHelper and IMSessionHelper use getUsersProfile to turn user IDs into nicknames and
 * avatars.
 */
package com.welrarix.xindaiquan.im;

import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMDelFriendType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class IMUserHelper {

    public void getUsersProfile(List<String> useridList, TIMValueCallBack<List<TIMUserProfile>> timValueCallBack){
        TIMFriendshipManager.getInstance().getUsersProfile(useridList, timValueCallBack);
    }

    public void addBlackList(List<String> identifiers,TIMValueCallBack<List<TIMFriendResult>>  timValueCallBack){
        TIMFriendshipManager.getInstance().addBlackList(identifiers,timValueCallBack);
    }

    public void delBlack(List<String> identifiers,TIMValueCallBack<List<TIMFriendResult>>  timValueCallBack){
        TIMFriendshipManager.getInstance().delBlackList(identifiers,timValueCallBack);
    }

    /**
     * Wraps each identifier in its own request with no other fields set, keeping the order; an
     * empty list sends an empty batch.
     */
    public void addFriend(List<String> identifiers,TIMValueCallBack<List<TIMFriendResult>>  timValueCallBack){
        List<TIMAddFriendRequest> addFriendRequests = new ArrayList<>();
        for(int i=0;i<identifiers.size();i++){
            TIMAddFriendRequest addFriendRequest = new TIMAddFriendRequest();
            addFriendRequest.setIdentifier(identifiers.get(i));
            addFriendRequests.add(addFriendRequest);
        }
        TIMFriendshipManager.getInstance().addFriend(addFriendRequests,timValueCallBack);
    }

    /**
     * Add-friend request objects are reused here only to carry identifiers, and
     * TIM_FRIEND_DEL_BOTH removes each friendship on both sides.
     */
    public  void delFriend(List<String> identifiers,TIMValueCallBack<List<TIMFriendResult>>  timValueCallBack){
        List<TIMAddFriendRequest> addFriendRequests = new ArrayList<>();
        for(int i=0;i<identifiers.size();i++){
            TIMAddFriendRequest addFriendRequest = new TIMAddFriendRequest();
            addFriendRequest.setIdentifier(identifiers.get(i));
            addFriendRequests.add(addFriendRequest);
        }
        TIMFriendshipManager.getInstance().delFriend(TIMDelFriendType.TIM_FRIEND_DEL_BOTH,addFriendRequests,timValueCallBack);
    }

}
