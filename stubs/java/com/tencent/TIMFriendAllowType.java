// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

public enum TIMFriendAllowType {
    TIM_FRIEND_ALLOW_ANY, TIM_FRIEND_NEED_CONFIRM, TIM_FRIEND_DENY_ANY
}
