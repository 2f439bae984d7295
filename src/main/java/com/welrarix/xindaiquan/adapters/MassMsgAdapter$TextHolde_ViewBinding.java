package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$TextHolde_ViewBinding extends MassMsgAdapter$BaseHolder_ViewBinding {
  private MassMsgAdapter.TextHolde target;

  @UiThread
  public MassMsgAdapter$TextHolde_ViewBinding(MassMsgAdapter.TextHolde target, View source) {
    super(target, source);

    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MassMsgAdapter.TextHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    super.unbind();
  }
}
