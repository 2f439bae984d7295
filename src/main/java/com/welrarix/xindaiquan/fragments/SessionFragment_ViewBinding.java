/*
 * Connects SessionFragment's annotated fields to the views in its layout, using ButterKnife. The
 * constructor looks up each view by id in the source view and casts it to the field's type. It
 * also attaches click listeners on iv_nav_right and ll_kefu that both call onViewClicked. unbind
 * clears every field and listener and works only once per binding.
 */
package com.welrarix.xindaiquan.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

public class SessionFragment_ViewBinding implements Unbinder {
  private SessionFragment target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields have been set to null.
   */
  private View ivNavRightView;
  private View llKefuView;

  @UiThread
  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    this.target = target;

    // A required view missing from the layout makes ButterKnife throw, with the field name given
    // here in the message.
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.tvNavRight = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_nav_right, "field 'ivNavRight' and method 'onViewClicked'");
    target.ivNavRight = Utils.castView(view, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    ivNavRightView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_nav_back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_nav_back'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'll_kefu' and method 'onViewClicked'");
    target.ll_kefu = Utils.castView(view, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
    target.layout_frame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layout_frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.tvNavRight = null;
    target.tv_count = null;
    target.tv_content = null;
    target.tv_time = null;
    target.ivNavRight = null;
    target.iv_nav_back = null;
    target.layoutTitle = null;
    target.ll_kefu = null;
    target.refreshLayout = null;
    target.layout_frame = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    ivNavRightView.setOnClickListener(null);
    ivNavRightView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
  }
}
