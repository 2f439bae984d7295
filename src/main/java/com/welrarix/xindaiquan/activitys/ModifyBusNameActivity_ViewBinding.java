/*
 * Binds ModifyBusNameActivity's title bar and name field to its fields and sends taps on the back
 * icon and the right-hand text to onViewClicked. A missing id or a wrong view type fails at bind
 * time. unbind nulls the fields and detaches both listeners, and it must be called only once.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ModifyBusNameActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null once unbind has run.
   */
  private ModifyBusNameActivity target;

  /**
   * The back icon, held so unbind can clear its click listener.
   */
  private View view2131296437;

  /**
   * The right-hand text, held for the same reason.
   */
  private View view2131296833;

  @UiThread
  public ModifyBusNameActivity_ViewBinding(ModifyBusNameActivity target) {
    // Searches from the activity's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBusNameActivity_ViewBinding(final ModifyBusNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    view2131296437 = view;
    // A debounced listener, so repeated taps do not send several edit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_right, "field 'tvNavRight' and method 'onViewClicked'");
    target.tvNavRight = Utils.castView(view, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // This binding has no counter view, matching the activity, which has no tv_count field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBusNameActivity target = this.target;
    // A repeated unbind throws instead of returning quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNavTitle = null;
    target.ivNavBack = null;
    target.tvNavRight = null;
    target.layoutTitle = null;
    target.etName = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
  }
}
