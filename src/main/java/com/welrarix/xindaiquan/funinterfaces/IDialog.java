/*
 * Generic two-outcome callback: confirm delivers a typed value, and cancel carries nothing.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface IDialog<T> {
    void onConfirmListener(T pwd);
    void onCancelListener();
}
