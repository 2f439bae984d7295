/*
 * Binds the avatar, name, content and container views for both sides of a custom holder, on top of
 * the shared views the base binding sets, and attaches no listeners. Every lookup is required, so
 * a layout missing any of these ids makes construction throw instead of leaving a null field.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ChatMsgAdapter$CustomHolde_ViewBinding extends ChatMsgAdapter$BaseHolder_ViewBinding {
  private ChatMsgAdapter.CustomHolde target;

  @UiThread
  public ChatMsgAdapter$CustomHolde_ViewBinding(ChatMsgAdapter.CustomHolde target, View source) {
    super(target, source);

    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_leftName, "field 'tvLeftName'", TextView.class);
    target.tvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_leftContent, "field 'tvLeftContent'", TextView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_rightName, "field 'tvRightName'", TextView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_rightContent, "field 'tvRightContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.CustomHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this class's own target first makes a repeated unbind throw here. The base class
    // keeps a separate target reference, which super.unbind checks and clears.
    this.target = null;

    target.ivLeft = null;
    target.tvLeftName = null;
    target.tvLeftContent = null;
    target.layoutLeft = null;
    target.tvRightName = null;
    target.tvRightContent = null;
    target.ivRight = null;
    target.layoutRight = null;

    // The base unbind is marked @CallSuper. Skipping this call would leave layout and tv_chatTime
    // pointing at the old views.
    super.unbind();
  }
}
