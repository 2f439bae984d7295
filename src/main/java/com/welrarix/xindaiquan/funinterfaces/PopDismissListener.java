/*
 * Extends IClickListener with a no-argument dismiss callback, so one implementer handles both item
 * clicks and dismissal.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface PopDismissListener<T> extends IClickListener<T> {
    void onDismiss();
}
