package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class P2gOptionsActivity_ViewBinding implements Unbinder {
  private P2gOptionsActivity target;

  private View ivNavBackView;

  private View swTopView;

  private View swNotDisturbView;

  private View tvQuitView;

  private View layoutGroupNameView;

  private View layoutGroupHeaderView;

  private View layoutNoticeView;

  private View layoutMyNameView;

  private View tvSendMsgView;

  private View tvClearView;

  private View tvComplainView;

  @UiThread
  public P2gOptionsActivity_ViewBinding(P2gOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public P2gOptionsActivity_ViewBinding(final P2gOptionsActivity target, View source) {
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    target.ivGroupHeader = Utils.findRequiredViewAsType(source, R.id.iv_groupHeader, "field 'ivGroupHeader'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_myName, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_top, "field 'swTop' and method 'onViewClicked'");
    target.swTop = Utils.castView(view, R.id.sw_top, "field 'swTop'", SwitchCompat.class);
    swTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_notDisturb, "field 'swNotDisturb' and method 'onViewClicked'");
    target.swNotDisturb = Utils.castView(view, R.id.sw_notDisturb, "field 'swNotDisturb'", SwitchCompat.class);
    swNotDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_groupName, "method 'onViewClicked'");
    layoutGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_groupHeader, "method 'onViewClicked'");
    layoutGroupHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notice, "method 'onViewClicked'");
    layoutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myName, "method 'onViewClicked'");
    layoutMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendMsg, "method 'onViewClicked'");
    tvSendMsgView = view;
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
    P2gOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavBack = null;
    target.tvNavTitle = null;
    target.layoutTitle = null;
    target.recyclerView = null;
    target.tvGroupName = null;
    target.ivGroupHeader = null;
    target.tvNotice = null;
    target.tvMyName = null;
    target.swTop = null;
    target.swNotDisturb = null;
    target.tvQuit = null;

    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
    swTopView.setOnClickListener(null);
    swTopView = null;
    swNotDisturbView.setOnClickListener(null);
    swNotDisturbView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    layoutGroupNameView.setOnClickListener(null);
    layoutGroupNameView = null;
    layoutGroupHeaderView.setOnClickListener(null);
    layoutGroupHeaderView = null;
    layoutNoticeView.setOnClickListener(null);
    layoutNoticeView = null;
    layoutMyNameView.setOnClickListener(null);
    layoutMyNameView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvComplainView.setOnClickListener(null);
    tvComplainView = null;
  }
}
