/*
 * Binds the add-person icon and its container from the trailing item of GroupImgsAdapter into a
 * HolderLast. It throws if either id is missing from the layout, and it nulls both fields on
 * unbind.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class GroupImgsAdapter$HolderLast_ViewBinding implements Unbinder {
  private GroupImgsAdapter.HolderLast target;

  @UiThread
  public GroupImgsAdapter$HolderLast_ViewBinding(GroupImgsAdapter.HolderLast target, View source) {
    this.target = target;

    target.ivPersonAdd = Utils.findRequiredViewAsType(source, R.id.iv_personAdd, "field 'ivPersonAdd'", ImageView.class);
    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupImgsAdapter.HolderLast target = this.target;
    // Guards against unbinding twice: the first call nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonAdd = null;
    target.layoutPerson = null;
  }
}
