package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 单聊设置
 */
public class P2pOptionsActivity extends BaseActivity {
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.sw_top)
    SwitchCompat swTop;

    private Member member;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p2p_options;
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
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        member = (Member) getIntent().getSerializableExtra("MEMBER");
        tvName.setText(member.getNickname());
        Glide.with(this).load(member.getProfilephoto())
                .apply(new RequestOptions().error(R.color.mainBg).transform(new RoundedCornersTransformation(8, 0)))
                .into(ivHeader);
        layoutTop.setVisibility(View.GONE);
        //从好友列表取最新的置顶状态
        api.myFriends(new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> members) {
                for (Member m : members) {
                    if (m.getAccount() != null && m.getAccount().equals(member.getAccount())) {
                        member.setIstop(m.getIstop());
                        if (TextUtils.isEmpty(member.getId())) {
                            member = m;
                        }
                        swTop.setChecked("1".equals(m.getIstop()));
                        layoutTop.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("聊天信息");
    }

    @OnClick({R.id.iv_nav_back, R.id.layout_person, R.id.sw_top, R.id.tv_clear, R.id.tv_complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.layout_person:
                if (!TextUtils.isEmpty(member.getId())) {
                    Intent intent = new Intent(this, PersonnelMainActivity.class);
                    intent.putExtra("MEMBER_ID", member.getId());
                    startActivity(intent);
                }
                break;
            case R.id.sw_top:
                final boolean isTop = swTop.isChecked();
                api.toTop(member.getId(), isTop ? "1" : "0", new IBaseRequestImp<String>() {
                    @Override
                    public void onRequestSuccess(String s) {
                        ToastUtil.showShort(P2pOptionsActivity.this, s);
                        member.setIstop(isTop ? "1" : "0");
                        sendBroadcast(new Intent("ACTION_IM_TOTOP"));
                    }

                    @Override
                    public void onRequestError(int code, String msg) {
                        super.onRequestError(code, msg);
                        swTop.setChecked(!isTop);
                    }
                });
                break;
            case R.id.tv_clear:
                DialogWarning dialog = new DialogWarning(this, new IWarningDialog() {
                    @Override
                    public void onConfirmListener() {
                        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, member.getAccount());
                        ToastUtil.showShort(P2pOptionsActivity.this, "已清空聊天记录");
                        //回到聊天页并重新加载
                        Intent intent = new Intent(P2pOptionsActivity.this, ChatActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("CHAT_TYPE", "CHAT_TYPE_P2P");
                        intent.putExtra("MEMBER", member);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancelListener() {
                    }
                });
                dialog.setTitle("提示");
                dialog.show("确定清空与" + member.getNickname() + "的聊天记录吗?");
                break;
            case R.id.tv_complain:
                if (TextUtils.isEmpty(member.getId())) {
                    return;
                }
                Intent intent = new Intent(this, ComplainActivity.class);
                intent.putExtra("MEMBER_ID", member.getId());
                intent.putExtra("COMPLAIN_TYPE", "1");
                startActivity(intent);
                break;
        }
    }
}
