package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$VoiceHolde_ViewBinding extends MassMsgAdapter$BaseHolder_ViewBinding {
  private MassMsgAdapter.VoiceHolde target;

  @UiThread
  public MassMsgAdapter$VoiceHolde_ViewBinding(MassMsgAdapter.VoiceHolde target, View source) {
    super(target, source);

    this.target = target;

    target.tv_rightTime = Utils.findRequiredViewAsType(source, R.id.tv_rightTime, "field 'tv_rightTime'", TextView.class);
    target.layout_voice = Utils.findRequiredView(source, R.id.layout_voice, "field 'layout_voice'");
  }

  @Override
  public void unbind() {
    MassMsgAdapter.VoiceHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rightTime = null;
    target.layout_voice = null;

    super.unbind();
  }
}
