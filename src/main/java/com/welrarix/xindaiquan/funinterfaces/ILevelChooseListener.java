/*
 * Per-item typed selection callback, plus a final call that delivers all selections in a
 * SparseArray.
 */
package com.welrarix.xindaiquan.funinterfaces;

import android.util.SparseArray;

public interface ILevelChooseListener<T> {
    void onClick(T check, int position);

    void onFinish(SparseArray<T> array);
}
