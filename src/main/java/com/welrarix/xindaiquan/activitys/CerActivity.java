/*
 * Collects a real name, an ID card number and photos of both sides of the card, then submits them
 * as the member's real-name certification. Each photo comes back from UpLoadPicActivity as a local
 * path stored in forntPath or backPath. Tapping commit validates the inputs, uploads the two files
 * in turn and passes both returned values to mineCer. On success it broadcasts ACTION_MINE_CER and
 * closes.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.ToastUtil;

import java.io.File;

public class CerActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_cardNo)
    EditText etCardNo;
    @BindView(R.id.iv_fornt)
    ImageView ivFornt;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Local path of the front-side photo; it is null until a pick succeeds and is replaced by each
     * later pick.
     */
    private String forntPath;

    private String backPath;
    /**
     * Request codes that tell onActivityResult which side a returned photo belongs to.
     */
    private final int FORNT = 105;
    private final int BACK = 106;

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
        return R.layout.activity_cer;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("实名认证");
    }

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Both photo views start the same picker and differ only in the request code, which decides
     * which path the result fills.
     */
    @OnClick({R.id.iv_nav_back, R.id.iv_fornt, R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_nav_back:
                this.finish();
                break;
            case R.id.iv_fornt:
                setCorp();
                intent = new Intent(CerActivity.this, UpLoadPicActivity.class);
                startActivityForResult(intent, FORNT);
                break;
            case R.id.iv_back:
                setCorp();
                intent = new Intent(CerActivity.this, UpLoadPicActivity.class);
                startActivityForResult(intent, BACK);
                break;
            // Checks run in the order name, card number, photos, and the first failure shows a
            // toast and stops. An empty string fails the same as no input.
            case R.id.tv_commit:
                LogUtils.e(forntPath);
                LogUtils.e(backPath);


                final String realName = etRealName.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.showShort(CerActivity.this, "请输入姓名");
                    return;
                }
                final String idCardNo = etCardNo.getText().toString();
                if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtil.showShort(CerActivity.this, "请身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(forntPath) || TextUtils.isEmpty(backPath)) {
                    ToastUtil.showShort(CerActivity.this, "请拍摄身份证照片");
                    return;
                }

                // The back file is uploaded only inside the front upload's success callback, so
                // the two uploads run one after the other and mineCer gets both server values. The
                // typed texts are captured as final values when commit is tapped.
                api.upLoad(new File(forntPath), new IBaseRequestImp<BaseBack>() {
                    @Override
                    public void onRequestSuccess(BaseBack data) {
                        final String upedFornt = data.getData();
                        api.upLoad(new File(backPath), new IBaseRequestImp<BaseBack>() {
                            @Override
                            public void onRequestSuccess(BaseBack data) {
                                String upedBack = data.getData();
                                api.mineCer(realName, idCardNo, upedFornt, upedBack, new IBaseRequestImp<String>() {
                                    @Override
                                    public void onRequestSuccess(String data) {
                                        ToastUtil.showShort(CerActivity.this, data);
                                        // The broadcast is sent before the screen closes, once the
                                        // server has accepted the certification.
                                        sendBroadcast(new Intent("ACTION_MINE_CER"));
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                });


                break;
        }
    }

    private void setCorp() {

    }

    /**
     * Only a RESULT_OK return updates a path and its preview. Any other request code, or a
     * cancelled pick, leaves both as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FORNT && resultCode == RESULT_OK) {
            forntPath = data.getStringExtra("COMPRESS_PATH");
            Glide.with(CerActivity.this).load(forntPath).into(ivFornt);
        } else if (requestCode == BACK && resultCode == RESULT_OK) {
            backPath = data.getStringExtra("COMPRESS_PATH");
            Glide.with(CerActivity.this).load(backPath).into(ivBack);
        }
    }
}
