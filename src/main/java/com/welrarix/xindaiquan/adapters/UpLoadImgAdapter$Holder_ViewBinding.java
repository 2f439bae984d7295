/*
 * Stores the thumbnail holder's ImageView in iv_src when constructed, and nulls it again in
 * unbind().
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class UpLoadImgAdapter$Holder_ViewBinding implements Unbinder {
  private UpLoadImgAdapter.Holder target;

  @UiThread
  public UpLoadImgAdapter$Holder_ViewBinding(UpLoadImgAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the layout lacks iv_src or that view is not an ImageView, so a layout mismatch
    // fails at bind time rather than at first use.
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadImgAdapter.Holder target = this.target;
    // The stored target is cleared before the field, so only one unbind() call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_src = null;
  }
}
