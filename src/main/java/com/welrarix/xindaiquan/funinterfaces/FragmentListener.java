/*
 * Callback carrying an array of permission strings plus an integer request code.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface FragmentListener {
    void onFragmentRequestPermission(String[] permissions,int code);
}
