package com.welrarix.xindaiquan.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.RoundCornerTextView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View layoutRightView;
  private View layoutCerView;
  private View layoutCenterView;
  private View layoutShoucangView;
  private View layoutSetView;
  private View layoutShareView;
  private View layoutVipView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_cerStatus = Utils.findRequiredViewAsType(source, R.id.tv_cerStatus, "field 'tv_cerStatus'", TextView.class);
    target.iv_cerStatus = Utils.findRequiredViewAsType(source, R.id.iv_cerStatus, "field 'iv_cerStatus'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", RoundCornerTextView.class);
    target.layout_refrush = Utils.findRequiredViewAsType(source, R.id.layout_refrush, "field 'layout_refrush'", SwipeRefreshLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layout_dev = Utils.findRequiredViewAsType(source, R.id.layout_dev, "field 'layout_dev'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layout_right' and method 'onViewClicked'");
    target.layout_right = Utils.castView(view, R.id.layout_right, "field 'layout_right'", RelativeLayout.class);
    layoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_cer, "method 'onViewClicked'");
    layoutCerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_center, "method 'onViewClicked'");
    layoutCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shoucang, "method 'onViewClicked'");
    layoutShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set, "method 'onViewClicked'");
    layoutSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onViewClicked'");
    layoutVipView = view;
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
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.ivNavBack = null;
    target.tvNavTitle = null;
    target.iv_header = null;
    target.tv_cerStatus = null;
    target.iv_cerStatus = null;
    target.tv_name = null;
    target.tv_info = null;
    target.tv_count = null;
    target.layout_refrush = null;
    target.layoutTop = null;
    target.layoutBottom = null;
    target.layout_dev = null;
    target.layout_right = null;
    target.tv_level = null;

    layoutRightView.setOnClickListener(null);
    layoutRightView = null;
    layoutCerView.setOnClickListener(null);
    layoutCerView = null;
    layoutCenterView.setOnClickListener(null);
    layoutCenterView = null;
    layoutShoucangView.setOnClickListener(null);
    layoutShoucangView = null;
    layoutSetView.setOnClickListener(null);
    layoutSetView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutVipView.setOnClickListener(null);
    layoutVipView = null;
  }
}
