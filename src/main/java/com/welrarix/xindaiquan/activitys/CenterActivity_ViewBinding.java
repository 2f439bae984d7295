/*
 * Wires CenterActivity's view fields and click handlers from its layout, and undoes both on
 * unbind. Each of the five clickable views sends its clicks to the single onViewClicked method,
 * which switches on the view id. The two clickable views that are also fields are looked up once
 * and cast. The clickable views are kept in private fields because unbind must remove their
 * listeners after the activity's fields are cleared.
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

public class CenterActivity_ViewBinding implements Unbinder {
  private CenterActivity target;

  /**
   * These five references exist only so unbind can detach the listeners; three of them, the layout
   * rows, have no field in the activity.
   */
  private View ivNavBackView;

  private View ivHeaderView;

  private View layoutNickNameView;

  private View layoutInfoView;

  private View layoutBusView;

  @UiThread
  public CenterActivity_ViewBinding(CenterActivity target) {
    // Uses the decor view as the lookup root, so it must run after the activity's content view is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterActivity_ViewBinding(final CenterActivity target, View source) {
    this.target = target;

    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout. Its message names both the
    // field and the method, so the error shows what needs the view.
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    ivNavBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_busType, "field 'tvBusType'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Click-only binding: the row is found and wired but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_nickName, "method 'onViewClicked'");
    layoutNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onViewClicked'");
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bus, "method 'onViewClicked'");
    layoutBusView = view;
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
    CenterActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.ivNavBack = null;
    target.layoutTitle = null;
    target.ivHeader = null;
    target.tvNickName = null;
    target.tvRealName = null;
    target.tvInfo = null;
    target.tvBusType = null;
    target.tvLoc = null;
    target.tvBus = null;
    target.tvScore = null;

    // Removing the listeners stops the views holding the anonymous listeners, which reference the
    // activity.
    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    layoutNickNameView.setOnClickListener(null);
    layoutNickNameView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    layoutBusView.setOnClickListener(null);
    layoutBusView = null;
  }
}
