package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class AboutDetailesActivity_ViewBinding implements Unbinder {
  private AboutDetailesActivity target;

  private View ivNavBackView;

  @UiThread
  public AboutDetailesActivity_ViewBinding(AboutDetailesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDetailesActivity_ViewBinding(final AboutDetailesActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    ivNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDetailesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.layoutTitle = null;
    target.webView = null;

    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
  }
}
