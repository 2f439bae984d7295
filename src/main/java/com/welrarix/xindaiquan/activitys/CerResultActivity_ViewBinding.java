package com.welrarix.xindaiquan.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class CerResultActivity_ViewBinding implements Unbinder {
  private CerResultActivity target;

  private View ivNavBackView;

  @UiThread
  public CerResultActivity_ViewBinding(CerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CerResultActivity_ViewBinding(final CerResultActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    ivNavBackView = view;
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
    CerResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.tvNavTitle = null;
    target.tvStatus = null;
    target.tvRealName = null;
    target.tvCardNo = null;

    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
  }
}
