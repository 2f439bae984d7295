/*
 * Binds a location holder. Clicks on either avatar go to the holder's onViewClicked, and long
 * presses on the right content container go to onViewLongClicked. The name, text, side image and
 * container views are only looked up. Construction starts with the base binding for the shared
 * layout and time views. unbind clears the holder's fields, removes the three listeners through
 * the saved views and ends with the base unbind.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ChatMsgAdapter$LocationHolde_ViewBinding extends ChatMsgAdapter$BaseHolder_ViewBinding {
  private ChatMsgAdapter.LocationHolde target;

  private View ivLeftClickView;

  private View ivRightClickView;

  private View layoutRightContenClickView;

  @UiThread
  public ChatMsgAdapter$LocationHolde_ViewBinding(final ChatMsgAdapter.LocationHolde target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The listener is debounced, so a burst of taps on the avatar reaches onViewClicked once until
    // the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_leftName, "field 'tvLeftName'", TextView.class);
    target.tvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_leftContent, "field 'tvLeftContent'", TextView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_rightName, "field 'tvRightName'", TextView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_rightContent, "field 'tvRightContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    // view_left and view_right are cast to ImageView, so a layout with another widget type under
    // these ids makes construction throw.
    target.view_left = Utils.findRequiredViewAsType(source, R.id.view_left, "field 'view_left'", ImageView.class);
    target.view_right = Utils.findRequiredViewAsType(source, R.id.view_right, "field 'view_right'", ImageView.class);
    // No type argument is given, so any View is accepted and the holder field is held as a plain
    // View.
    target.layout_leftContent = Utils.findRequiredView(source, R.id.layout_leftContent, "field 'layout_leftContent'");
    // The container needs both a field and a listener. The found view is stored in
    // target.layout_rightConten and in layoutRightContenClickView.
    view = Utils.findRequiredView(source, R.id.layout_rightConten, "field 'layout_rightConten' and method 'onViewLongClicked'");
    target.layout_rightConten = view;
    layoutRightContenClickView = view;
    // Returning onViewLongClicked's result lets the holder decide whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.LocationHolde target = this.target;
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
    target.view_left = null;
    target.view_right = null;
    target.layout_leftContent = null;
    target.layout_rightConten = null;

    // Only three views carry listeners, so only those three are detached. The rest were plain
    // lookups.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    layoutRightContenClickView.setOnLongClickListener(null);
    layoutRightContenClickView = null;

    super.unbind();
  }
}
