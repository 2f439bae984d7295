/*
 * Wires Vip2Activity to its layout. The constructor looks up every bound view by id, stores it in
 * the activity's fields and attaches click listeners that forward to onViewClicked; unbind later
 * clears those fields and listeners. The single-argument constructor uses the activity window's
 * decor view as the lookup root, so the layout must already be set when binding runs.
 */
package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.views.CashEditText;
import com.welrarix.xindaiquan.views.RoundCornerTextView;

public class Vip2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Vip2Activity target;

  /**
   * The six clickable views are kept so that unbind can detach their listeners.
   */
  private View rlVip1Click;
  private View rlVip2Click;
  private View rlVip3Click;
  private View btnSubmitClick;
  private View ivNavBackClick;
  private View tvNavRightClick;

  @UiThread
  public Vip2Activity_ViewBinding(Vip2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Vip2Activity_ViewBinding(final Vip2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout change fails at binding time rather than later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ViewPager.class);
    target.mLlPageIndicator = Utils.findRequiredViewAsType(source, R.id.ll_page_indicator, "field 'mLlPageIndicator'", LinearLayout.class);
    target.mTvVip1Price = Utils.findRequiredViewAsType(source, R.id.tv_vip1_price, "field 'mTvVip1Price'", TextView.class);
    target.mTvVip1Time = Utils.findRequiredViewAsType(source, R.id.tv_vip1_time, "field 'mTvVip1Time'", TextView.class);
    // A view with both a field and a handler is found once, cast to the field's type, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_vip1, "field 'mRlVip1' and method 'onViewClicked'");
    target.mRlVip1 = Utils.castView(view, R.id.rl_vip1, "field 'mRlVip1'", RelativeLayout.class);
    rlVip1Click = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVip2Price = Utils.findRequiredViewAsType(source, R.id.tv_vip2_price, "field 'mTvVip2Price'", TextView.class);
    target.mTvVip2Time = Utils.findRequiredViewAsType(source, R.id.tv_vip2_time, "field 'mTvVip2Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip2, "field 'mRlVip2' and method 'onViewClicked'");
    target.mRlVip2 = Utils.castView(view, R.id.rl_vip2, "field 'mRlVip2'", RelativeLayout.class);
    rlVip2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVip3Price = Utils.findRequiredViewAsType(source, R.id.tv_vip3_price, "field 'mTvVip3Price'", TextView.class);
    target.mTvVip3Time = Utils.findRequiredViewAsType(source, R.id.tv_vip3_time, "field 'mTvVip3Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip3, "field 'mRlVip3' and method 'onViewClicked'");
    target.mRlVip3 = Utils.castView(view, R.id.rl_vip3, "field 'mRlVip3'", RelativeLayout.class);
    rlVip3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSum = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEtSum'", CashEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotVip = Utils.findRequiredViewAsType(source, R.id.tv_notVip, "field 'tvNotVip'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", RoundCornerTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The back and right navigation views have no field; they are looked up only to attach the
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    ivNavBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_right, "method 'onViewClicked'");
    tvNavRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Vip2Activity target = this.target;
    // A second call throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field views are nulled so the activity no longer holds them after unbinding.
    target.mTitle = null;
    target.mBanner = null;
    target.mLlPageIndicator = null;
    target.mTvVip1Price = null;
    target.mTvVip1Time = null;
    target.mRlVip1 = null;
    target.mTvVip2Price = null;
    target.mTvVip2Time = null;
    target.mRlVip2 = null;
    target.mTvVip3Price = null;
    target.mTvVip3Time = null;
    target.mRlVip3 = null;
    target.mEtSum = null;
    target.mBtnSubmit = null;
    target.tvNotVip = null;
    target.tvLevel = null;
    target.tvTime = null;

    // Each listener is removed before its reference is dropped, so these views stop calling back
    // into the activity.
    rlVip1Click.setOnClickListener(null);
    rlVip1Click = null;
    rlVip2Click.setOnClickListener(null);
    rlVip2Click = null;
    rlVip3Click.setOnClickListener(null);
    rlVip3Click = null;
    btnSubmitClick.setOnClickListener(null);
    btnSubmitClick = null;
    ivNavBackClick.setOnClickListener(null);
    ivNavBackClick = null;
    tvNavRightClick.setOnClickListener(null);
    tvNavRightClick = null;
  }
}
