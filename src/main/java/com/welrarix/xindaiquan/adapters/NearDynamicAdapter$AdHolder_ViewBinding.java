/*
 * Binds the ad row's single image view into an AdHolder when constructed, and on unbind drops both
 * that view reference and the holder itself.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class NearDynamicAdapter$AdHolder_ViewBinding implements Unbinder {
  private NearDynamicAdapter.AdHolder target;

  @UiThread
  public NearDynamicAdapter$AdHolder_ViewBinding(NearDynamicAdapter.AdHolder target, View source) {
    this.target = target;

    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearDynamicAdapter.AdHolder target = this.target;
    // The first unbind clears target, so any second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad = null;
  }
}
