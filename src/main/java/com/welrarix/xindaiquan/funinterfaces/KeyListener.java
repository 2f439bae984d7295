/*
 * Two callbacks: one passes a String target, and the other carries no arguments.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface KeyListener {
    void OnEnter(String target);
    void onTouch();
}
