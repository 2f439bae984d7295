/*
 * Lets the user edit an instant-messaging group's notice. On creation it reads the IMGroup from
 * the "IMGROUP" extra, fetches the group's details through IMGroupHelper, and prefills the text
 * box with the current notice. A TextWatcher caps the text at 120 characters and shows its length
 * in the counter. Tapping the right-hand title button sends the text back through the same helper.
 * On success it broadcasts "ACTION_IM_MODIFY_GROUP" and closes; on error it shows the message and
 * stays open.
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
import com.welrarix.xindaiquan.beans.IMGroup;
import com.welrarix.xindaiquan.im.IMGroupHelper;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class ModifyGroupNoticeActivity extends BaseActivity {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Read from the launching intent in onBaseCreate. Its group id keys both the details fetch and
     * the update, so the caller must supply this extra.
     */
    private IMGroup imGroup;
    private IMGroupHelper imGroupHelper;
    @Override
    public void onBaseCreate(@Nullable Bundle saveInstance) {
        imGroup = (IMGroup) getIntent().getSerializableExtra("IMGROUP");
        imGroupHelper = new IMGroupHelper();
        // The watcher is attached before the details fetch, so the later setText with the fetched
        // notice also goes through the cap and updates the counter.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep the notice at most 120 characters and show the current length
                int len = s.length();
                if(len >= 120) {
                    // Deleting inside afterTextChanged calls this method again. On that pass the
                    // length is 120, so delete(120, 120) removes nothing and the recursion stops.
                    // Example: pasting up to 130 characters deletes positions 120 to 130, leaving
                    // 120, and the counter reads 120.
                    s.delete(120, len);
                }
                tvCount.setText(s.length()+"");
            }
        });

        imGroupHelper.getGroupDetails(imGroup.getGroupId(), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.showShort(ModifyGroupNoticeActivity.this, s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                // A null or empty result leaves the box as it was. Otherwise only the first
                // entry's notification is used.
                if(timGroupDetailInfos == null || timGroupDetailInfos.size() == 0){
                    return;
                }
                TIMGroupDetailInfo timGroupDetailInfo = timGroupDetailInfos.get(0);
                etName.setText(timGroupDetailInfo.getGroupNotification());

            }
        });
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
    public void initTitle() {
        super.initTitle();
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setText("完成");
        tvNavRight.setTextColor(ContextCompat.getColor(this,R.color.mainColor));
        tvNavTitle.setText("群公告");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                String notice = etName.getText().toString();
                // The text is sent as typed, with no check for empty input. The screen stays open
                // until the callback reports success.
                imGroupHelper.modifyGroupNotification(imGroup.getGroupId(), notice, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showShort(ModifyGroupNoticeActivity.this, s);
                    }

                    @Override
                    public void onSuccess() {
                        // Tells any receiver registered for this action that the group's data
                        // changed, before this screen closes.
                        sendBroadcast(new Intent("ACTION_IM_MODIFY_GROUP"));
                        finish();
                    }
                });

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_group_notice;
    }
}
