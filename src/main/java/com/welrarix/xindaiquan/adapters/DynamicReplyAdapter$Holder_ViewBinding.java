/*
 * Wires a reply row holder to its views and click handlers, and later undoes it. The constructor
 * looks up each view by id and stores the typed ones in the holder. It gives five views click
 * listeners: the reply text and delete go to onContentClicked, the heart icon and heart area go to
 * onViewClick, and the near area goes to onViewClicked. unbind() clears the fields and detaches
 * those listeners, and it may run only once.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class DynamicReplyAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which makes a second call throw.
   */
  private DynamicReplyAdapter.Holder target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners.
   */
  private View replyContentView;

  private View loveView;

  private View nearView;

  private View deleteView;

  private View loveLayoutView;

  @UiThread
  public DynamicReplyAdapter$Holder_ViewBinding(final DynamicReplyAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_replyContent, "field 'tvReplyContent' and method 'onContentClicked'");
    target.tvReplyContent = Utils.castView(view, R.id.tv_replyContent, "field 'tvReplyContent'", TextView.class);
    replyContentView = view;
    // The debouncing listener drops a repeat click that follows another in quick succession, so a
    // double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_love, "field 'ivLove' and method 'onViewClick'");
    target.ivLove = Utils.castView(view, R.id.iv_love, "field 'ivLove'", ImageView.class);
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_loveCount, "field 'tvLoveCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_near, "field 'layoutNear' and method 'onViewClicked'");
    target.layoutNear = Utils.castView(view, R.id.layout_near, "field 'layoutNear'", LinearLayout.class);
    nearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete shares onContentClicked with the reply text, and the holder tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onContentClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked(p0);
      }
    });
    // layout_love is looked up only for its click. The holder has no field for it, so
    // loveLayoutView is its only reference here.
    view = Utils.findRequiredView(source, R.id.layout_love, "method 'onViewClick'");
    loveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicReplyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvReplyContent = null;
    target.ivLove = null;
    target.tvLoveCount = null;
    target.layoutNear = null;
    target.tvDelete = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // holder after unbind.
    replyContentView.setOnClickListener(null);
    replyContentView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    nearView.setOnClickListener(null);
    nearView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    loveLayoutView.setOnClickListener(null);
    loveLayoutView = null;
  }
}
