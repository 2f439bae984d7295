/*
 * Hooks a view offers a request: show progress, a start check that returns a boolean, and an end
 * signal.
 */
package com.welrarix.xindaiquan.net;

public interface IRequestView {

    void onStartProgress();

    void onEnd();
    boolean onStart();
}
