/*
 * Binds a business-card row holder in two stages. The parent binding fills the shared name label
 * first, then this constructor finds the card's text, image and clickable container in the same
 * row view. Unbinding nulls these three fields and then delegates to the parent, which clears the
 * label.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class MassMsgAdapter$CardHolde_ViewBinding extends MassMsgAdapter$BaseHolder_ViewBinding {
  private MassMsgAdapter.CardHolde target;

  @UiThread
  public MassMsgAdapter$CardHolde_ViewBinding(MassMsgAdapter.CardHolde target, View source) {
    super(target, source);
    this.target = target;

    target.tv_leftContent = Utils.findRequiredViewAsType(source, R.id.tv_leftContent, "field 'tv_leftContent'", TextView.class);
    target.iv_leftCard = Utils.findRequiredViewAsType(source, R.id.iv_leftCard, "field 'iv_leftCard'", ImageView.class);
    target.cardView = Utils.findRequiredView(source, R.id.cardView, "field 'cardView'");
  }

  @Override
  public void unbind() {
    MassMsgAdapter.CardHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_leftContent = null;
    target.iv_leftCard = null;
    target.cardView = null;

    // Runs after this class has cleared its own target, because the parent keeps a separate target
    // reference and checks it on its own.
    super.unbind();
  }
}
