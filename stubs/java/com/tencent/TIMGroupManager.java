// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups of the device's login user. Changes produce group tips messages (TIMGroupTipsElem) in every
 * member's group conversation. Leaving (quit, kicked, dissolved) drops the group conversation.
 */
public class TIMGroupManager {
    private final TIMManager device;

    TIMGroupManager(TIMManager device) {
        this.device = device;
    }

    public static TIMGroupManager getInstance() {
        return TIMManager.getInstance().groupManager;
    }

    public class CreateGroupParam {
        private String groupName = "";
        private String groupType = "Private";
        private String faceUrl = "";
        private List<TIMGroupMemberInfo> members = new ArrayList<>();

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
        }
    }

    private String me(Object callBack) {
        String me = device.loginUser;
        if (me == null) {
            fail(callBack, IMCloud.ERR_NOT_LOGIN, "not logged in");
        }
        return me;
    }

    private static void fail(Object callBack, int code, String desc) {
        if (callBack instanceof TIMCallBack) {
            IMCloud.fail((TIMCallBack) callBack, code, desc);
        } else {
            IMCloud.fail((TIMValueCallBack<?>) callBack, code, desc);
        }
    }

    /** The group when I am logged in and a member of it, else null after failing the callback. */
    private IMCloud.Group memberOf(String groupId, Object callBack) {
        String me = me(callBack);
        if (me == null) {
            return null;
        }
        IMCloud.Group g = IMCloud.groups.get(groupId);
        if (g == null || !g.members.containsKey(me)) {
            fail(callBack, 10007, "not a member of group " + groupId);
            return null;
        }
        return g;
    }

    private static void leave(IMCloud.Group g, String user) {
        g.members.remove(user);
        g.opts.remove(user);
        IMCloud.user(user).convs.remove(TIMConversationType.Group + "/" + g.id);
    }

    /** Creates the group with me as Owner and param's members; onSuccess(groupId). */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        if (param.groupName == null || param.groupName.isEmpty()) {
            fail(callBack, 10004, "group name is empty");
            return;
        }
        IMCloud.Group g = new IMCloud.Group();
        g.id = "@TGS#" + IMCloud.nextId();
        g.name = param.groupName;
        g.type = param.groupType;
        g.face = param.faceUrl == null ? "" : param.faceUrl;
        g.members.put(me, new TIMGroupMemberInfo(me, TIMGroupMemberRoleType.Owner, ""));
        for (TIMGroupMemberInfo m : param.members) {
            if (!g.members.containsKey(m.getUser())) {
                g.members.put(m.getUser(), new TIMGroupMemberInfo(m.getUser(), TIMGroupMemberRoleType.Normal, ""));
            }
        }
        IMCloud.groups.put(g.id, g);
        IMCloud.tips(g, TIMGroupTipsType.Join, me, copies(g, g.members.keySet()));
        IMCloud.ok(callBack, g.id);
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        if (!IMCloud.reachable) {
            IMCloud.fail(callBack, IMCloud.ERR_NETWORK, "network unreachable");
            return;
        }
        List<TIMGroupBaseInfo> result = new ArrayList<>();
        for (IMCloud.Group g : IMCloud.groups.values()) {
            if (g.members.containsKey(me)) {
                result.add(new TIMGroupBaseInfo(g));
            }
        }
        IMCloud.ok(callBack, result);
    }

    /** Details of the listed groups I belong to. */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        String me = me(callBack);
        if (me == null) {
            return;
        }
        List<TIMGroupDetailInfo> result = new ArrayList<>();
        for (String id : groupIds) {
            IMCloud.Group g = IMCloud.groups.get(id);
            if (g != null && g.members.containsKey(me)) {
                result.add(new TIMGroupDetailInfo(g));
            }
        }
        IMCloud.ok(callBack, result);
    }

    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g != null) {
            IMCloud.ok(callBack, new TIMGroupSelfInfo(g.members.get(device.loginUser), g.opts.get(device.loginUser)));
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g != null) {
            IMCloud.ok(callBack, copies(g, g.members.keySet()));
        }
    }

    public void inviteGroupMember(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g == null) {
            return;
        }
        List<TIMGroupMemberResult> result = new ArrayList<>();
        List<String> joined = new ArrayList<>();
        for (String u : users) {
            if (g.members.containsKey(u)) {
                result.add(new TIMGroupMemberResult(u, 2));
            } else {
                g.members.put(u, new TIMGroupMemberInfo(u, TIMGroupMemberRoleType.Normal, ""));
                joined.add(u);
                result.add(new TIMGroupMemberResult(u, 1));
            }
        }
        if (!joined.isEmpty()) {
            IMCloud.tips(g, TIMGroupTipsType.Join, device.loginUser, copies(g, joined));
        }
        IMCloud.ok(callBack, result);
    }

    /** Owner (or admin) removes members. */
    public void deleteGroupMember(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g == null) {
            return;
        }
        if (g.members.get(device.loginUser).getRole() == TIMGroupMemberRoleType.Normal) {
            fail(callBack, 10004, "no permission");
            return;
        }
        List<TIMGroupMemberResult> result = new ArrayList<>();
        List<TIMGroupMemberInfo> kicked = new ArrayList<>();
        for (String u : users) {
            TIMGroupMemberInfo info = g.members.get(u);
            if (info == null || u.equals(device.loginUser)) {
                result.add(new TIMGroupMemberResult(u, 0));
            } else {
                kicked.add(info.copy());
                leave(g, u);
                result.add(new TIMGroupMemberResult(u, 1));
            }
        }
        if (!kicked.isEmpty()) {
            IMCloud.tips(g, TIMGroupTipsType.Kick, device.loginUser, kicked);
        }
        IMCloud.ok(callBack, result);
    }

    public void modifyGroupName(String groupId, String name, TIMCallBack callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g != null) {
            g.name = name;
            groupInfoChanged(g, callBack);
        }
    }

    public void modifyGroupFaceUrl(String groupId, String faceUrl, TIMCallBack callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g != null) {
            g.face = faceUrl;
            groupInfoChanged(g, callBack);
        }
    }

    public void modifyGroupNotification(String groupId, String notification, TIMCallBack callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g != null) {
            g.notice = notification;
            groupInfoChanged(g, callBack);
        }
    }

    private void groupInfoChanged(IMCloud.Group g, TIMCallBack callBack) {
        IMCloud.tips(g, TIMGroupTipsType.ModifyGroupInfo, device.loginUser, new ArrayList<TIMGroupMemberInfo>());
        IMCloud.ok(callBack);
    }

    public void modifyGroupMemberInfoSetNameCard(String groupId, String identifier, String nameCard, TIMCallBack callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g == null) {
            return;
        }
        TIMGroupMemberInfo info = g.members.get(identifier);
        if (info == null) {
            fail(callBack, 10007, identifier + " is not a member");
            return;
        }
        if (!identifier.equals(device.loginUser) && g.members.get(device.loginUser).getRole() == TIMGroupMemberRoleType.Normal) {
            fail(callBack, 10004, "no permission");
            return;
        }
        info.setNameCard(nameCard);
        IMCloud.tips(g, TIMGroupTipsType.ModifyMemberInfo, device.loginUser, copies(g, Collections.singletonList(identifier)));
        IMCloud.ok(callBack);
    }

    public void modifyReceiveMessageOpt(String groupId, TIMGroupReceiveMessageOpt opt, TIMCallBack callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g != null) {
            g.opts.put(device.loginUser, opt);
            IMCloud.ok(callBack);
        }
    }

    /** A member leaves; the owner has to dissolve the group instead (deleteGroup). */
    public void quitGroup(String groupId, TIMCallBack callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g == null) {
            return;
        }
        String me = device.loginUser;
        if (g.members.get(me).getRole() == TIMGroupMemberRoleType.Owner) {
            fail(callBack, 10009, "the owner cannot quit the group");
            return;
        }
        List<TIMGroupMemberInfo> quit = copies(g, Collections.singletonList(me));
        leave(g, me);
        IMCloud.tips(g, TIMGroupTipsType.Quit, me, quit);
        IMCloud.ok(callBack);
    }

    /** The owner dissolves the group: it and every member's group conversation are gone. */
    public void deleteGroup(String groupId, TIMCallBack callBack) {
        IMCloud.Group g = memberOf(groupId, callBack);
        if (g == null) {
            return;
        }
        if (g.members.get(device.loginUser).getRole() != TIMGroupMemberRoleType.Owner) {
            fail(callBack, 10004, "only the owner can dissolve the group");
            return;
        }
        for (String u : new ArrayList<>(g.members.keySet())) {
            leave(g, u);
        }
        IMCloud.groups.remove(groupId);
        IMCloud.ok(callBack);
    }

    private static List<TIMGroupMemberInfo> copies(IMCloud.Group g, Iterable<String> users) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String u : users) {
            list.add(g.members.get(u).copy());
        }
        return list;
    }
}
