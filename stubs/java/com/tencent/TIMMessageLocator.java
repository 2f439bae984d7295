// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

/** Handed to TIMMessageRevokedListener; names the revoked message. */
public class TIMMessageLocator {
    private final TIMConversationType type;
    private final String peer;
    private final long uniqueId;

    TIMMessageLocator(TIMConversationType type, String peer, long uniqueId) {
        this.type = type;
        this.peer = peer;
        this.uniqueId = uniqueId;
    }

    public TIMConversationType getConversationType() {
        return type;
    }

    public String getConversationId() {
        return peer;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }
}
