/*
 * Wires a VipActivity's views to its fields and click handlers through ButterKnife's Utils, and
 * later undoes that wiring. The constructor looks up every required view under a root and assigns
 * each one to a field of the activity. It attaches debounced listeners that forward taps to
 * onViewClicked (nav back and recharge) or to onLayoutClick (the six layout_ option rows). The
 * views that carry listeners are also kept in this object's own fields, because unbind needs them
 * to detach the listeners after the activity's fields are cleared. unbind may run once, after
 * construction.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.CashEditText;
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.suke.widget.SwitchButton;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private VipActivity target;

  /**
   * Holds the nav back view so unbind can remove its listener; each view field below plays the
   * same role for its own listener-carrying view.
   */
  private View view2131296437;

  private View view2131296464;

  private View view2131296467;

  private View view2131296465;

  private View view2131296468;

  private View view2131296863;

  private View view2131296466;

  private View view2131296512;

  /**
   * Uses the activity window's decor view as the search root, so every id must be inside the
   * activity's view tree; a missing one makes the findRequired calls throw with the quoted field
   * description.
   */
  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    // A view that needs both a field and a click handler is found once and then cast, so the same
    // instance gets the field, the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    view2131296437 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // debounced clicks, so two taps landing in that gap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nav_right = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvNotVip = Utils.findRequiredViewAsType(source, R.id.tv_notVip, "field 'tvNotVip'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", RoundCornerTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", RoundCornerTextView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_vipContent = Utils.findRequiredViewAsType(source, R.id.layout_vipContent, "field 'layout_vipContent'", LinearLayout.class);
    target.rv_price = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv_price'", RecyclerView.class);
    target.switch_auto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'switch_auto'", SwitchButton.class);
    target.layout_auto = Utils.findRequiredViewAsType(source, R.id.layout_auto, "field 'layout_auto'", LinearLayout.class);
    // The six option rows are stored as plain View fields with no cast, and all of them call the
    // same onLayoutClick with the tapped view as argument.
    view = Utils.findRequiredView(source, R.id.layout_1, "field 'layout_1' and method 'onLayoutClick'");
    target.layout_1 = view;
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "field 'layout_3' and method 'onLayoutClick'");
    target.layout_3 = view;
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_6, "field 'layout_6' and method 'onLayoutClick'");
    target.layout_6 = view;
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_10, "field 'layout_10' and method 'onLayoutClick'");
    target.layout_10 = view;
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_12, "field 'layout_12' and method 'onLayoutClick'");
    target.layout_12 = view;
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_other, "field 'layout_other' and method 'onLayoutClick'");
    target.layout_other = view;
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    // The text views below get no listener, so no view reference is kept for them and unbind only
    // nulls their activity fields.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.tv_price_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tv_price_1'", TextView.class);
    target.tv_price_3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tv_price_3'", TextView.class);
    target.tv_price_6 = Utils.findRequiredViewAsType(source, R.id.tv_price_6, "field 'tv_price_6'", TextView.class);
    target.tv_price_10 = Utils.findRequiredViewAsType(source, R.id.tv_price_10, "field 'tv_price_10'", TextView.class);
    target.tv_price_12 = Utils.findRequiredViewAsType(source, R.id.tv_price_12, "field 'tv_price_12'", TextView.class);
    // et is bound as CashEditText; findRequiredViewAsType throws if the view under that id is not
    // of that class.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", CashEditText.class);
    target.layout_jifen = Utils.findRequiredViewAsType(source, R.id.layout_jifen, "field 'layout_jifen'", LinearLayout.class);
  }

  /**
   * Clears every activity field the constructor set and detaches all eight listeners, so the views
   * no longer hold listeners that point back at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // The target is read into a local and the field nulled first; a second call then finds null
    // and throws instead of dereferencing the already cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.ivNavBack = null;
    target.tv_nav_right = null;
    target.layoutTitle = null;
    target.tvNotVip = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.tvRecharge = null;
    target.layout_vipContent = null;
    target.rv_price = null;
    target.switch_auto = null;
    target.layout_auto = null;
    target.layout_1 = null;
    target.layout_3 = null;
    target.layout_6 = null;
    target.layout_10 = null;
    target.layout_12 = null;
    target.layout_other = null;
    target.tv_1 = null;
    target.tv_3 = null;
    target.tv_6 = null;
    target.tv_10 = null;
    target.tv_12 = null;
    target.tv_other = null;
    target.tv_price_1 = null;
    target.tv_price_3 = null;
    target.tv_price_6 = null;
    target.tv_price_10 = null;
    target.tv_price_12 = null;
    target.et = null;
    target.layout_jifen = null;

    // Listeners are removed through the saved references because the matching activity fields were
    // already nulled above.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
