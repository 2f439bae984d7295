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

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivNavBackView;

  private View ivNavRightView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.iv_nav_right, "field 'ivNavRight' and method 'onViewClicked'");
    target.ivNavRight = Utils.castView(view, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    ivNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.p2PChatBoardView = Utils.findRequiredViewAsType(source, R.id.chatBord, "field 'p2PChatBoardView'", P2PChatBoardView.class);
    target.layout_record = Utils.findRequiredView(source, R.id.layout_record, "field 'layout_record'");
    target.iv_vioceRecord = Utils.findRequiredViewAsType(source, R.id.iv_vioceRecord, "field 'iv_vioceRecord'", ImageView.class);
    target.tv_recordTip = Utils.findRequiredViewAsType(source, R.id.tv_recordTip, "field 'tv_recordTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavBack = null;
    target.tvNavTitle = null;
    target.ivNavRight = null;
    target.layoutTitle = null;
    target.recyclerView = null;
    target.p2PChatBoardView = null;
    target.layout_record = null;
    target.iv_vioceRecord = null;
    target.tv_recordTip = null;

    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
    ivNavRightView.setOnClickListener(null);
    ivNavRightView = null;
  }
}
