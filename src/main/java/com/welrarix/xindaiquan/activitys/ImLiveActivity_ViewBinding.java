/*
 * Binds ImLiveActivity's video view, touch area, top and bottom bars, avatar, nickname and
 * background fields to views in the layout. It also wires the quit and switch-camera buttons to
 * onViewClicked. Both buttons pass the clicked view, so the activity's switch on its id picks the
 * action. Each lookup requires the id to exist with the expected type, and unbind nulls every
 * bound field and detaches both listeners.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.tencent.ilivesdk.view.AVRootView;

public class ImLiveActivity_ViewBinding implements Unbinder {
  private ImLiveActivity target;

  /**
   * Quit button, held so unbind can remove its listener.
   */
  private View view2131296860;

  /**
   * Switch-camera button, held for the same reason.
   */
  private View view2131296776;

  @UiThread
  public ImLiveActivity_ViewBinding(ImLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImLiveActivity_ViewBinding(final ImLiveActivity target, View source) {
    this.target = target;

    View view;
    target.avRootView = Utils.findRequiredViewAsType(source, R.id.av_root_view, "field 'avRootView'", AVRootView.class);
    target.touchFrame = Utils.findRequiredView(source, R.id.fl, "field 'touchFrame'");
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    view2131296860 = view;
    // Debouncing limits rapid repeat taps, which matters here because each quit tap sends a
    // hang-up message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same handler as quit; the view passed in lets the activity tell the two buttons apart.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    view2131296776 = view;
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
    ImLiveActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avRootView = null;
    target.touchFrame = null;
    target.layout_bottom = null;
    target.layout_top = null;
    target.iv_header = null;
    target.tv_nickName = null;
    target.iv_bg = null;

    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
