package com.welrarix.xindaiquan.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.chatkeyboard.keyboard.ChatBordView;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

/**
 * Binds four views of FragmentDynamic's layout into its fields by id: the refresh list, the bottom
 * bar, the chat board and the empty view. Each lookup throws an exception naming the field when
 * the view is missing or, for typed lookups, of another type. unbind nulls those fields and the
 * stored target, so calling it a second time throws IllegalStateException.
 */
public class FragmentDynamic_ViewBinding implements Unbinder {
  private FragmentDynamic target;

  @UiThread
  public FragmentDynamic_ViewBinding(FragmentDynamic target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshView'", RefreshRecyclerView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.chatBord = Utils.findRequiredViewAsType(source, R.id.chatBord, "field 'chatBord'", ChatBordView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDynamic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.layout_bottom = null;
    target.chatBord = null;
    target.empty_view = null;
  }
}
