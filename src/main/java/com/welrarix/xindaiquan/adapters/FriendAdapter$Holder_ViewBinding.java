/*
 * Connects a FriendAdapter.Holder to the views in its item layout. The constructor looks up five
 * required views by id and stores them in the holder's fields. Clicks on the header image and on
 * the whole item row go to the holder's onclick. The two clickable views are also kept here so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.welrarix.xindaiquan.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

public class FriendAdapter$Holder_ViewBinding implements Unbinder {
  private FriendAdapter.Holder target;

  /**
   * Kept only so that unbind can remove the click listener from the header image.
   */
  private View view2131296428;

  private View view2131296496;

  @UiThread
  public FriendAdapter$Holder_ViewBinding(final FriendAdapter.Holder target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, so a layout change that drops the view fails
    // at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onclick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view2131296428 = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBusTag = Utils.findRequiredViewAsType(source, R.id.tv_busTag, "field 'tvBusTag'", RoundCornerTextView.class);
    target.tvLocaTag = Utils.findRequiredViewAsType(source, R.id.tv_locaTag, "field 'tvLocaTag'", RoundCornerTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem' and method 'onclick'");
    target.layoutItem = Utils.castView(view, R.id.layout_item, "field 'layoutItem'", UnderLineLayout.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAdapter.Holder target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind fails here
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvBusTag = null;
    target.tvLocaTag = null;
    target.layoutItem = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
