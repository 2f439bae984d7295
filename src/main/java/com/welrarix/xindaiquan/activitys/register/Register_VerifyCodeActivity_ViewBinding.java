/*
 * Connects Register_VerifyCodeActivity's view fields and its click handler to views found under a
 * root view, and later disconnects them. The one-argument constructor uses the window's decor view
 * as that root. The two-argument constructor looks up each required view by id and fills the
 * fields. It then attaches debounced listeners to tv_time, iv_nav_back and tv_next, and all three
 * forward to onViewClicked, which tells them apart by id. unbind may run only once.
 */
package com.welrarix.xindaiquan.activitys.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class Register_VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Register_VerifyCodeActivity target;

  private View view7f0900b5;

  private View view7f090247;

  private View view7f09027a;

  @UiThread
  public Register_VerifyCodeActivity_ViewBinding(Register_VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_VerifyCodeActivity_ViewBinding(final Register_VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_time is both a bound field and a click source, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Kept so unbind can detach this listener later.
    view7f09027a = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view7f090247 = view;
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
    Register_VerifyCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.layoutTitle = null;
    target.etCode = null;
    target.tvTime = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through target.
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
  }
}
