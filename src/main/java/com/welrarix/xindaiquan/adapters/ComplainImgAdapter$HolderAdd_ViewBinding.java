package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ComplainImgAdapter$HolderAdd_ViewBinding implements Unbinder {
  private ComplainImgAdapter.HolderAdd target;

  @UiThread
  public ComplainImgAdapter$HolderAdd_ViewBinding(ComplainImgAdapter.HolderAdd target, View source) {
    this.target = target;

    target.iv_add = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.layout_add = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainImgAdapter.HolderAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
    target.layout_add = null;
  }
}
