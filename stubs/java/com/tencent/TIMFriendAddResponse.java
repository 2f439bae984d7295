// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

/** Answer to a friend request: accepts the request of identifier. */
public class TIMFriendAddResponse {
    String identifier = "";

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
