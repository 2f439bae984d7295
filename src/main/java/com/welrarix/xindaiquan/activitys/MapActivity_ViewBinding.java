/*
 * Connects MapActivity's annotated fields to views in its layout and routes the back arrow's click
 * to onViewClicked. unbind undoes all of this. The target and the back-arrow view are kept so
 * unbind can null the fields and drop the listener.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welrarix.xindaiquan.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Kept only so unbind can detach the back-arrow listener.
   */
  private View view2131296437;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, with the field name in
    // the message.
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.tvNavRight = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    view2131296437 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.tvNavRight = null;
    target.ivNavRight = null;
    target.layoutTitle = null;
    target.mapView = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
