/*
 * Two-outcome callback where confirm delivers a String and cancel carries no data.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface IGrabDialog {
    void onConfirmListener(String text);
    void onCancelListener();
}
