package com.welrarix.xindaiquan.adapters;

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
import com.welrarix.xindaiquan.views.SlidingItem;

public class SessionAdapter$Holder_ViewBinding implements Unbinder {
  private SessionAdapter.Holder target;

  private View layout_rootView;

  private View tvTopView;

  private View tvTousuView;

  private View tvDeleteView;

  @UiThread
  public SessionAdapter$Holder_ViewBinding(final SessionAdapter.Holder target, View source) {
    this.target = target;

    View view;
    target.slidingItem = Utils.findRequiredViewAsType(source, R.id.slidingItem, "field 'slidingItem'", SlidingItem.class);
    view = Utils.findRequiredView(source, R.id.layout_root, "field 'layout_root' and method 'onViewClicked'");
    target.layout_root = Utils.castView(view, R.id.layout_root, "field 'layout_root'", LinearLayout.class);
    layout_rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tousu, "method 'onViewClicked'");
    tvTousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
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
    SessionAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingItem = null;
    target.layout_root = null;
    target.ivHeader = null;
    target.ivGroup = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvCount = null;
    target.tvTop = null;

    layout_rootView.setOnClickListener(null);
    layout_rootView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    tvTousuView.setOnClickListener(null);
    tvTousuView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
