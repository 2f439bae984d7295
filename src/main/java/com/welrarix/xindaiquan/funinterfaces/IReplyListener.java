/*
 * Callback that passes one boolean flag to implementers through a single method.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface IReplyListener {
    void onShowReply(boolean isShow);
}
