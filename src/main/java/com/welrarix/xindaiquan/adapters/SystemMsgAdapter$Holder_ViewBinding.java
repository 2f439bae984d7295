package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class SystemMsgAdapter$Holder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.Holder target;

  @UiThread
  public SystemMsgAdapter$Holder_ViewBinding(SystemMsgAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutContent = null;
  }
}
