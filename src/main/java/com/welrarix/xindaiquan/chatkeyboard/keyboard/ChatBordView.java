package com.welrarix.xindaiquan.chatkeyboard.keyboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.chatkeyboard.adapter.EmotionGridViewAdapter;
import com.welrarix.xindaiquan.chatkeyboard.adapter.EmotionPagerAdapter;
import com.welrarix.xindaiquan.chatkeyboard.emotionkeyboardview.EmojiIndicatorView;
import com.welrarix.xindaiquan.chatkeyboard.utils.DisplayUtils;
import com.welrarix.xindaiquan.chatkeyboard.utils.EmotionUtils;
import com.welrarix.xindaiquan.chatkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复输入条（文字 + 表情）
 */
public class ChatBordView extends LinearLayout {

    public interface ISendReply {
        void onSendReplly(String content);
    }

    @BindView(R.id.et_content)
    BackEdit et_content;
    @BindView(R.id.iv_emj)
    ImageView iv_emj;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.layout_emj)
    LinearLayout layout_emj;
    @BindView(R.id.vp_complate_emotion_layout)
    ViewPager vp_complate_emotion_layout;
    @BindView(R.id.ll_point_group)
    EmojiIndicatorView ll_point_group;
    private ISendReply iSendReply;
    private Context context;
    private boolean emotionInited = false;

    public ChatBordView(Context context) {
        this(context, null);
    }

    public ChatBordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_bord, this, true);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                }
                return true;
            }
        });
        et_content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layout_emj.setVisibility(GONE);
                }
                return false;
            }
        });
        et_content.setOnBackListener(new BackEdit.OnBackListener() {
            @Override
            public void onBack() {
                layout_emj.setVisibility(GONE);
            }
        });
    }

    private void initEmotion() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int spacingWidth = DisplayUtils.dp2px(context, 12);
        int itemWidth = (screenWidth - spacingWidth * 8) / 7;
        int gvHeight = itemWidth * 3 + spacingWidth * 6;
        GlobalOnItemClickManagerUtils manager = GlobalOnItemClickManagerUtils.getInstance(context);
        List<GridView> gridViews = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> keys = new ArrayList<>(EmotionUtils.getEmojiMap(1).keySet());
        for (int i = 0; i < keys.size(); i++) {
            names.add(keys.get(i));
            if (names.size() == 20 || i == keys.size() - 1) {
                GridView gv = new GridView(context);
                gv.setSelector(android.R.color.transparent);
                gv.setNumColumns(7);
                gv.setPadding(spacingWidth, spacingWidth, spacingWidth, spacingWidth);
                gv.setHorizontalSpacing(spacingWidth);
                gv.setVerticalSpacing(spacingWidth * 2);
                gv.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, gvHeight));
                gv.setAdapter(new EmotionGridViewAdapter(context, names, itemWidth, 1));
                gv.setOnItemClickListener(manager.getOnItemClickListener(1));
                gridViews.add(gv);
                names = new ArrayList<>();
            }
        }
        ll_point_group.initIndicator(gridViews.size());
        vp_complate_emotion_layout.setAdapter(new EmotionPagerAdapter(gridViews));
        vp_complate_emotion_layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, gvHeight));
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int oldPagerPos = 0;

            @Override
            public void onPageSelected(int position) {
                ll_point_group.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
            }
        });
        emotionInited = true;
    }

    @OnClick({R.id.iv_emj, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_emj:
                if (layout_emj.isShown()) {
                    layout_emj.setVisibility(GONE);
                    et_content.requestFocus();
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_content, 0);
                } else {
                    if (!emotionInited) {
                        initEmotion();
                    }
                    GlobalOnItemClickManagerUtils.getInstance(context).attachToEditText(et_content);
                    hideSoftInput();
                    layout_emj.setVisibility(VISIBLE);
                }
                break;
            case R.id.tv_send:
                send();
                break;
        }
    }

    private void send() {
        String reply = et_content.getText().toString();
        if (TextUtils.isEmpty(reply.trim())) {
            ToastUtil.showShort(context, "不能发送空白消息");
            return;
        }
        if (iSendReply != null) {
            iSendReply.onSendReplly(reply);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    public void setiSendReply(ISendReply iSendReply) {
        this.iSendReply = iSendReply;
    }

    public void setHint(String hint) {
        et_content.setHint(hint);
    }

    public void hideEmotionLayout() {
        layout_emj.setVisibility(GONE);
        hideSoftInput();
    }

    public void clearEdit() {
        et_content.setText("");
    }
}
