/*
 * Connects each view field of a dynamic-list row holder to its view in the inflated row, and
 * clears them again. The constructor looks up each view by id in the given root and stores it,
 * typed, in the holder. unbind() reverses this and may run only once per binding, since a second
 * call throws.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class DynamicListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind() sets this to null, which is how a repeat unbind is
   * detected.
   */
  private DynamicListAdapter.Holder target;

  @UiThread
  public DynamicListAdapter$Holder_ViewBinding(DynamicListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class fails here with the
    // quoted field name in the message. The layout and the holder must stay in step.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivPlayStart = Utils.findRequiredViewAsType(source, R.id.iv_playStart, "field 'ivPlayStart'", ImageView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.ivPhoto = null;
    target.ivPlayStart = null;
    target.layoutPhoto = null;
    target.tvContent = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.layout_content = null;
    target.layout_time = null;
  }
}
