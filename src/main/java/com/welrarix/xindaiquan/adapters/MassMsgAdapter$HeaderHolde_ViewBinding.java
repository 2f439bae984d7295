package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$HeaderHolde_ViewBinding implements Unbinder {
  private MassMsgAdapter.HeaderHolde target;

  @UiThread
  public MassMsgAdapter$HeaderHolde_ViewBinding(MassMsgAdapter.HeaderHolde target, View source) {
    this.target = target;

    target.tv_namesCount = Utils.findRequiredViewAsType(source, R.id.tv_namesCount, "field 'tv_namesCount'", TextView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MassMsgAdapter.HeaderHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_namesCount = null;
    target.tv_Name = null;
  }
}
