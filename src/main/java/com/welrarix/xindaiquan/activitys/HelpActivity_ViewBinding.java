/*
 * Connects HelpActivity's annotated fields and back-button handler to views in its layout, and
 * undoes that on unbind. The one-argument constructor looks views up in the activity window's
 * decor view. The two-argument form does the lookups and fails if a required id is absent or has
 * the wrong view type. unbind may be called only once.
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
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Holds the back-button view so unbind can detach its listener.
   */
  private View view2131296437;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    view2131296437 = view;
    // A debouncing listener, so rapid repeated taps do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.ivNavRight = null;
    target.layoutTitle = null;
    target.refreshLayout = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
