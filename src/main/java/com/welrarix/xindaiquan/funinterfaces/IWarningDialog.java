/*
 * Two-outcome callback whose confirm and cancel methods both take no arguments.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface IWarningDialog {
    void onConfirmListener();
    void onCancelListener();
}
