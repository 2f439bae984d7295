package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class OutlineActivity_ViewBinding implements Unbinder {
  private OutlineActivity target;

  private View view2131230913;

  @UiThread
  public OutlineActivity_ViewBinding(OutlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutlineActivity_ViewBinding(final OutlineActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.tvOutline = Utils.findRequiredViewAsType(source, R.id.tv_outline, "field 'tvOutline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    view2131230913 = view;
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
    OutlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.layoutTitle = null;
    target.tvOutline = null;

    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
