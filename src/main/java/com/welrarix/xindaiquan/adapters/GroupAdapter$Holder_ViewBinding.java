/*
 * Fills the four view fields of a GroupAdapter.Holder from its item layout and clears them again
 * on unbind. Each lookup throws if the layout lacks the id. No click handling is set up here,
 * because the holder attaches its own listener when data is bound.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

public class GroupAdapter$Holder_ViewBinding implements Unbinder {
  private GroupAdapter.Holder target;

  @UiThread
  public GroupAdapter$Holder_ViewBinding(GroupAdapter.Holder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", UnderLineLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.Holder target = this.target;
    // A second call to unbind fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivGroup = null;
    target.tvName = null;
    target.layoutItem = null;
  }
}
