/*
 * Looks up the four views of a ComplainListAdapter.Holder row by id and stores them in its fields;
 * unbind nulls them again and rejects a second call.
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

public class ComplainListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also guards against unbinding twice.
   */
  private ComplainListAdapter.Holder target;

  @UiThread
  public ComplainListAdapter$Holder_ViewBinding(ComplainListAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the row lacks any of these ids or the view has the wrong class, naming the member
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivSrc = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'ivSrc'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainListAdapter.Holder target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivSrc = null;
    target.layoutContent = null;
  }
}
