/*
 * Fills the six view fields of a ContactsAdapter.Holder from its row by id, casting each view to
 * the field's type. unbind clears them again so the holder stops referencing the views.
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
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

public class ContactsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as gone.
   */
  private ContactsAdapter.Holder target;

  @UiThread
  public ContactsAdapter$Holder_ViewBinding(ContactsAdapter.Holder target, View source) {
    this.target = target;

    // Each call throws when the id is missing or the view is not of the given class, and the
    // quoted member name appears in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The inflated row must use a RoundCornerTextView for tv_addFriend and an UnderLineLayout for
    // layout_item, or the cast check fails.
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_addFriend, "field 'tvAddFriend'", RoundCornerTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", UnderLineLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.Holder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvAddFriend = null;
    target.tvStatus = null;
    target.layoutItem = null;
  }
}
