/*
 * Binds the mass-message screen's views to fields of a MassMessageActivity and sends taps on the
 * back icon and on the right-hand title text to its onViewClicked, then undoes all of it in
 * unbind. The constructor looks up each view by resource id under a root view and fails if a
 * required view is missing or has the wrong type. After unbind, the activity's bound fields are
 * null and both click listeners are removed; a second unbind throws.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.chatkeyboard.keyboard.P2PChatBoardView;

public class MassMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MassMessageActivity target;

  /**
   * The back icon, kept so unbind can remove the click listener attached to it.
   */
  private View view2131296437;

  /**
   * The right-hand title text, kept for the same reason as the back icon.
   */
  private View view2131296833;

  @UiThread
  public MassMessageActivity_ViewBinding(MassMessageActivity target) {
    // With only the activity given, the search root is its window's decor view, so the content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MassMessageActivity_ViewBinding(final MassMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    // One lookup serves both the field and the click listener, so the view is found as a plain
    // View and cast separately.
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    view2131296437 = view;
    // A debouncing listener drops rapid repeat taps, so they do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_right, "field 'tvNavRight' and method 'onViewClicked'");
    target.tvNavRight = Utils.castView(view, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // layout_record is bound as a plain View, with no cast to a widget type.
    target.layout_record = Utils.findRequiredView(source, R.id.layout_record, "field 'layout_record'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.p2PChatBoardView = Utils.findRequiredViewAsType(source, R.id.chatBord, "field 'p2PChatBoardView'", P2PChatBoardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released.
    MassMessageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNavTitle = null;
    target.ivNavBack = null;
    target.tvNavRight = null;
    target.layoutTitle = null;
    target.layout_record = null;
    target.recyclerView = null;
    target.p2PChatBoardView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
  }
}
