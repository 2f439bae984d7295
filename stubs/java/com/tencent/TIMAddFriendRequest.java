// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

public class TIMAddFriendRequest {
    String identifier = "";

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
