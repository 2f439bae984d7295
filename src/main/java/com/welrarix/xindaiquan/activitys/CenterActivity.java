/*
 * Shows the signed-in member's profile and lets the user change the avatar or open editors for
 * nickname, business outline and company. The data comes from the cached member in MemoryData when
 * there is one, otherwise from api.mineCenter, whose result is cached and shown. A new avatar is
 * picked through UpLoadPicActivity, uploaded, then attached to the profile with editHeader. After
 * that the stored member JSON is updated and an ACTION_MODIFY_INFOS broadcast is sent; this screen
 * registers for that action itself and answers it by reloading the profile.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;

import java.io.File;

public class CenterActivity extends BaseActivity {

    /**
     * Request code that marks an avatar pick; onActivityResult checks it.
     */
    private static final int HEADER = 123;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_busType)
    TextView tvBusType;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    /**
     * Any broadcast this screen registered for triggers a fresh load from the server, so the
     * server's values replace the cached ones on screen.
     */
    @Override
    public void onReceive(String action, Intent intent) {
        super.onReceive(action, intent);
        requestDatas();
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
        return R.layout.activity_center;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvNavTitle.setText("个人中心");
        layoutTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.mainColor));
        ivNavBack.setImageResource(R.drawable.back_w);
    }

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // ACTION_MODIFY_INFOS is the action sent after a successful avatar change below; receiving
        // it reloads the profile through onReceive.
        registeReceiver("ACTION_MODIFY_INFOS");
        // With no cached member the fields stay empty until the request returns. With a cached
        // member, its values are shown and no request is made here.
        if (MemoryData.newInstance().getMember(this) == null) {
            requestDatas();
        } else {
            Member member = MemoryData.newInstance().getMember(this);
            Glide.with(this).load(member.getProfilephoto()).apply(new RequestOptions().error(R.color.mainBg).circleCrop()).into(ivHeader);
            tvNickName.setText(member.getNickname());
            tvRealName.setText(member.getRealname());
            tvInfo.setText(member.getProductoutline());
            tvBusType.setText(member.getProfession());
            tvLoc.setText(member.getRegionid());
            tvBus.setText(member.getCompany());
            tvScore.setText(member.getIntegral());
        }
    }

    /**
     * Fetches the profile, stores it in MemoryData so later openings can skip the request, and
     * fills the same views as the cached branch in onBaseCreate, so a change to one block must
     * also be made in the other.
     */
    private void requestDatas() {
        api.mineCenter(new IBaseRequestImp<Member>() {
            @Override
            public void onRequestSuccess(Member data) {
                MemoryData.newInstance().setMember(CenterActivity.this, data);
                Glide.with(CenterActivity.this).load(data.getProfilephoto()).apply(new RequestOptions().error(R.color.mainBg).circleCrop()).into(ivHeader);
                tvNickName.setText(data.getNickname());
                tvRealName.setText(data.getRealname());
                tvInfo.setText(data.getProductoutline());
                tvBusType.setText(data.getProfession());
                tvLoc.setText(data.getRegionid());
                tvBus.setText(data.getCompany());
                tvScore.setText(data.getIntegral());
            }
        });
    }

    /**
     * The three editors receive the field's current text under the VAL extra; the avatar opens the
     * picker for a result instead.
     */
    @OnClick({R.id.iv_nav_back, R.id.iv_header, R.id.layout_nickName, R.id.layout_info, R.id.layout_bus})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.iv_header:
                startActivityForResult(new Intent(this, UpLoadPicActivity.class), HEADER);
                break;
            case R.id.layout_nickName:
                intent = new Intent(this, ModifyNickNameActivity.class);
                intent.putExtra("VAL", tvNickName.getText().toString());
                startActivity(intent);
                break;
            case R.id.layout_info:
                intent = new Intent(this, ModifyBusInfoActivity.class);
                intent.putExtra("VAL", tvInfo.getText().toString());

                startActivity(intent);
                break;
            case R.id.layout_bus:
                intent = new Intent(this, ModifyBusNameActivity.class);
                intent.putExtra("VAL", tvBus.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick leaves the avatar unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case HEADER:
                    // COMPRESS_PATH holds the local path of the picked image. It is kept final so
                    // the nested callbacks can load it into the header view without fetching the
                    // uploaded copy.
                    final String extra = data.getStringExtra("COMPRESS_PATH");
                    // The file is uploaded first, and the upload's returned data is then passed to
                    // editHeader. Local state changes only after both requests succeed, since only
                    // success callbacks are given.
                    api.upLoad(new File(extra), new IBaseRequestImp<BaseBack>() {
                        @Override
                        public void onRequestSuccess(final BaseBack backBase) {
                            api.editHeader(backBase.getData(), new IBaseRequestImp<String>() {
                                @Override
                                public void onRequestSuccess(String data) {
                                    // The saved member is read through MemberManager, its photo is
                                    // set to the uploaded value, and it is written back as Gson
                                    // JSON to the MEMBER / MEMBER_KEY entry through SPUtil.
                                    Member member = MemberManager.getMember(CenterActivity.this);
                                    member.setProfilephoto(backBase.getData());
                                    SPUtil.save(CenterActivity.this, "MEMBER", "MEMBER_KEY", new Gson().toJson(member));
                                    Glide.with(CenterActivity.this).load(extra).apply(new RequestOptions().error(R.color.mainBg).circleCrop()).into(ivHeader);
                                    ToastUtil.showShort(CenterActivity.this, data);
                                    // This broadcast also reaches onReceive here, so the profile
                                    // is requested again after the change.
                                    sendBroadcast(new Intent("ACTION_MODIFY_INFOS"));

                                }
                            });

                        }
                    });

                    break;
            }
        }
    }
}
