/*
 * Implements the bottom input bar of a one-to-one chat: a text field, a hold-to-record button, an
 * emoji pager and a media panel, with each user action handed to a host callback. Host screens
 * register an ISendReply (and optionally an OpenSelectImp) and receive send, record, media and
 * keyboard events through it, while the view itself only switches which child is visible. The
 * emoji and media panels share one container, layout_emjAndMedia. Opening that container puts the
 * window into adjust-nothing soft-input mode, and touching the text field puts it back into resize
 * mode and hides the container, so the system keyboard and the panel take turns. The recording
 * button keeps a press timestamp in downTime across its touch events to decide between send and
 * cancel.
 */
package com.welrarix.xindaiquan.chatkeyboard.keyboard;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.chatkeyboard.adapter.EmotionGridViewAdapter;
import com.welrarix.xindaiquan.chatkeyboard.adapter.EmotionPagerAdapter;
import com.welrarix.xindaiquan.chatkeyboard.emotionkeyboardview.EmojiIndicatorView;
import com.welrarix.xindaiquan.chatkeyboard.utils.DisplayUtils;
import com.welrarix.xindaiquan.chatkeyboard.utils.EmotionUtils;
import com.welrarix.xindaiquan.chatkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.welrarix.xindaiquan.chatkeyboard.utils.SpanStringUtils;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.FitSysLinearLayout;
import com.welrarix.xindaiquan.views.RoundCornerTextView;

import java.util.ArrayList;
import java.util.List;

public class P2PChatBoardView extends LinearLayout {
    /**
     * Time of the accepted press on the record button; 0 means the last press was ignored as a
     * fast double click, so the release must neither send nor cancel.
     */
    private long downTime = 0;
    public interface OpenSelectImp {
        void OnOpenSelect();
    }

    /**
     * Callbacks out to the host, which does the actual sending, recording, picking and keyboard
     * handling; every call site checks for a null listener first.
     */
    public interface ISendReply {
        void onSendReplly(String content);

        void onOpenImg();

        void onOpenDir();

        void onOpenCamero();

        void onLocation();

        void onOpenVideo();

        void onSelectorCard();

        void onShowInputKeyborad();

        void onRecord();

        void onSendRecord();

        void onCancelRecord();
    }

