/*
 * Fills the six view fields of Blackadapter.Holder from an item view by id, and nulls them again
 * on unbind. Each lookup requires the view to exist with the stated type. No click listeners are
 * attached here; the cancel button's listener is set per row in Holder.setData.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.SlidingItem;

public class Blackadapter$Holder_ViewBinding implements Unbinder {
  private Blackadapter.Holder target;

  @UiThread
  public Blackadapter$Holder_ViewBinding(Blackadapter.Holder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBusTag = Utils.findRequiredViewAsType(source, R.id.tv_busTag, "field 'tvBusTag'", RoundCornerTextView.class);
    target.tvLocaTag = Utils.findRequiredViewAsType(source, R.id.tv_locaTag, "field 'tvLocaTag'", RoundCornerTextView.class);
    target.tvCancelBlack = Utils.findRequiredViewAsType(source, R.id.tv_cancelBlack, "field 'tvCancelBlack'", TextView.class);
    target.slidingItem = Utils.findRequiredViewAsType(source, R.id.slidingItem, "field 'slidingItem'", SlidingItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Blackadapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvBusTag = null;
    target.tvLocaTag = null;
    target.tvCancelBlack = null;
    target.slidingItem = null;
  }
}
