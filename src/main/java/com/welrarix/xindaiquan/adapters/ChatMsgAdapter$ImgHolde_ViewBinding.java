/*
 * Binds an image holder and routes its taps. Both avatars and both image-content views send clicks
 * to the holder's onViewClicked, and the right image also sends long presses to onViewLongClicked.
 * Each clickable view gets its own field, so unbind can detach exactly the listeners it set after
 * nulling the holder's fields. The base binding's constructor and unbind bracket this work,
 * setting and clearing the shared layout and time views.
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

public class ChatMsgAdapter$ImgHolde_ViewBinding extends ChatMsgAdapter$BaseHolder_ViewBinding {
  private ChatMsgAdapter.ImgHolde target;

  /**
   * There is one field per view that carries a listener. Plain lookups such as tvLeftName need
   * none, because unbind only nulls their holder fields.
   */
  private View ivLeftClickView;

  private View ivLeftContentClickView;

  private View ivRightContentClickView;

  private View ivRightClickView;

  @UiThread
  public ChatMsgAdapter$ImgHolde_ViewBinding(final ChatMsgAdapter.ImgHolde target, View source) {
    super(target, source);

    this.target = target;

    // A single local is reused for each view that needs both a holder field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onViewClicked, so the View passed in is the
        // holder's only way to tell which one was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_leftName, "field 'tvLeftName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_leftContent, "field 'ivLeftContent' and method 'onViewClicked'");
    target.ivLeftContent = Utils.castView(view, R.id.iv_leftContent, "field 'ivLeftContent'", ImageView.class);
    ivLeftContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_rightName, "field 'tvRightName'", TextView.class);
    // This view takes a tap listener and a long-press listener. Under Android's rules, a long
    // press that returns true from onViewLongClicked does not also fire the tap.
    view = Utils.findRequiredView(source, R.id.iv_rightContent, "field 'ivRightContent', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivRightContent = Utils.castView(view, R.id.iv_rightContent, "field 'ivRightContent'", ImageView.class);
    ivRightContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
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
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.ImgHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeftName = null;
    target.ivLeftContent = null;
    target.layoutLeft = null;
    target.tvRightName = null;
    target.ivRightContent = null;
    target.ivRight = null;
    target.layoutRight = null;

    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivLeftContentClickView.setOnClickListener(null);
    ivLeftContentClickView = null;
    // Both listeners on the right image are removed, matching the two attached in the constructor.
    ivRightContentClickView.setOnClickListener(null);
    ivRightContentClickView.setOnLongClickListener(null);
    ivRightContentClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;

    super.unbind();
  }
}
