/*
 * Binds the single photoView image of a PriviewAdapter.Holder from the item view, and clears it
 * again on unbind. No click listener is wired here; the holder sets its own.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class PriviewAdapter$Holder_ViewBinding implements Unbinder {
  private PriviewAdapter.Holder target;

  @UiThread
  public PriviewAdapter$Holder_ViewBinding(PriviewAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriviewAdapter.Holder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
