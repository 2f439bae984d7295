package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ComplainImgAdapter$Holder_ViewBinding implements Unbinder {
  private ComplainImgAdapter.Holder target;

  @UiThread
  public ComplainImgAdapter$Holder_ViewBinding(ComplainImgAdapter.Holder target, View source) {
    this.target = target;

    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainImgAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_src = null;
  }
}
