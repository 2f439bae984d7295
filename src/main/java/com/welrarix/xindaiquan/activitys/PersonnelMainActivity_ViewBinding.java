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
import com.welrarix.xindaiquan.views.RoundCornerTextView;
import com.welrarix.xindaiquan.views.underLineView.UnderLineLayout;

public class PersonnelMainActivity_ViewBinding implements Unbinder {
  private PersonnelMainActivity target;

  private View tvNavRightView;

  private View layoutInfoView;

  private View layoutDynamicView;

  private View tvAddFriendView;

  private View tvSendMsgView;

  private View tvBlackView;

  private View tvDelView;

  private View tvApplyView;

  private View tvIgnoreView;

  private View tvRemoveView;

  private View ivNavBackView;

  @UiThread
  public PersonnelMainActivity_ViewBinding(PersonnelMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonnelMainActivity_ViewBinding(final PersonnelMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nav_right, "field 'tvNavRight' and method 'onViewClicked'");
    target.tvNavRight = Utils.castView(view, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
    tvNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDist = Utils.findRequiredViewAsType(source, R.id.tv_dist, "field 'tvDist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onViewClicked'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", UnderLineLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.layoutNear = Utils.findRequiredViewAsType(source, R.id.layout_near, "field 'layoutNear'", UnderLineLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_dynamic, "field 'layoutDynamic' and method 'onViewClicked'");
    target.layoutDynamic = Utils.castView(view, R.id.layout_dynamic, "field 'layoutDynamic'", UnderLineLayout.class);
    layoutDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_addFriend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_addFriend, "field 'tvAddFriend'", RoundCornerTextView.class);
    tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'", RoundCornerTextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black, "field 'tvBlack' and method 'onViewClicked'");
    target.tvBlack = Utils.castView(view, R.id.tv_black, "field 'tvBlack'", RoundCornerTextView.class);
    tvBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", RoundCornerTextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onViewClicked'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", RoundCornerTextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Ignore, "field 'tv_Ignore' and method 'onViewClicked'");
    target.tv_Ignore = Utils.castView(view, R.id.tv_Ignore, "field 'tv_Ignore'", RoundCornerTextView.class);
    tvIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tv_remove' and method 'onViewClicked'");
    target.tv_remove = Utils.castView(view, R.id.tv_remove, "field 'tv_remove'", RoundCornerTextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    ivNavBackView = view;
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
    PersonnelMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.tvNavRight = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvDist = null;
    target.layoutInfo = null;
    target.tvInfo = null;
    target.tvBusiness = null;
    target.tvCity = null;
    target.layoutNear = null;
    target.tvCompany = null;
    target.layoutDynamic = null;
    target.rvPhotos = null;
    target.tvAddFriend = null;
    target.tvSendMsg = null;
    target.tvBlack = null;
    target.layoutTitle = null;
    target.tv_del = null;
    target.tv_apply = null;
    target.tv_Ignore = null;
    target.tv_remove = null;

    tvNavRightView.setOnClickListener(null);
    tvNavRightView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    layoutDynamicView.setOnClickListener(null);
    layoutDynamicView = null;
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvBlackView.setOnClickListener(null);
    tvBlackView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvIgnoreView.setOnClickListener(null);
    tvIgnoreView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
  }
}
