/*
 * Wires a ClearSessionAdapter.Holder to its row view. The constructor looks up each required child
 * by id, stores it in the holder's fields and attaches the delete button's click handler. unbind
 * later nulls those fields and removes that handler, so the holder no longer keeps the views. The
 * constructor must run before the holder reads any field, and unbind can succeed only once.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.SlidingItem;

public class ClearSessionAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private ClearSessionAdapter.Holder target;

  /**
   * Kept only so unbind can remove the listener set on the delete view.
   */
  private View view891;

  @UiThread
  public ClearSessionAdapter$Holder_ViewBinding(final ClearSessionAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated row, and the quoted text names the
    // member in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.slidingItem = Utils.findRequiredViewAsType(source, R.id.slidingItem, "field 'slidingItem'", SlidingItem.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", LinearLayout.class);
    // fl_cb is stored as a plain View, so no type is checked for it.
    target.fl_cb = Utils.findRequiredView(source, R.id.fl_cb, "field 'fl_cb'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view891 = view;
    // The debouncing listener drops rapid repeat taps, then forwards the tap to the holder's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearSessionAdapter.Holder target = this.target;
    // A second unbind fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivGroup = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.slidingItem = null;
    target.cb_check = null;
    target.layout_root = null;
    target.fl_cb = null;
    target.layout = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    view891.setOnClickListener(null);
    view891 = null;
  }
}
