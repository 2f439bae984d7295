// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A conversation of one user (owner) with a peer (C2C: user id, Group: group id, System: ""). */
public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> msgs = new ArrayList<>();
    long unread;
    long touched;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    String key() {
        return type + "/" + peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The stored conversation for reading (this one if it was deleted meanwhile). */
    private TIMConversation peek() {
        TIMConversation c = owner == null ? null : IMCloud.user(owner).convs.get(key());
        return c == null ? this : c;
    }

    public long getUnreadMessageNum() {
        return peek().unread;
    }

    public void setReadMessage() {
        peek().unread = 0;
    }

    /** Newest first, at most count, strictly older than last (all when last is null). */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        if (!IMCloud.online(owner)) {
            IMCloud.fail(callBack, IMCloud.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        List<TIMMessage> all = peek().msgs;
        int end = all.size();
        if (last != null) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i) == last || all.get(i).uniqueId == last.uniqueId) {
                    end = i;
                    break;
                }
            }
        }
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(all.get(i));
        }
        IMCloud.ok(callBack, result);
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        getMessage(count, last, callBack);
    }

    /**
     * Sends msg as the owner. Success: msg becomes SendSucc and the peer (or every other group member) gets its
     * own copy. Failure (not logged in, black list 20009, not a group member 10007, unreadable media file 6017):
     * msg is kept with status SendFail. Either way msg is stored here and handed back.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (!IMCloud.online(owner)) {
            IMCloud.fail(callBack, IMCloud.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        TIMConversation c = IMCloud.attach(this);
        IMCloud.Group group = IMCloud.groups.get(peer);
        msg.sender = owner;
        msg.self = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.uniqueId = IMCloud.nextId();
        int code = 0;
        String desc = "";
        if (msg.getElementCount() == 0) {
            code = 6001;
            desc = "empty message";
        } else if (type == TIMConversationType.C2C) {
            if (IMCloud.user(peer).black.contains(owner) || IMCloud.user(owner).black.contains(peer)) {
                code = 20009;
                desc = "in black list";
            }
        } else if (type == TIMConversationType.Group) {
            if (group == null || !group.members.containsKey(owner)) {
                code = 10007;
                desc = "not a group member";
            }
        } else {
            code = 6002;
            desc = "cannot send to a system conversation";
        }
        if (code == 0) {
            try {
                for (TIMElem e : msg.elems) {
                    e.upload();
                }
            } catch (IOException e) {
                code = 6017;
                desc = "file upload failed: " + e.getMessage();
            }
        }
        msg.status = code == 0 ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail;
        c.add(msg);
        if (code != 0) {
            IMCloud.fail(callBack, code, desc);
            return;
        }
        if (type == TIMConversationType.C2C) {
            if (!peer.equals(owner)) {
                IMCloud.deliver(peer, type, owner, msg.copyForPeer(), true);
            }
        } else {
            for (String member : new ArrayList<>(group.members.keySet())) {
                if (!member.equals(owner) && group.opts.get(member) != TIMGroupReceiveMessageOpt.NotReceive) {
                    IMCloud.deliver(member, type, peer, msg.copyForPeer(), true);
                }
            }
        }
        IMCloud.ok(callBack, msg);
    }

    /** Own sent message within 2 minutes: every copy becomes HasRevoked and the peers' revoke listeners fire. */
    public void revokeMessage(final TIMMessage msg, TIMCallBack callBack) {
        if (!IMCloud.online(owner)) {
            IMCloud.fail(callBack, IMCloud.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        if (!msg.self || msg.status != TIMMessageStatus.SendSucc || msg.conversation == null) {
            IMCloud.fail(callBack, 6224, "message cannot be revoked");
            return;
        }
        if (System.currentTimeMillis() / 1000 - msg.timestamp > 120) {
            IMCloud.fail(callBack, 6223, "revoke time limit exceeded");
            return;
        }
        msg.status = TIMMessageStatus.HasRevoked;
        IMCloud.revoked(msg);
        IMCloud.ok(callBack);
    }

    void add(TIMMessage m) {
        m.conversation = this;
        msgs.add(m);
        touched = IMCloud.nextId();
    }
}
