/*
 * Looks up the post row's twenty-one views in the inflated item view and assigns each to the
 * matching Holder field, then nulls all of them on unbind. Each lookup through Utils fails with an
 * exception naming the field when the id is missing or the view has another type, so the layout
 * must contain every id listed. Target is dropped first in unbind, which makes a second unbind
 * throw instead of clearing fields twice.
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

public class NearDynamicAdapter$Holder_ViewBinding implements Unbinder {
  private NearDynamicAdapter.Holder target;

  /**
   * Runs on the UI thread right after the row is inflated, and every view is bound before the
   * constructor returns.
   */
  @UiThread
  public NearDynamicAdapter$Holder_ViewBinding(NearDynamicAdapter.Holder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBusTag = Utils.findRequiredViewAsType(source, R.id.tv_busTag, "field 'tvBusTag'", RoundCornerTextView.class);
    target.tvLocaTag = Utils.findRequiredViewAsType(source, R.id.tv_locaTag, "field 'tvLocaTag'", RoundCornerTextView.class);
    target.tvCompanyTag = Utils.findRequiredViewAsType(source, R.id.tv_companyTag, "field 'tvCompanyTag'", RoundCornerTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rv_img receives the image or video grid, while rv_photos at the end receives the horizontal
    // photo strip.
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.layout_near = Utils.findRequiredViewAsType(source, R.id.layout_near, "field 'layout_near'", LinearLayout.class);
    target.tv_newCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_newCommentCount, "field 'tv_newCommentCount'", RoundCornerTextView.class);
    target.layout_star = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'layout_star'", LinearLayout.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.iv_pingbi = Utils.findRequiredViewAsType(source, R.id.iv_pingbi, "field 'iv_pingbi'", ImageView.class);
    target.tv_pingbi = Utils.findRequiredViewAsType(source, R.id.tv_pingbi, "field 'tv_pingbi'", TextView.class);
    target.tv_starCount = Utils.findRequiredViewAsType(source, R.id.tv_starCount, "field 'tv_starCount'", TextView.class);
    target.tv_msgCount = Utils.findRequiredViewAsType(source, R.id.tv_msgCount, "field 'tv_msgCount'", TextView.class);
    target.tv_loveCount = Utils.findRequiredViewAsType(source, R.id.tv_loveCount, "field 'tv_loveCount'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    // The field rvReply is filled from the rv_comment id, so renaming either side means changing
    // both the layout and the holder.
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvReply'", RecyclerView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.layout_imageAndMsg = Utils.findRequiredView(source, R.id.layout_imageAndMsg, "field 'layout_imageAndMsg'");
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearDynamicAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the holder no longer keeps the row's view
    // hierarchy reachable.
    target.ivHeader = null;
    target.tvName = null;
    target.tvBusTag = null;
    target.tvLocaTag = null;
    target.tvCompanyTag = null;
    target.tvInfo = null;
    target.tvTime = null;
    target.rv_img = null;
    target.layout_near = null;
    target.tv_newCommentCount = null;
    target.layout_star = null;
    target.iv_star = null;
    target.iv_pingbi = null;
    target.tv_pingbi = null;
    target.tv_starCount = null;
    target.tv_msgCount = null;
    target.tv_loveCount = null;
    target.tv_del = null;
    target.rvReply = null;
    target.layout_imageAndMsg = null;
    target.rv_photos = null;
  }
}
