/*
 * One-method interface whose implementers return a boolean flag when asked.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface FragmentLazyLoadListener {
    boolean isUseLazyLoad();
}
