/*
 * Sends a friend request with an optional remark, then adds the same person to the IM friend list.
 * onBaseCreate reads the member id, phone flag and IM account from the launching intent. Tapping
 * the right title text ("发送") posts the remark through api.addFriend. Only when that succeeds does
 * the screen show the server message, close, and ask IMUserHelper to add the account. IM errors
 * only produce a toast.
 */
package com.welrarix.xindaiquan.activitys;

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
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.im.IMUserHelper;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class FriendVerifyActivity extends BaseActivity {

    private String id;
    /**
     * "0" is the fallback, restored in onBaseCreate when the extra is missing or empty, so
     * addFriend always receives a non-empty flag.
     */
    private String is_phone="0";
    private String account="";
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // id goes to the server request and account to the IM call. Both are used only when the
        // send action is tapped.
        id = getIntent().getStringExtra("MEMBER_ID");
        is_phone = getIntent().getStringExtra("IS_PHONE");
        account = getIntent().getStringExtra("ACCOUNT");
        // TextUtils.isEmpty covers both null and "". For example, an intent without IS_PHONE
        // yields null, which becomes "0".
        if (TextUtils.isEmpty(is_phone)){
            is_phone="0";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_verify;
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @BindView(R.id.iv_nav_back) ImageView ivNavBack;
    @BindView(R.id.tv_nav_title) TextView tvNavTitle;
    @BindView(R.id.tv_nav_right) TextView tvNavRight;
    @BindView(R.id.layout_title) LinearLayout layoutTitle;
    @BindView(R.id.et_remark) EditText et_remark;

    @Override
    public void initTitle() {
        super.initTitle();
        // The right title text is shown as the send action and colored with the main color. Its
        // click arrives in onViewClicked.
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavTitle.setText("好友验证");
        tvNavRight.setText("发送");
        tvNavRight.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
    }

    @OnClick({R.id.iv_nav_back,R.id.tv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back: {
                finish();
            }
            break;
            case R.id.tv_nav_right: {
                // The remark is sent exactly as typed, with no trimming, and may be empty.
                String remark = et_remark.getText().toString();
                api.addFriend(is_phone,id, remark, new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String msg) {
                        ToastUtil.showShort(FriendVerifyActivity.this, msg);
                        // The activity is finished before the IM call starts. The IM callbacks
                        // below still use it as the toast context.
                        finish();

                        //完成加好友操作后，IM 平台那边手动添加好友列表
                        IMUserHelper imUserHelper = new IMUserHelper();
                        List<String> list = new ArrayList<String>();
                        // The IM helper takes a list of accounts. Here it holds just this one.
                        list.add(account);
                        imUserHelper.addFriend(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                ToastUtil.showShort(FriendVerifyActivity.this, s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) { }
                        });

                    }
                });
            }
            break;
        }
    }
}
