/*
 * Connects LoginActivity's bound fields to views found under a root view, and routes clicks on
 * five views to onViewClicked. The back arrow and login button are both fields and click sources,
 * while forgot-password, register and WeChat login are looked up only for clicks. Each clickable
 * view is kept in a field so unbind can remove its listener; unbind nulls six fields and five
 * listeners and may run only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private LoginActivity target;

  /**
   * Holds the iv_nav_back view for listener removal.
   */
  private View view2131296437;

  /**
   * Holds the tv_login view for listener removal.
   */
  private View view2131296814;

  /**
   * Holds the tv_forgotPw view for listener removal.
   */
  private View view2131296798;

  /**
   * Holds the tv_rigester view for listener removal.
   */
  private View view2131296868;

  /**
   * Holds the wx_login view for listener removal.
   */
  private View view2131296957;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the type
    // does not match.
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    view2131296437 = view;
    // The debouncing listener turns a rapid double tap into one onViewClicked call, so login is
    // not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_forgotPw, "method 'onViewClicked'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rigester, "method 'onViewClicked'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    view2131296957 = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.layoutTitle = null;
    target.etPhone = null;
    target.etPw = null;
    target.ivNavBack = null;
    target.tv_login = null;

    // Removing each listener drops the views' references to the activity through the click
    // callbacks.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
  }
}
