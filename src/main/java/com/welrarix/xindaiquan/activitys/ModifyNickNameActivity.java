/*
 * Edits the logged-in member's nickname. The box is prefilled from the "VAL" extra, and the
 * current member is loaded through MemberManager. Tapping done sends the new name with
 * api.editInfo. On success the loaded member gets the same nickname, is saved again as JSON
 * through SPUtil, "ACTION_MODIFY_INFOS" is broadcast and the screen closes.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.SPUtil;

public class ModifyNickNameActivity extends BaseActivity {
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
     * Member loaded when the screen opens. It is changed and saved only in the success callback,
     * so a rejected edit leaves the stored member untouched.
     */
    Member member;
    @Override
    public void onBaseCreate(@Nullable Bundle saveInstance) {
        // The extra is shown as the starting text. If it is absent, the box starts empty.
        etName.setText(getIntent().getStringExtra("VAL"));
        member = MemberManager.getMember(this);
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
        tvNavTitle.setText("用户名");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                // The nickname goes first and the two empty strings fill editInfo's other
                // arguments. Only the success callback is overridden, so failures follow
                // IBaseRequestImp's own handling.
                api.editInfo(etName.getText().toString(), "", "", new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String str) {
                        member.setNickname(etName.getText().toString());
                        // Overwrites the saved member under "MEMBER" and "MEMBER_KEY" with its
                        // Gson JSON form, so the stored copy carries the new nickname.
                        SPUtil.save(ModifyNickNameActivity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(member));
                        // Sent after saving, so a receiver that reloads the member sees the new
                        // nickname.
                        sendBroadcast(new Intent("ACTION_MODIFY_INFOS"));
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }
}
