package com.welrarix.xindaiquan.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;

/**
 * 评论动态 (DYNAMIC_ID 动态id, MEMBER_ID 回复的人, 可为空)
 */
public class PingLunMomentsActivity extends BaseActivity {
    private static final int MAX_COUNT = 200;

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private String dynamicId;
    private String targetUser;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        dynamicId = getIntent().getStringExtra("DYNAMIC_ID");
        targetUser = getIntent().getStringExtra("MEMBER_ID");
        if (targetUser == null) {
            targetUser = "";
        }
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        tvCount.setText("0/" + MAX_COUNT);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(s.length() + "/" + MAX_COUNT);
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pinglun_moments;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("评论");
        tvNavRight.setText("发送");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
        tvNavRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                String content = etName.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(this, "请输入评论内容");
                    return;
                }
                api.pinglunMonmet(dynamicId, targetUser, content, new IBaseRequestImp<Comment>() {
                    @Override
                    public void onRequestSuccess(Comment data) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
        }
    }
}
