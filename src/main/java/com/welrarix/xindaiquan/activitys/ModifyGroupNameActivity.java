/*
 * Renames an IM group. It reads the IMGroup passed as the "IMGROUP" serializable extra and shows
 * the group's current name. On "完成" it sends the new name and the group id through
 * IMGroupHelper.modifyGroupName. Empty input is refused with a toast before any request. On
 * failure the callback shows the returned message; on success it broadcasts
 * "ACTION_IM_MODIFY_GROUP" and closes.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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

public class ModifyGroupNameActivity extends BaseActivity {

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

    /**
     * The group being renamed; it is set in onBaseCreate and read for its id when saving.
     */
    private IMGroup imGroup;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // The extra must be present and be an IMGroup, because its name is read right away.
        imGroup = (IMGroup) getIntent().getSerializableExtra("IMGROUP");
        etName.setText(imGroup.getGroupName());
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
        return R.layout.activity_modify_group_name;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setText("完成");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
        tvNavTitle.setText("群名称");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                String groupNameNew = etName.getText().toString();
                // isEmpty rejects only zero-length text, so a name made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(groupNameNew)) {
                    ToastUtil.showShort(this, "请输入群名称");
                    return;
                }
                // A new helper is created for each save tap; no state is kept between attempts.
                IMGroupHelper imGroupHelper = new IMGroupHelper();
                imGroupHelper.modifyGroupName(imGroup.getGroupId(), groupNameNew, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showShort(ModifyGroupNameActivity.this, s);
                    }

                    @Override
                    public void onSuccess() {
                        // The broadcast is sent before finish, so it goes out even though this
                        // screen is closing.
                        sendBroadcast(new Intent("ACTION_IM_MODIFY_GROUP"));
                        finish();
                    }
                });

                break;
        }
    }
}
