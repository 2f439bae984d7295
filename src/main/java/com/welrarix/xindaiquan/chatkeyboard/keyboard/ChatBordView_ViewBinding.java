package com.welrarix.xindaiquan.chatkeyboard.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.chatkeyboard.emotionkeyboardview.EmojiIndicatorView;

public class ChatBordView_ViewBinding implements Unbinder {
  private ChatBordView target;

  private View iv_emjView;

  private View tv_sendView;

  @UiThread
  public ChatBordView_ViewBinding(ChatBordView target) {
    this(target, target);
  }

  @UiThread
  public ChatBordView_ViewBinding(final ChatBordView target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", BackEdit.class);
    view = Utils.findRequiredView(source, R.id.iv_emj, "field 'iv_emj' and method 'onViewClicked'");
    target.iv_emj = Utils.castView(view, R.id.iv_emj, "field 'iv_emj'", ImageView.class);
    iv_emjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tv_sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_emj = Utils.findRequiredViewAsType(source, R.id.layout_emj, "field 'layout_emj'", LinearLayout.class);
    target.vp_complate_emotion_layout = Utils.findRequiredViewAsType(source, R.id.vp_complate_emotion_layout, "field 'vp_complate_emotion_layout'", ViewPager.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", EmojiIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.iv_emj = null;
    target.tv_send = null;
    target.layout_emj = null;
    target.vp_complate_emotion_layout = null;
    target.ll_point_group = null;

    iv_emjView.setOnClickListener(null);
    iv_emjView = null;
    tv_sendView.setOnClickListener(null);
    tv_sendView = null;
  }
}
