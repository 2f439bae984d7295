package com.welrarix.xindaiquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.views.RoundCornerTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbSession = Utils.findRequiredViewAsType(source, R.id.rb_session, "field 'rbSession'", RadioButton.class);
    target.rbFriend = Utils.findRequiredViewAsType(source, R.id.rb_friend, "field 'rbFriend'", RadioButton.class);
    target.rbMoments = Utils.findRequiredViewAsType(source, R.id.rb_moments, "field 'rbMoments'", RadioButton.class);
    target.rbMe = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rbMe'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.layout_bottomLayout = Utils.findRequiredView(source, R.id.layout_bottomLayout, "field 'layout_bottomLayout'");
    target.tv_sessionCount = Utils.findRequiredViewAsType(source, R.id.tv_sessionCount, "field 'tv_sessionCount'", RoundCornerTextView.class);
    target.tv_newFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_newFriendCount, "field 'tv_newFriendCount'", RoundCornerTextView.class);
    target.tv_meCount = Utils.findRequiredViewAsType(source, R.id.tv_meCount, "field 'tv_meCount'", RoundCornerTextView.class);
    target.tv_momentCount = Utils.findRequiredViewAsType(source, R.id.tv_momentCount, "field 'tv_momentCount'", RoundCornerTextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", RoundCornerTextView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbSession = null;
    target.rbFriend = null;
    target.rbMoments = null;
    target.rbMe = null;
    target.radioGroup = null;
    target.content = null;
    target.layout_bottomLayout = null;
    target.tv_sessionCount = null;
    target.tv_newFriendCount = null;
    target.tv_meCount = null;
    target.tv_momentCount = null;
    target.tv_home = null;
    target.llGuide = null;
  }
}
