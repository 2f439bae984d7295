package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class P2pOptionsActivity_ViewBinding implements Unbinder {
  private P2pOptionsActivity target;

  private View ivNavBackView;

  private View layoutPersonView;

  private View swTopView;

  private View tvClearView;

  private View tvComplainView;

  @UiThread
  public P2pOptionsActivity_ViewBinding(P2pOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public P2pOptionsActivity_ViewBinding(final P2pOptionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    ivNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_person, "field 'layoutPerson' and method 'onViewClicked'");
    target.layoutPerson = Utils.castView(view, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
    layoutPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_top, "field 'swTop' and method 'onViewClicked'");
    target.swTop = Utils.castView(view, R.id.sw_top, "field 'swTop'", SwitchCompat.class);
    swTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complain, "method 'onViewClicked'");
    tvComplainView = view;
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
    P2pOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavBack = null;
    target.tvNavTitle = null;
    target.layoutTitle = null;
    target.layoutPerson = null;
    target.ivHeader = null;
    target.tvName = null;
    target.layoutTop = null;
    target.swTop = null;

    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
    layoutPersonView.setOnClickListener(null);
    layoutPersonView = null;
    swTopView.setOnClickListener(null);
    swTopView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvComplainView.setOnClickListener(null);
    tvComplainView = null;
  }
}
