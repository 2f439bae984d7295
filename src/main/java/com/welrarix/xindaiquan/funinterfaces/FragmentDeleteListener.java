/*
 * Single-method callback interface whose one method hands an implementer a BaseFragment instance.
 */
package com.welrarix.xindaiquan.funinterfaces;

import com.welrarix.xindaiquan.fragments.BaseFragment;

public interface FragmentDeleteListener {
    void onDeleted(BaseFragment fragment);
}
