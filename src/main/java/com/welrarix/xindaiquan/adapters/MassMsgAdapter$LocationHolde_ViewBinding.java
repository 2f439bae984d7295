package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$LocationHolde_ViewBinding extends MassMsgAdapter$BaseHolder_ViewBinding {
  private MassMsgAdapter.LocationHolde target;

  @UiThread
  public MassMsgAdapter$LocationHolde_ViewBinding(MassMsgAdapter.LocationHolde target, View source) {
    super(target, source);

    this.target = target;

    target.tvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_leftContent, "field 'tvLeftContent'", TextView.class);
    target.layout_loc = Utils.findRequiredView(source, R.id.layout_loc, "field 'layout_loc'");
  }

  @Override
  public void unbind() {
    MassMsgAdapter.LocationHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftContent = null;
    target.layout_loc = null;

    super.unbind();
  }
}
