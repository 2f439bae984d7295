/*
 * Binds CerActivity's title, text inputs and two photo views from its layout, and sends clicks on
 * the photos, back arrow and commit button to onViewClicked. The four clickable views are kept so
 * unbind can remove their listeners after it nulls the activity's fields.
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

public class CerActivity_ViewBinding implements Unbinder {
  private CerActivity target;

  /**
   * These references are kept for unbind to remove listeners; the back arrow and commit button are
   * click-only and have no activity field.
   */
  private View ivForntView;

  private View ivBackView;

  private View ivNavBackView;

  private View tvCommitView;

  @UiThread
  public CerActivity_ViewBinding(CerActivity target) {
    // The decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CerActivity_ViewBinding(final CerActivity target, View source) {
    this.target = target;

    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'etCardNo'", EditText.class);
    // Found once, then cast to ImageView for the field and given the click listener; castView
    // throws if the view at this id is another type.
    View view = Utils.findRequiredView(source, R.id.iv_fornt, "field 'ivFornt' and method 'onViewClicked'");
    target.ivFornt = Utils.castView(view, R.id.iv_fornt, "field 'ivFornt'", ImageView.class);
    ivForntView = view;
    // The debouncing listener drops a second click while one is still being handled, which keeps a
    // double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    ivNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    CerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.layoutTitle = null;
    target.etRealName = null;
    target.etCardNo = null;
    target.ivFornt = null;
    target.ivBack = null;

    // Listeners are removed after the fields are cleared, and the kept view references are then
    // dropped too.
    ivForntView.setOnClickListener(null);
    ivForntView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
