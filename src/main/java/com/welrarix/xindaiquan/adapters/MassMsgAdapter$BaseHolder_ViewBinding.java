/*
 * Binds the shared name label of a mass-message row holder to its view, and clears it again. The
 * constructor looks up tv_Name in the given row view and fails if that view is absent or is not a
 * TextView.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$BaseHolder_ViewBinding implements Unbinder {
  private MassMsgAdapter.BaseHolder target;

  @UiThread
  public MassMsgAdapter$BaseHolder_ViewBinding(MassMsgAdapter.BaseHolder target, View source) {
    this.target = target;

    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MassMsgAdapter.BaseHolder target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Name = null;
  }
}
