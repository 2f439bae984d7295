package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 谁可以看: PERMISSION_TYPE "1" 公开, "2" 部分可见(MEMBERS), "3" 私密
 */
public class FriendPermissonActivity extends BaseActivity {
    private static final int SELECT_FRIEND = 101;

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.cb_public)
    CheckBox cbPublic;
    @BindView(R.id.cb_part)
    CheckBox cbPart;
    @BindView(R.id.cb_no)
    CheckBox cbNo;

    private String type = "1";
    private ArrayList<Member> members = new ArrayList<>();

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        check();
    }

    private void check() {
        cbPublic.setChecked("1".equals(type));
        cbPart.setChecked("2".equals(type));
        cbNo.setChecked("3".equals(type));
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_permisson;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("谁可以看");
        tvNavRight.setText("完成");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
        tvNavRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FRIEND && resultCode == RESULT_OK && data != null) {
            List<Member> list = (List<Member>) data.getSerializableExtra("MEMBERS");
            if (list != null && list.size() > 0) {
                members.clear();
                members.addAll(list);
                type = "2";
            } else {
                ToastUtil.showShort(this, "请选择可见的好友");
            }
        }
        check();
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_nav_right, R.id.layout_public, R.id.layout_part, R.id.layout_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_nav_right:
                Intent intent = new Intent();
                intent.putExtra("PERMISSION_TYPE", type);
                intent.putExtra("MEMBERS", "2".equals(type) ? members : new ArrayList<Member>());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_public:
                type = "1";
                check();
                break;
            case R.id.layout_part:
                startActivityForResult(new Intent(this, SelectFriend2GroupActivity.class), SELECT_FRIEND);
                break;
            case R.id.layout_no:
                type = "3";
                check();
                break;
        }
    }
}
