/*
 * Binds a SelectGroupFriendAdapter.Holder to its row views. The constructor resolves the checkbox,
 * avatar, name text and row layout by id into the holder's fields, and it forwards taps on the row
 * layout to onViewClicked, where the selection toggle happens. unbind clears the fields and the
 * listener, and it throws if called after an earlier unbind.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

public class SelectGroupFriendAdapter$Holder_ViewBinding implements Unbinder {
  private SelectGroupFriendAdapter.Holder target;

  /**
   * Held so unbind can detach the listener from the exact view it was set on.
   */
  private View layoutSelectItem;

  @UiThread
  public SelectGroupFriendAdapter$Holder_ViewBinding(final SelectGroupFriendAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_selectItem, "field 'layout_selectItem' and method 'onViewClicked'");
    target.layout_selectItem = Utils.castView(view, R.id.layout_selectItem, "field 'layout_selectItem'", UnderLineLayout.class);
    layoutSelectItem = view;
    // ButterKnife's debouncing listener suppresses rapid repeated taps, so a quick burst does not
    // toggle the selection several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupFriendAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.ivHeader = null;
    target.tvName = null;
    target.layout_selectItem = null;

    layoutSelectItem.setOnClickListener(null);
    layoutSelectItem = null;
  }
}
