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
import com.welrarix.xindaiquan.views.SideBar;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  private View ivNavBackView;

  private View tvNavRightView;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    ivNavBackView = view;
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.ivNavBack = null;
    target.tvNavRight = null;
    target.layoutTitle = null;
    target.refreshLayout = null;
    target.sideBar = null;
    target.tv_tip = null;

    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
    tvNavRightView.setOnClickListener(null);
    tvNavRightView = null;
  }
}
