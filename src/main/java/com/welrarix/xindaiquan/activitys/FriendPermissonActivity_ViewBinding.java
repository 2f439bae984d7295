/*
 * Connects a FriendPermissonActivity to its layout with Butter Knife. The constructor looks up
 * each view by id, stores it in the activity's fields and attaches click listeners. unbind undoes
 * both steps. Five clickable views forward to the single target.onViewClicked: the back icon, the
 * right title text and the three option rows. That method must therefore tell them apart by view
 * id. The binding keeps its own references to those five views so unbind can detach their
 * listeners. The three option rows get no field on the activity. Construct the binding only after
 * the layout is set, and unbind only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class FriendPermissonActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there. A repeated unbind is detected by this field being
   * null.
   */
  private FriendPermissonActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View ivNavBackView;

  private View tvNavRightView;

  private View layoutPublicView;

  private View layoutPartView;

  private View layoutNoView;

  @UiThread
  public FriendPermissonActivity_ViewBinding(FriendPermissonActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // content. Call this only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendPermissonActivity_ViewBinding(final FriendPermissonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent or the view has another class.
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    ivNavBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_right, "field 'tvNavRight' and method 'onViewClicked'");
    target.tvNavRight = Utils.castView(view, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    tvNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // The three checkboxes are only bound as fields with no listener. Clicks are taken by the
    // surrounding option rows instead.
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'cbPublic'", CheckBox.class);
    target.cbPart = Utils.findRequiredViewAsType(source, R.id.cb_part, "field 'cbPart'", CheckBox.class);
    target.cbNo = Utils.findRequiredViewAsType(source, R.id.cb_no, "field 'cbNo'", CheckBox.class);
    // The option row is only a click target. Its view is kept in this binding but never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.layout_public, "method 'onViewClicked'");
    layoutPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_part, "method 'onViewClicked'");
    layoutPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no, "method 'onViewClicked'");
    layoutNoView = view;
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
    FriendPermissonActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a re-entrant call is caught by the guard above.
    this.target = null;

    target.tvNavTitle = null;
    target.ivNavBack = null;
    target.tvNavRight = null;
    target.layoutTitle = null;
    target.cbPublic = null;
    target.cbPart = null;
    target.cbNo = null;

    // Removing each listener drops the anonymous class's reference to the activity, so these views
    // no longer keep it reachable.
    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
    tvNavRightView.setOnClickListener(null);
    tvNavRightView = null;
    layoutPublicView.setOnClickListener(null);
    layoutPublicView = null;
    layoutPartView.setOnClickListener(null);
    layoutPartView = null;
    layoutNoView.setOnClickListener(null);
    layoutNoView = null;
  }
}
