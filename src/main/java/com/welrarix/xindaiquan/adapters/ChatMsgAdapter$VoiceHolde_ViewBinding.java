package com.welrarix.xindaiquan.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;

public class ChatMsgAdapter$VoiceHolde_ViewBinding extends ChatMsgAdapter$BaseHolder_ViewBinding {
  private ChatMsgAdapter.VoiceHolde target;

  private View ivLeftView;

  private View layout_leftVoiceView;

  private View layout_rightVoiceView;

  private View ivRightView;

  @UiThread
  public ChatMsgAdapter$VoiceHolde_ViewBinding(final ChatMsgAdapter.VoiceHolde target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_leftName, "field 'tvLeftName'", TextView.class);
    target.tv_leftTime = Utils.findRequiredViewAsType(source, R.id.tv_leftTime, "field 'tv_leftTime'", TextView.class);
    target.ivLeftContent = Utils.findRequiredViewAsType(source, R.id.iv_leftContent, "field 'ivLeftContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_leftVoice, "field 'layout_leftVoice' and method 'onViewClicked'");
    target.layout_leftVoice = Utils.castView(view, R.id.layout_leftVoice, "field 'layout_leftVoice'", LinearLayout.class);
    layout_leftVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_rightName, "field 'tvRightName'", TextView.class);
    target.tv_rightTime = Utils.findRequiredViewAsType(source, R.id.tv_rightTime, "field 'tv_rightTime'", TextView.class);
    target.ivRightContent = Utils.findRequiredViewAsType(source, R.id.iv_rightContent, "field 'ivRightContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_rightVoice, "field 'layout_rightVoice', method 'onViewClicked', and method 'onViewLongClicked'");
    target.layout_rightVoice = Utils.castView(view, R.id.layout_rightVoice, "field 'layout_rightVoice'", LinearLayout.class);
    layout_rightVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.VoiceHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeftName = null;
    target.tv_leftTime = null;
    target.ivLeftContent = null;
    target.layout_leftVoice = null;
    target.layoutLeft = null;
    target.tvRightName = null;
    target.tv_rightTime = null;
    target.ivRightContent = null;
    target.layout_rightVoice = null;
    target.ivRight = null;
    target.layoutRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    layout_leftVoiceView.setOnClickListener(null);
    layout_leftVoiceView = null;
    layout_rightVoiceView.setOnClickListener(null);
    layout_rightVoiceView.setOnLongClickListener(null);
    layout_rightVoiceView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    super.unbind();
  }
}
