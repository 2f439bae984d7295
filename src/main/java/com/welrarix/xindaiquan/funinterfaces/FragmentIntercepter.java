/*
 * Single-method callback that passes one boolean flag to its implementer.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface FragmentIntercepter {
    void intercepter(boolean b);
}
