/*
 * No-argument, single-method callback interface; implementers define what the call triggers.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface FragmentScrollTopListener {
    void scrollTop();
}
