/*
 * Binds the seven view fields of a favorites row holder from an inflated row and clears them again
 * in unbind(). Each lookup is required and typed, so a missing id or a wrong view class fails in
 * the constructor with the field named.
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

public class FavoriteAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a second unbind() finds it null and throws IllegalStateException.
   */
  private FavoriteAdapter.Holder target;

  @UiThread
  public FavoriteAdapter$Holder_ViewBinding(FavoriteAdapter.Holder target, View source) {
    this.target = target;

    target.ivSrc = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'ivSrc'", ImageView.class);
    target.ivPlayStart = Utils.findRequiredViewAsType(source, R.id.iv_playStart, "field 'ivPlayStart'", ImageView.class);
    target.layoutSrc = Utils.findRequiredViewAsType(source, R.id.layout_src, "field 'layoutSrc'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only holder fields are reset, because no listeners are attached here and none need removing.
    target.ivSrc = null;
    target.ivPlayStart = null;
    target.layoutSrc = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.layoutContainer = null;
  }
}
