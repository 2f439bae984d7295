/*
 * No-argument callback interface with a single method for implementers to react to.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface FragmentLogoutListener {
    void onLogout();
}
