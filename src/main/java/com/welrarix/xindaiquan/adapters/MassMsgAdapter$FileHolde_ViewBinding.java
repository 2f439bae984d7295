/*
 * Binds a file row holder in two stages. The parent binding sets the name label, then this
 * constructor finds the file-name text, the size text and the clickable file container. Unbinding
 * nulls these three fields before the parent clears the label.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$FileHolde_ViewBinding extends MassMsgAdapter$BaseHolder_ViewBinding {
  private MassMsgAdapter.FileHolde target;

  @UiThread
  public MassMsgAdapter$FileHolde_ViewBinding(MassMsgAdapter.FileHolde target, View source) {
    super(target, source);
    this.target = target;

    // The tv_leftContent view id fills the field named tvLeftContent, so the id and the field name
    // differ here.
    target.tvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_leftContent, "field 'tvLeftContent'", TextView.class);
    target.tv_leftSize = Utils.findRequiredViewAsType(source, R.id.tv_leftSize, "field 'tv_leftSize'", TextView.class);
    target.layout_file = Utils.findRequiredView(source, R.id.layout_file, "field 'layout_file'");
  }

  @Override
  public void unbind() {
    MassMsgAdapter.FileHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftContent = null;
    target.tv_leftSize = null;
    target.layout_file = null;

    super.unbind();
  }
}
