/*
 * Fills a VIP product row's price text, level text and price container from the inflated row by
 * id, checking that each has its expected type. unbind() nulls all three fields and drops the
 * stored holder.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class VipProAdapter$Holder_ViewBinding implements Unbinder {
  private VipProAdapter.Holder target;

  @UiThread
  public VipProAdapter$Holder_ViewBinding(VipProAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the row layout must
    // contain all three.
    target.tvVip1Price = Utils.findRequiredViewAsType(source, R.id.tv_vip1Price, "field 'tvVip1Price'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vipLevel, "field 'tvVipLevel'", TextView.class);
    target.layoutVip1Price = Utils.findRequiredViewAsType(source, R.id.layout_vip1Price, "field 'layoutVip1Price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipProAdapter.Holder target = this.target;
    // The target was already nulled by an earlier unbind(), so a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVip1Price = null;
    target.tvVipLevel = null;
    target.layoutVip1Price = null;
  }
}
