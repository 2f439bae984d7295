/*
 * Binds the avatar, name and container views of a GroupImgsAdapter member item into a Holder. It
 * throws if any id is missing, and it nulls the three fields on unbind.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class GroupImgsAdapter$Holder_ViewBinding implements Unbinder {
  private GroupImgsAdapter.Holder target;

  @UiThread
  public GroupImgsAdapter$Holder_ViewBinding(GroupImgsAdapter.Holder target, View source) {
    this.target = target;

    // layout_person is the same id that HolderLast binds, which works because each holder searches
    // only its own inflated layout.
    target.ivPersonHeader = Utils.findRequiredViewAsType(source, R.id.iv_personHeader, "field 'ivPersonHeader'", ImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_personName, "field 'tvPersonName'", TextView.class);
    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupImgsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonHeader = null;
    target.tvPersonName = null;
    target.layoutPerson = null;
  }
}