    @BindView(R.id.et_content)
    BackEdit et_content;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.iv_emj)
    ImageView iv_emj;
    @BindView(R.id.iv_openMedia)
    ImageView iv_openMedia;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.layout_media)
    LinearLayout layout_media;
    @BindView(R.id.layout_emjAndMedia)
    LinearLayout layout_emjAndMedia;
    @BindView(R.id.layout_video)
    View layout_video;
    @BindView(R.id.tv_recorde)
    RoundCornerTextView tv_recorde;
    @BindView(R.id.layout_emj)
    LinearLayout layout_emj;
    @BindView(R.id.layout_chat)
    LinearLayout layout_chat;
    @BindView(R.id.vp_complate_emotion_layout)
    ViewPager vp_complate_emotion_layout;
    @BindView(R.id.ll_point_group)
    EmojiIndicatorView ll_point_group;
    private boolean isShowEmj;
    private ISendReply iSendReply;
    OpenSelectImp selectimp;
    private Context context;
    /**
     * Starting value for the measured keyboard height; getKeyBoradHeight only schedules a
     * measurement while the field still holds this value.
     */
    private int keybroadHeight = 790;
    private boolean isResize = true;
    public P2PChatBoardView(Context context) {
        this(context,null);
    }

    public P2PChatBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Inflates the bar layout into this view itself (attachToRoot is true), binds the annotated
     * fields and then wires the listeners; init depends on the binding having run first.
     */
    public P2PChatBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_p2p_bottom_chat, this, true);
        ButterKnife.bind(this,view);
        init(context);
    }

    private void init(Context context) {
        et_content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    // On release, the text is cleared and re-rendered through SpanStringUtils.
                    // Both setText calls fire afterTextChanged, so the send button hidden just
                    // above becomes visible again whenever the text is not empty.
                    case MotionEvent.ACTION_UP:
                        tv_send.setVisibility(GONE);
                        String text = et_content.getText().toString();
                        et_content.setText("");
                        et_content.setText(SpanStringUtils.getEmotionContent(
                                1,
                                context, et_content, text));
                        // Either branch switches the window back to resize mode and collapses the
                        // panel container, so the keyboard can push the layout up.
                        if (!isShowing()) {
                            setSoftInputResize();
                        } else {
                            setSoftInputResize();
                        }
                        getKeyBoradHeight();
                        if (iSendReply != null) {
                            iSendReply.onShowInputKeyborad();
                        }
                        break;
                }
                // Returns false so the EditText still handles the touch itself: focus, cursor
                // placement and showing the keyboard.
                return false;
            }
        });
        et_content.setOnBackListener(new BackEdit.OnBackListener() {
            @Override
            public void onBack() {
                LogUtils.e("==============");
            }
        });
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Send action triggers a send; every action is consumed by
                // returning true. Unlike the send button, this path leaves the text in the field.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        String reply = et_content.getText().toString();
                        // Blank or whitespace-only input shows a toast and is not passed on.
                        if (TextUtils.isEmpty(reply.trim())) {
                            ToastUtil.showShort(context, "不能发送空白消息");
                            return true;
                        }
                        LogUtils.e(reply);
                        if (iSendReply != null) {
                            iSendReply.onSendReplly(reply);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        tv_user.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectimp != null) {
                    selectimp.OnOpenSelect();
                }
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the media button, and any text swaps it for the send button, so
                // only one of the two is visible at a time.
                if (TextUtils.isEmpty(s)) {
                    tv_send.setVisibility(GONE);
                    iv_openMedia.setVisibility(VISIBLE);
                } else {
                    tv_send.setVisibility(VISIBLE);
                    iv_openMedia.setVisibility(GONE);
                }
            }
        });
        tv_recorde.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A press within the fast-double-click window does not start a recording;
                        // it sets downTime to 0 so the matching release is ignored.
                        if(!CommonUtils.isFastDoubleClick()) {
                            downTime = System.currentTimeMillis();
                            tv_recorde.setSolidColor(ContextCompat.getColor(context, R.color.press_color));
                            if (iSendReply != null) {
                                iSendReply.onRecord();
                            }
                        } else {
                            downTime = 0;//按下被忽略, 没有开始录音
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // The colour is restored before any early return, so the button never stays in
                    // its pressed colour.
                    case MotionEvent.ACTION_UP:
                        tv_recorde.setSolidColor(ContextCompat.getColor(context, R.color.white));
                        if (downTime == 0) {
                            return true;
                        }
                        // Only the vertical position is checked. A release above the top edge (y <
                        // 0) or below the bottom edge is rewritten as ACTION_CANCEL and fed back
                        // through this handler, which reports onCancelRecord because downTime is
                        // non-zero.
                        float uy = motionEvent.getY();

                        // Releasing outside the button cancels the recording
                        if (uy < 0) {
                            motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                            return onTouch(view, motionEvent);
                        } else if (uy > tv_recorde.getHeight()) {
                            motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                            return onTouch(view, motionEvent);
                        }
                        // Holds shorter than one second are cancelled rather than sent: a release
                        // 800 ms after the press gives onCancelRecord, one after 1500 ms gives
                        // onSendRecord.
                        if ((System.currentTimeMillis() - downTime) < 1000) {
                           if(iSendReply!= null){
                               iSendReply.onCancelRecord();
                           }
                            return true;
                        }
                        if (iSendReply != null) {
                            iSendReply.onSendRecord();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (iSendReply != null && downTime != 0) {
                            iSendReply.onCancelRecord();
                        }
                        break;
                }
                return true;
            }
        });
    }

    public void showVideo() {
        layout_video.setVisibility(VISIBLE);
    }

    public void hideVideo() {
        // INVISIBLE rather than GONE keeps the video entry's space, so the other media items do
        // not shift.
        layout_video.setVisibility(INVISIBLE);
    }

    public void clearEdit() {
        et_content.setText("");
    }

    public void setHint(String hint) {
        et_content.setHint(hint);
    }

    /**
     * isShown is also false when an ancestor is hidden, in which case the visibility is left
     * untouched; the keyboard is hidden in both cases.
     */
    public void hideEmotionAndMediaLayout() {
        if (layout_emjAndMedia.isShown()) {
            layout_emjAndMedia.setVisibility(GONE);
        }
        hideSoftInput();
    }


    /**
     * Existing listeners are removed first because this runs on every emoji-button click and
     * listeners would otherwise pile up. oldPagerPos starts at 0 to match the freshly set adapter,
     * and each page change animates the indicator from the previous page to the new one.
     */
    private void initListener() {
        vp_complate_emotion_layout.clearOnPageChangeListeners();
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                ll_point_group.playByStartPointToNext(oldPagerPos, pos);
                oldPagerPos = pos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the pager on every call. Seven items and eight gaps fill the screen width: with a
     * width of 1080 px and a spacing of 36 px, itemWidth = (1080 - 288) / 7 = 113. The height
     * covers three rows plus spacing: 113*3 + 36*4 + 36*2 = 555.
     */
    private void initEmotion() {
        // The context must be a BaseActivity, or this cast fails.
        int screenWidth = DisplayUtils.getScreenWidthPixels((BaseActivity) context);
        int spacingWidth = DisplayUtils.dp2px(context, 12);
        int itemWidth = (screenWidth - spacingWidth * 8) / 7;
        int gvHeight = itemWidth * 3 + spacingWidth * 4 + spacingWidth * 2;

        List<GridView> gridViews = new ArrayList<>();
        List<String> staticFacesList = new ArrayList<>();
        // Emoji keys are split into pages of 20 in the map's iteration order. For example, 45 keys
        // give pages of 20, 20 and 5, which means three grids and three indicator points.
        for (String key : EmotionUtils.getEmojiMap(1).keySet()) {
            staticFacesList.add(key);
            if (staticFacesList.size() == 20) {
                GridView gridView = createEmotionGridView(staticFacesList, screenWidth, spacingWidth, itemWidth, gvHeight);
                gridViews.add(gridView);
                staticFacesList = new ArrayList<>();
            }
        }
        if (staticFacesList.size() > 0) {
            GridView gridView = createEmotionGridView(staticFacesList, screenWidth, spacingWidth, itemWidth, gvHeight);
            gridViews.add(gridView);
        }

        ll_point_group.initIndicator(gridViews.size());

        EmotionPagerAdapter vpEmotionAdapter = new EmotionPagerAdapter(gridViews);
        vp_complate_emotion_layout.setAdapter(vpEmotionAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, gvHeight);
        vp_complate_emotion_layout.setLayoutParams(params);
        // Showing the container here also hides the keyboard, after the pager has been sized.
        showEmotionAndMediaLayout();
    }

    private void showEmotionAndMediaLayout() {
        layout_emjAndMedia.setVisibility(VISIBLE);
        hideSoftInput();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_content, 0);
    }

    /**
     * The measurement is delayed 400 ms and then a further 300 ms inside getLoaction, presumably
     * so the keyboard has finished resizing the window. It stops being scheduled once a measured
     * value has replaced the initial one.
     */
    private void getKeyBoradHeight() {
        if (keybroadHeight == 790) {
            et_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLoaction();
                }
            }, 400L);
        }
    }

    private void getLoaction() {
        layout_chat.postDelayed(new Runnable() {
            @Override
            public void run() {
                int loction[] = new int[2];
                P2PChatBoardView.this.layout_chat.getLocationInWindow(loction);
                int screenHeight = CommonUtils.getScreenHeight(context);
                // The space below the chat bar is taken as the keyboard height: for a 1920 px
                // screen, a bar top at 1100 px and a bar height of 120 px, that gives 1920 - 1100
                // - 120 = 700.
                keybroadHeight = screenHeight - loction[1] - layout_chat.getMeasuredHeight();
            }
        }, 300L);
    }

    /**
     * Climbs the parent chain until it reaches a FitSysLinearLayout. The view is expected to sit
     * inside one, because the loop has no other exit.
     */
    private View getLayoutRootView() {
        View parent = this;
        while (!(parent instanceof FitSysLinearLayout)) {
            parent = (View) parent.getParent();
        }
        return parent;
    }

    /**
     * Builds one seven-column page. The vertical spacing is twice the horizontal spacing, which
     * matches the two extra spacings counted in gvHeight. Every grid routes item clicks through
     * the shared GlobalOnItemClickManagerUtils instance, which is attached to et_content so picked
     * emoji go into the text field.
     */
    private GridView createEmotionGridView(List<String> staticFacesList, int screenWidth, int padding, int itemWidth, int gvHeight) {
        GridView gv = new GridView(context);
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(padding * 2);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, gvHeight);
        gv.setLayoutParams(params);

        EmotionGridViewAdapter emotionGvAdapter = new EmotionGridViewAdapter(context, staticFacesList, itemWidth, 1);
        gv.setAdapter(emotionGvAdapter);
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(context);
        globalOnItemClickManager.attachToEditText(et_content);
        gv.setOnItemClickListener(globalOnItemClickManager.getOnItemClickListener(1));
        return gv;
    }

    /**
     * Clears any bottom margin on this view. The cast requires the parent to be a LinearLayout,
     * since LayoutParams here resolves to LinearLayout.LayoutParams.
     */
    private void reset() {
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = 0;
        setLayoutParams(layoutParams);
    }

    /**
     * With adjust-nothing, hiding the keyboard does not resize the window, so the panel can take
     * the keyboard's place. The context must be an Activity.
     */
    private void setSoftInputAdjustNothing() {
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        layout_emjAndMedia.setVisibility(VISIBLE);
        isResize = false;
    }

    /**
     * Resize mode plus state-visible lets the keyboard push the layout up; the panel container is
     * collapsed so the two are not shown together.
     */
    private void setSoftInputResize() {
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        layout_emjAndMedia.setVisibility(GONE);
        isResize = true;
    }

    @OnClick({R.id.iv_voice, R.id.iv_emj, R.id.iv_openMedia, R.id.tv_send, R.id.tv_recorde})
    public void onChatsClick(View view) {
        switch (view.getId()) {
            // Toggles between voice and text input. Switching to voice hides the text field, the
            // panels and the keyboard, and clears the bottom margin. Switching back to text only
            // refocuses the field.
            case R.id.iv_voice:
                iv_openMedia.setVisibility(VISIBLE);
                tv_send.setVisibility(GONE);
                if (tv_recorde.isShown()) {
                    tv_recorde.setVisibility(GONE);
                    et_content.setVisibility(VISIBLE);
                    et_content.requestFocus();
                } else {
                    tv_recorde.setVisibility(VISIBLE);
                    et_content.setVisibility(GONE);
                    hideEmotionAndMediaLayout();
                    reset();
                }
                break;
            case R.id.iv_emj:
                // The window mode is set before the keyboard is hidden, so the window does not
                // resize while the keyboard closes. The pager is then rebuilt and the emoji half
                // of the container is shown, with the send button in place of the media button.
                setSoftInputAdjustNothing();
                hideSoftInput();
                isShowEmj = true;
                initEmotion();
                initListener();
                layout_emj.setVisibility(VISIBLE);
                layout_media.setVisibility(GONE);
                tv_recorde.setVisibility(GONE);
                et_content.setVisibility(VISIBLE);
                iv_openMedia.setVisibility(GONE);
                tv_send.setVisibility(VISIBLE);
                if (iSendReply != null) {
                    iSendReply.onShowInputKeyborad();
                }
                break;
            case R.id.iv_openMedia:
                // Same window handling as the emoji button, but it shows the media half of the
                // shared container; isShowEmj is set to true here as well.
                setSoftInputAdjustNothing();
                hideSoftInput();
                isShowEmj = true;
                layout_emj.setVisibility(GONE);
                layout_media.setVisibility(VISIBLE);
                showEmotionAndMediaLayout();
                if (iSendReply != null) {
                    iSendReply.onShowInputKeyborad();
                }
                break;
            case R.id.tv_recorde:
                if (iSendReply != null) {
                    iSendReply.onRecord();
                }
                break;
            case R.id.tv_send:
                // Blank text is rejected with a toast. Otherwise the text is handed to the
                // listener and the field is cleared, which also swaps the send button back to the
                // media button through the text watcher.
                String reply = et_content.getText().toString();
                if (TextUtils.isEmpty(reply.trim())) {
                    ToastUtil.showShort(context, "不能发送空白消息");
                    return;
                }
                LogUtils.e(reply);
                if (iSendReply != null) {
                    iSendReply.onSendReplly(reply);
                }
                et_content.setText("");
                break;
        }
    }

    /**
     * Each media panel entry maps one to one to an ISendReply callback; without a listener, clicks
     * do nothing.
     */
    @OnClick({R.id.layout_sendImg, R.id.layout_video, R.id.layout_file, R.id.layout_loc, R.id.layout_camero, R.id.layout_card})
    public void onMediaClick(View view) {
        switch (view.getId()) {
            case R.id.layout_file:
                if (iSendReply != null) {
                    iSendReply.onOpenDir();
                }
                break;
            case R.id.layout_video:
                if (iSendReply != null) {
                    iSendReply.onOpenVideo();
                }
                break;
            case R.id.layout_sendImg:
                if (iSendReply != null) {
                    iSendReply.onOpenImg();
                }
                break;
            case R.id.layout_loc:
                if (iSendReply != null) {
                    iSendReply.onLocation();
                }
                break;
            case R.id.layout_card:
                if (iSendReply != null) {
                    iSendReply.onSelectorCard();
                }
                break;
            case R.id.layout_camero:
                if (iSendReply != null) {
                    iSendReply.onOpenCamero();
                }
                break;
        }
    }

    /**
     * True only while the shared panel container and all its ancestors are visible.
     */
    public boolean isShowing() {
        if(layout_emjAndMedia.isShown()){
            return true;
        }
        return false;
    }

    /**
     * Inserts at the cursor position instead of replacing the text, so existing text is kept.
     */
    public void setContent(String content) {
        int startIndex = et_content.getSelectionStart();
        et_content.getText().insert(startIndex,content);
    }

    /**
     * The user button appears only once a selection handler is registered.
     */
    public void setOpenSelectImp(OpenSelectImp imp) {
        this.selectimp = imp;
        tv_user.setVisibility(VISIBLE);
    }
    public void setiSendReply(ISendReply iSendReply) {
        this.iSendReply = iSendReply;
    }


}
