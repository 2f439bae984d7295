/*
 * Wires a file holder. The base binding supplies the shared layout and time views, then this class
 * adds avatar, name, content and size views for both sides. It also attaches a long-press handler
 * to the right-side layout that forwards to the holder's onViewLongClicked. unbind clears each
 * field it set, detaches that handler and then calls the base unbind.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ChatMsgAdapter$FileHolde_ViewBinding extends ChatMsgAdapter$BaseHolder_ViewBinding {
  private ChatMsgAdapter.FileHolde target;

  /**
   * Holds the right-layout view apart from target.layoutRight, so the listener can still be
   * removed after the holder's fields are cleared.
   */
  private View layoutRightClickView;

  @UiThread
  public ChatMsgAdapter$FileHolde_ViewBinding(final ChatMsgAdapter.FileHolde target, View source) {
    super(target, source);

    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_leftName, "field 'tvLeftName'", TextView.class);
    target.tvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_leftContent, "field 'tvLeftContent'", TextView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_rightName, "field 'tvRightName'", TextView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_rightContent, "field 'tvRightContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    View view;
    // The description names both the field and the method, so Butter Knife's exception for a
    // missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'onViewLongClicked'");
    target.layoutRight = Utils.castView(view, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    layoutRightClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    target.tv_leftSize = Utils.findRequiredViewAsType(source, R.id.tv_leftSize, "field 'tv_leftSize'", TextView.class);
    target.tv_rightSize = Utils.findRequiredViewAsType(source, R.id.tv_rightSize, "field 'tv_rightSize'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.FileHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeftName = null;
    target.tvLeftContent = null;
    target.layoutLeft = null;
    target.tvRightName = null;
    target.tvRightContent = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.tv_leftSize = null;
    target.tv_rightSize = null;

    // The listener captures the holder. Left attached, it would keep the holder reachable from the
    // view, and a later long press would call into an unbound holder.
    layoutRightClickView.setOnLongClickListener(null);
    layoutRightClickView = null;

    super.unbind();
  }
}
