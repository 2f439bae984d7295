/*
 * Connects ImLiveReceiveActivity's bound fields to views found under a root view, and routes
 * clicks on the take, quit and change buttons to onViewClicked. The three clickable views are kept
 * in fields so unbind can remove their listeners. unbind nulls every bound field and listener and
 * may run only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.tencent.ilivesdk.view.AVRootView;

public class ImLiveReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ImLiveReceiveActivity target;

  /**
   * Holds the tv_change view so its listener can be removed in unbind.
   */
  private View view2131296776;

  /**
   * Holds the tv_quit view for listener removal.
   */
  private View view2131296860;

  /**
   * Holds the tv_take view for listener removal.
   */
  private View view2131296889;

  @UiThread
  public ImLiveReceiveActivity_ViewBinding(ImLiveReceiveActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImLiveReceiveActivity_ViewBinding(final ImLiveReceiveActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with a message naming the field.
    target.avRootView = Utils.findRequiredViewAsType(source, R.id.av_root_view, "field 'avRootView'", AVRootView.class);
    target.touchFrame = Utils.findRequiredView(source, R.id.fl, "field 'touchFrame'");
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    // One lookup serves both the field and the click handler for the take button.
    view = Utils.findRequiredView(source, R.id.tv_take, "field 'tvTake' and method 'onViewClicked'");
    target.tvTake = Utils.castView(view, R.id.tv_take, "field 'tvTake'", RoundCornerTextView.class);
    view2131296889 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", RoundCornerTextView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", RoundCornerTextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layouts are bound as fields only, with no click handling.
    target.layout_take = Utils.findRequiredViewAsType(source, R.id.layout_take, "field 'layout_take'", LinearLayout.class);
    target.layout_quit = Utils.findRequiredViewAsType(source, R.id.layout_quit, "field 'layout_quit'", LinearLayout.class);
    target.layout_change = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layout_change'", LinearLayout.class);
    target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImLiveReceiveActivity target = this.target;
    // A second unbind throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avRootView = null;
    target.touchFrame = null;
    target.layout_bottom = null;
    target.tvTake = null;
    target.tvQuit = null;
    target.tvChange = null;
    target.layout_take = null;
    target.layout_quit = null;
    target.layout_change = null;
    target.layout_top = null;
    target.iv_header = null;
    target.tv_nickName = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
