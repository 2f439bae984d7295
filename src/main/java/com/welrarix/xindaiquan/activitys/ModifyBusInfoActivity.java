/*
 * Edits a single text value of up to 200 characters with a live count. The field starts from the
 * "VAL" intent extra, and tapping the right-hand "完成" text submits it through api.editInfo. The
 * base class takes the Api from onApiCreate, the layout from getLayoutId and the title bar from
 * getTitleView, and onBaseCreate fills the field. On a successful request the screen broadcasts
 * "ACTION_MODIFY_INFOS" and closes; the back icon closes it without a request.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;

public class ModifyBusInfoActivity extends BaseActivity {

    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_count)
    TextView tvCount;


    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // The watcher is attached before setText, so the preset text is also trimmed and counted.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text past 200 characters is cut off. For example, a paste that reaches 205
                // characters deletes positions 200 to 204. The delete runs this method again with
                // length 200, where delete(200, 200) removes nothing, so the counter shows 200.
                int length = s.length();
                if (length >= 200) {
                    s.delete(200, length);
                }
                // The count is read after any trimming, so it never shows more than 200.
                tvCount.setText("" + s.length());
            }
        });
        etName.setText(getIntent().getStringExtra("VAL"));
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_bus_info;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The right-hand text becomes the save action, drawn in the main colour.
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setText("完成");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
        tvNavTitle.setText("产品大纲");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                // The edited text goes in the second of the three string arguments, with empty
                // strings in the other two; the company-name screen uses the third instead.
                api.editInfo("", etName.getText().toString(), "", new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String result) {
                        // The broadcast goes out before finish, and only on success.
                        sendBroadcast(new Intent("ACTION_MODIFY_INFOS"));
                        finish();
                    }
                });
                break;
        }
    }
}
