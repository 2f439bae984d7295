/*
 * Binds the shared base layout and time label onto a ChatMsgAdapter.BaseHolder and releases them
 * through Butter Knife's Unbinder. Every holder binding in this package extends it and calls it
 * from both its constructor and its unbind.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ChatMsgAdapter$BaseHolder_ViewBinding implements Unbinder {
  private ChatMsgAdapter.BaseHolder target;

  @UiThread
  public ChatMsgAdapter$BaseHolder_ViewBinding(ChatMsgAdapter.BaseHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_chatBase, "field 'layout'", LinearLayout.class);
    target.tv_chatTime = Utils.findRequiredViewAsType(source, R.id.tv_chatTime, "field 'tv_chatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgAdapter.BaseHolder target = this.target;
    // Because target is set to null just after this check, a second unbind throws instead of
    // quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tv_chatTime = null;
  }
}
