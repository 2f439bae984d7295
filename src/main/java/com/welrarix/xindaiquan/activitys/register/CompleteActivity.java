/*
 * Final registration step. The user enters a nickname, picks up to two industries and a region,
 * enters a company name and an intro of at most 200 characters, and submits them for the stored
 * member. Industry and region lists are fetched from Api on each tap and shown in pickers. The
 * selections are kept in the busCode, bName and regionId fields, which the done handler checks
 * before it calls api.complete. On success the screen sets RESULT_OK, sends an in-app broadcast
 * carrying the phone and password when a phone was passed in, and finishes. Pressing back reports
 * RESULT_CANCELED.
 */
package com.welrarix.xindaiquan.activitys.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.adapters.BottomPickerAdapter;
import com.welrarix.xindaiquan.beans.Area;
import com.welrarix.xindaiquan.beans.Busniess;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.managers.MemberManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.dialogs.AddressPickView;
import com.welrarix.xindaiquan.views.dialogs.bottom.BottomDialog;

import java.util.List;

public class CompleteActivity extends BaseActivity {


    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_companyName)
    EditText etCompanyName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_intro)
    EditText et_intro;

    /**
     * busCode1 fills first and busCode2 second; once both are set, further picks are refused, and
     * nothing on this screen clears them.
     */
    private String busCode1;
    private String busCode2;
    /**
     * Holds the id of the chosen second-level area, or of its chosen child when that area has
     * children.
     */
    private String regionId;
    /**
     * phone and pw come from the starting intent; if phone is empty or absent, completion sends no
     * broadcast.
     */
    private String phone;
    private String pw;
    private String bName1;
    private String bName2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("PHONE");
        pw = getIntent().getStringExtra("PW");
        // Limits the intro to 200 characters and shows the current length in tvCount.
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // The delete runs this watcher again; on that pass the length is exactly 200, so
                // only the count is updated. Example: pasting text that makes the intro 230
                // characters long removes characters 200 to 229 and shows 200.
                if (length >= 200) {
                    editable.delete(200, length);
                }
                tvCount.setText(editable.length() + "");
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
        tvNavTitle.setText(getString(R.string.register));
        // The back icon goes through onBackPressed so that RESULT_CANCELED is set before the
        // screen closes.
        ivNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @OnClick({R.id.layout_business, R.id.layout_area, R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_business:
                //行业信息
                api.bus(new IBaseRequestImp<List<Busniess>>() {
                    @Override
                    public void onRequestSuccess(List<Busniess> busniesses) {
                        showBusiness(busniesses);

                    }
                });
                break;
            case R.id.layout_area:
                //地区
                api.areas(new IBaseRequestImp<List<Area>>() {
                    @Override
                    public void onRequestSuccess(final List<Area> areas) {
                        final AddressPickView addressPickView = new AddressPickView(CompleteActivity.this, tvArea);
                        addressPickView.setShowAllTarget(false);
                        addressPickView.initDatas(areas);


                        // index picks an entry in area's sub list, and subIndex picks an entry in
                        // that entry's own sub list.
                        addressPickView.setOnSelListener(new AddressPickView.OnSelListener() {
                            @Override
                            public void onSel(Area area,int index, int subIndex, String address) {
                                List<Area> opts = area.getSub().get(index).getSub();
                                // Example: if the picked second-level area has three children and
                                // subIndex is 1, regionId becomes the id of the second child; if
                                // it has no children, its own id is used.
                                if (opts.size() > 0) {
                                    regionId = opts.get(subIndex).getId();
                                } else {
                                    regionId = area.getSub().get(index).getId();
                                }
                                tvArea.setText(address);


                            }
                        });
                        addressPickView.show();
                    }
                });
                break;
            case R.id.tv_done:
                //完成

                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(this, "请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(busCode1)) {
                    ToastUtil.showShort(this, "请选择行业");
                    return;
                }

                if (TextUtils.isEmpty(regionId)) {
                    ToastUtil.showShort(this, "请选择地区");
                    return;
                }

                String companyName = etCompanyName.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtil.showShort(this, "请输入公司名称");
                    return;
                }

                String intro = et_intro.getText().toString();
                if (TextUtils.isEmpty(intro)) {
                    ToastUtil.showShort(this, "请输入产品大纲");
                    return;
                }
                final Member member = MemberManager.getMember(this);

                // busCode2 is sent even when it is null, because only one industry is required.
                api.complete(member.getId(), name, busCode1, busCode2, regionId, companyName, intro, new IBaseRequestImp<String>() {

                    @Override
                    public void onRequestSuccess(String msg) {
                        ToastUtil.showShort(CompleteActivity.this, msg);
                        setResult(RESULT_OK);
                        if (!TextUtils.isEmpty(phone)) {
                            // setPackage limits delivery of this broadcast to receivers inside
                            // this app; it carries the phone number and the password.
                            Intent intent = new Intent("ACTION_COMPLITE");
                            intent.setPackage(getPackageName());
                            intent.putExtra("PHONE", phone);
                            intent.putExtra("PW", pw);
                            sendBroadcast(intent);
                        }
                        finish();

                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * 行业信息
     */
    private void showBusiness(List<Busniess> busniesses) {
        final BottomPickerAdapter adapter = new BottomPickerAdapter(this);
        adapter.initDatas(busniesses, 5, 45);
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setAdapter(adapter);
        dialog.show();
        // Runs with the picked list position once the user chooses an entry.
        dialog.setOnDismissListener(new BottomDialog.OnDismissListener() {
            @Override
            public void onSelector(int position) {
                // When both slots are already filled, the pick is refused with a toast and the
                // stored choices stay unchanged.
                if (!TextUtils.isEmpty(busCode1) && !TextUtils.isEmpty(busCode2)) {
                    ToastUtil.showShort(CompleteActivity.this, "最多可选两个");
                    return;
                }
                Busniess business = (Busniess) adapter.getData().get(position);
                // Picking the first industry again is ignored, so the two codes can never be
                // equal. Example: picking A and then A again leaves busCode2 empty.
                if (business.getCode().equals(busCode1)) return;
                LogUtils.e(business.toString());
                if (TextUtils.isEmpty(busCode1)) {
                    bName1 = business.getVal();
                    busCode1 = business.getCode();
                } else {
                    bName2 = business.getVal();
                    busCode2 = business.getCode();
                }
                // The label shows "name1 , name2" once a second industry is set, and name1 alone
                // otherwise.
                if (!TextUtils.isEmpty(busCode2)) {
                    tvBusiness.setText(bName1 + " , " + bName2);
                } else {
                    tvBusiness.setText(bName1);
                }
            }
        });
    }

}
