/*
 * Binds DialogWarning's title, message, scroll view and three clickable text views from an
 * inflated view. Clicks on cancel, ok and extra go through a debouncing listener to the target's
 * single onViewClicked. The constructor does all the binding at once, and unbind undoes it and may
 * run only once.
 */
package com.welrarix.xindaiquan.views.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class DialogWarning_ViewBinding implements Unbinder {
  private DialogWarning target;

  private View tvCancelView;
  private View tvOkView;
  private View tvExtraView;

  @UiThread
  public DialogWarning_ViewBinding(DialogWarning target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is absent or of the wrong type, so the layout must
    // contain every id listed here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Each clickable view is kept so unbind can remove its listener later.
    tvCancelView = view;
    // All three views call the same handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra, "field 'tv_extra' and method 'onViewClicked'");
    target.tv_extra = Utils.castView(view, R.id.tv_extra, "field 'tv_extra'", TextView.class);
    tvExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DialogWarning target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.tv_extra = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer reach the cleared target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvExtraView.setOnClickListener(null);
    tvExtraView = null;
  }
}
