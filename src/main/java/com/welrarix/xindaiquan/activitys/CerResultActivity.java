package com.welrarix.xindaiquan.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;

/**
 * 实名认证结果
 */
public class CerResultActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.tv_cardNo)
    TextView tvCardNo;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        Member member = MemoryData.newInstance().getMember(this);
        if (member != null) {
            show(member);
        }
        api.mine(new IBaseRequestImp<Member>() {
            @Override
            public void onRequestSuccess(Member data) {
                MemoryData.newInstance().setMember(CerResultActivity.this, data);
                show(data);
            }
        });
    }

    private void show(Member member) {
        String status = member.getCardidentstatus();
        if ("2".equals(status)) {//已认证
            tvStatus.setText("已认证");
        } else if ("3".equals(status)) {//审核中
            tvStatus.setText("审核中");
        } else if ("1".equals(status)) {//认证失败
            tvStatus.setText("认证失败");
        } else {
            tvStatus.setText("未认证");
        }
        tvRealName.setText(member.getRealname());
        String card = member.getIdcard();
        if (card != null && card.length() > 8) {
            StringBuilder sb = new StringBuilder(card.substring(0, 4));
            for (int i = 4; i < card.length() - 4; i++) {
                sb.append("*");
            }
            card = sb.append(card.substring(card.length() - 4)).toString();
        }
        tvCardNo.setText(card);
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
        tvNavTitle.setText("实名认证");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cer_result;
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
