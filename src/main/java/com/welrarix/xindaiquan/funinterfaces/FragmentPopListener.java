/*
 * Four-method callback: two no-argument notifications and two that each carry a count passed as a
 * String.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface FragmentPopListener {
    void onMomentCountActive();
    void onDynamicCountActive();
    void onNewFriendCount(String count);
    void onNewSysMsgCount(String count);
}
