/*
 * Binds the single text view of a HelpAdapter item into its holder's tv_help field and throws if
 * the id is missing. Unbind nulls the field and throws if it is called again.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class HelpAdapter$Holder_ViewBinding implements Unbinder {
  private HelpAdapter.Holder target;

  @UiThread
  public HelpAdapter$Holder_ViewBinding(HelpAdapter.Holder target, View source) {
    this.target = target;

    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_help = null;
  }
}
