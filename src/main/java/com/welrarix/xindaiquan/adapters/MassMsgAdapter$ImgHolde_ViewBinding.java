package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$ImgHolde_ViewBinding extends MassMsgAdapter$BaseHolder_ViewBinding {
  private MassMsgAdapter.ImgHolde target;

  @UiThread
  public MassMsgAdapter$ImgHolde_ViewBinding(MassMsgAdapter.ImgHolde target, View source) {
    super(target, source);

    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    MassMsgAdapter.ImgHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;

    super.unbind();
  }
}
