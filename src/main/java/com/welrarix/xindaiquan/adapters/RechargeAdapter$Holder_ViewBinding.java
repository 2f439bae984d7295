/*
 * Binds the time, order-number and amount texts and the content row of a RechargeAdapter.Holder
 * from the item view, and clears all four fields on unbind. No click handling is wired here; the
 * holder attaches its own listener.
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

public class RechargeAdapter$Holder_ViewBinding implements Unbinder {
  private RechargeAdapter.Holder target;

  @UiThread
  public RechargeAdapter$Holder_ViewBinding(RechargeAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, because target is already null.
    this.target = null;

    target.tvTime = null;
    target.tvOrderId = null;
    target.tvAmount = null;
    target.layout_content = null;
  }
}
