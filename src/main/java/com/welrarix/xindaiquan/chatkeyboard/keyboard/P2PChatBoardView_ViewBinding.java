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
import com.welrarix.xindaiquan.views.RoundCornerTextView;

public class P2PChatBoardView_ViewBinding implements Unbinder {
  private P2PChatBoardView target;

  private View iv_voiceView;

  private View iv_emjView;

  private View iv_openMediaView;

  private View tv_sendView;

  private View layout_videoView;

  private View tv_recordeView;

  private View layoutSendImgView;

  private View layoutFileView;

  private View layoutLocView;

  private View layoutCameroView;

  private View layoutCardView;

  @UiThread
  public P2PChatBoardView_ViewBinding(P2PChatBoardView target) {
    this(target, target);
  }

  @UiThread
  public P2PChatBoardView_ViewBinding(final P2PChatBoardView target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", BackEdit.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onChatsClick'");
    target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    iv_voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emj, "field 'iv_emj' and method 'onChatsClick'");
    target.iv_emj = Utils.castView(view, R.id.iv_emj, "field 'iv_emj'", ImageView.class);
    iv_emjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_openMedia, "field 'iv_openMedia' and method 'onChatsClick'");
    target.iv_openMedia = Utils.castView(view, R.id.iv_openMedia, "field 'iv_openMedia'", ImageView.class);
    iv_openMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatsClick(p0);
      }
    });
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onChatsClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tv_sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatsClick(p0);
      }
    });
    target.layout_media = Utils.findRequiredViewAsType(source, R.id.layout_media, "field 'layout_media'", LinearLayout.class);
    target.layout_emjAndMedia = Utils.findRequiredViewAsType(source, R.id.layout_emjAndMedia, "field 'layout_emjAndMedia'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_video, "field 'layout_video' and method 'onMediaClick'");
    target.layout_video = view;
    layout_videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recorde, "field 'tv_recorde' and method 'onChatsClick'");
    target.tv_recorde = Utils.castView(view, R.id.tv_recorde, "field 'tv_recorde'", RoundCornerTextView.class);
    tv_recordeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatsClick(p0);
      }
    });
    target.layout_emj = Utils.findRequiredViewAsType(source, R.id.layout_emj, "field 'layout_emj'", LinearLayout.class);
    target.layout_chat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layout_chat'", LinearLayout.class);
    target.vp_complate_emotion_layout = Utils.findRequiredViewAsType(source, R.id.vp_complate_emotion_layout, "field 'vp_complate_emotion_layout'", ViewPager.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", EmojiIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_sendImg, "method 'onMediaClick'");
    layoutSendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_file, "method 'onMediaClick'");
    layoutFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loc, "method 'onMediaClick'");
    layoutLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_camero, "method 'onMediaClick'");
    layoutCameroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card, "method 'onMediaClick'");
    layoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PChatBoardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.iv_voice = null;
    target.iv_emj = null;
    target.iv_openMedia = null;
    target.tv_user = null;
    target.tv_send = null;
    target.layout_media = null;
    target.layout_emjAndMedia = null;
    target.layout_video = null;
    target.tv_recorde = null;
    target.layout_emj = null;
    target.layout_chat = null;
    target.vp_complate_emotion_layout = null;
    target.ll_point_group = null;

    iv_voiceView.setOnClickListener(null);
    iv_voiceView = null;
    iv_emjView.setOnClickListener(null);
    iv_emjView = null;
    iv_openMediaView.setOnClickListener(null);
    iv_openMediaView = null;
    tv_sendView.setOnClickListener(null);
    tv_sendView = null;
    layout_videoView.setOnClickListener(null);
    layout_videoView = null;
    tv_recordeView.setOnClickListener(null);
    tv_recordeView = null;
    layoutSendImgView.setOnClickListener(null);
    layoutSendImgView = null;
    layoutFileView.setOnClickListener(null);
    layoutFileView = null;
    layoutLocView.setOnClickListener(null);
    layoutLocView = null;
    layoutCameroView.setOnClickListener(null);
    layoutCameroView = null;
    layoutCardView.setOnClickListener(null);
    layoutCardView = null;
  }
}
