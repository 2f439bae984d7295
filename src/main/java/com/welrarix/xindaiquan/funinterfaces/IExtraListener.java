/*
 * Single no-argument callback interface with one hook for implementers to fill.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface IExtraListener {
    void onExtraListener();
}
