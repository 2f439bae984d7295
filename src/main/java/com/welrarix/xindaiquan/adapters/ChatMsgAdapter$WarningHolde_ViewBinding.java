package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ChatMsgAdapter$WarningHolde_ViewBinding extends ChatMsgAdapter$BaseHolder_ViewBinding {
  private ChatMsgAdapter.WarningHolde target;

  @UiThread
  public ChatMsgAdapter$WarningHolde_ViewBinding(ChatMsgAdapter.WarningHolde target, View source) {
    super(target, source);

    this.target = target;

    target.tv_stat = Utils.findRequiredViewAsType(source, R.id.tv_stat, "field 'tv_stat'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.WarningHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stat = null;

    super.unbind();
  }
}
