// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Profiles, friends and black list of the device's login user. */
public class TIMFriendshipManager {
    private final TIMManager device;

    TIMFriendshipManager(TIMManager device) {
        this.device = device;
    }

    public static TIMFriendshipManager getInstance() {
        return TIMManager.getInstance().friendshipManager;
    }

    private String me(Object callBack) {
        String me = device.loginUser;
        if (me == null) {
            if (callBack instanceof TIMCallBack) {
                IMCloud.fail((TIMCallBack) callBack, IMCloud.ERR_NOT_LOGIN, "not logged in");
            } else {
                IMCloud.fail((TIMValueCallBack<?>) callBack, IMCloud.ERR_NOT_LOGIN, "not logged in");
            }
        }
        return me;
    }

    /** How others may add me: ANY (added at once), NEED_CONFIRM (a request I answer), DENY_ANY. */
    public void setAllowType(TIMFriendAllowType type, TIMCallBack callBack) {
        String me = me(callBack);
        if (me != null) {
            IMCloud.user(me).allowType = type;
            IMCloud.ok(callBack);
        }
    }

    /** One profile per identifier, in order. */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (me(callBack) == null) {
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : identifiers) {
            result.add(IMCloud.profile(id));
        }
        IMCloud.ok(callBack, result);
    }

    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        IMCloud.User u = IMCloud.user(me);
        List<TIMFriendResult> result = new ArrayList<>();
        for (TIMAddFriendRequest r : requests) {
            String id = r.identifier;
            IMCloud.User other = IMCloud.user(id);
            int status = 0;
            if (id.equals(me) || other.black.contains(me) || other.allowType == TIMFriendAllowType.TIM_FRIEND_DENY_ANY) {
                status = 30515;
            } else if (!u.friends.contains(id)) {
                if (other.allowType == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
                    u.friends.add(id);
                    other.friends.add(me);
                    IMCloud.sns(id, TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND, me);
                } else {
                    other.requests.add(me);
                    IMCloud.sns(id, TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ, me);
                    status = 30539;
                }
            }
            result.add(new TIMFriendResult(id, status));
        }
        IMCloud.ok(callBack, result);
    }

    /** Accepts the pending friend request of response's identifier. */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        IMCloud.User u = IMCloud.user(me);
        String id = response.identifier;
        if (!u.requests.remove(id)) {
            IMCloud.fail(callBack, 30614, "no friend request from " + id);
            return;
        }
        u.friends.add(id);
        IMCloud.user(id).friends.add(me);
        IMCloud.sns(id, TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND, me);
        IMCloud.ok(callBack, new TIMFriendResult(id, 0));
    }

    public void delFriend(TIMDelFriendType type, List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        for (TIMAddFriendRequest r : requests) {
            String id = r.identifier;
            boolean was = IMCloud.user(me).friends.remove(id);
            if (type == TIMDelFriendType.TIM_FRIEND_DEL_BOTH && IMCloud.user(id).friends.remove(me)) {
                IMCloud.sns(id, TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND, me);
            }
            result.add(new TIMFriendResult(id, was ? 0 : 31704));
        }
        IMCloud.ok(callBack, result);
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        for (String id : identifiers) {
            IMCloud.user(me).black.add(id);
            result.add(new TIMFriendResult(id, 0));
        }
        IMCloud.ok(callBack, result);
    }

    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        for (String id : identifiers) {
            result.add(new TIMFriendResult(id, IMCloud.user(me).black.remove(id) ? 0 : 31307));
        }
        IMCloud.ok(callBack, result);
    }
}
