/*
 * Wires the views of one moment row into a MomentsAdapter.Holder and later clears them again. The
 * constructor finds each view by id in the inflated row and assigns it to the matching holder
 * field. unbind may then run once: it drops the holder reference and nulls every field the
 * constructor set.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.RoundCornerTextView;

public class MomentsAdapter$Holder_ViewBinding implements Unbinder {

  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MomentsAdapter.Holder target;

  /**
   * Must run on the UI thread. source is the inflated row that holds all the ids looked up below.
   */
  @UiThread
  public MomentsAdapter$Holder_ViewBinding(MomentsAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup is required. If source lacks the id, or the view is not of the given class,
    // ButterKnife throws an exception naming the quoted field, so the layout and the holder's
    // field types must stay in step.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBusTag = Utils.findRequiredViewAsType(source, R.id.tv_busTag, "field 'tvBusTag'", RoundCornerTextView.class);
    target.tvLocaTag = Utils.findRequiredViewAsType(source, R.id.tv_locaTag, "field 'tvLocaTag'", RoundCornerTextView.class);
    target.tvCompanyTag = Utils.findRequiredViewAsType(source, R.id.tv_companyTag, "field 'tvCompanyTag'", RoundCornerTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // viewLine is a plain View, so this lookup only checks that the id exists, not its class.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msgCount, "field 'tvMsgCount'", TextView.class);
    target.tvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_loveCount, "field 'tvLoveCount'", TextView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    target.layout_msg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'layout_msg'", LinearLayout.class);
    target.layout_star = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'layout_star'", LinearLayout.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tv_starCount = Utils.findRequiredViewAsType(source, R.id.tv_starCount, "field 'tv_starCount'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the instance field can be cleared before the holder's fields are
    // nulled.
    MomentsAdapter.Holder target = this.target;
    // A second unbind call finds target already null and fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references its row views, so it must not touch them until
    // bound again.
    target.ivHeader = null;
    target.tvName = null;
    target.tvBusTag = null;
    target.tvLocaTag = null;
    target.tvCompanyTag = null;
    target.tvInfo = null;
    target.rvImgs = null;
    target.tvTime = null;
    target.viewLine = null;
    target.tvMsgCount = null;
    target.tvLoveCount = null;
    target.rvReply = null;
    target.layout_msg = null;
    target.layout_star = null;
    target.iv_star = null;
    target.tv_starCount = null;
    target.tv_del = null;
    target.rv_photos = null;
  }
}
