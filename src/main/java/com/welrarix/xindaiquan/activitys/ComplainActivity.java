package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.ComplainImgAdapter;
import com.welrarix.xindaiquan.beans.Cases;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.net.BaseBack;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.LoadingProgress;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉（用户 COMPLAIN_TYPE=1 / 群 COMPLAIN_TYPE=2）
 */
public class ComplainActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    private static final int CASE = 101;
    private static final int ADD = 103;
    private static final int PRIVIEW = 105;
    private final int PHOTO_ENABLE_COUNT = 6;//可选照片数量
    private String targetId;
    private String type;
    private Cases cases;
    private ComplainImgAdapter adapter;
    private List<String> allPaths = new ArrayList<>();
    private List<String> uploadedPath = new ArrayList<>();
    private LoadingProgress progress;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra("MEMBER_ID");
        type = getIntent().getStringExtra("COMPLAIN_TYPE");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
            }
        });
        adapter = new ComplainImgAdapter(this);
        adapter.setEnableCount(PHOTO_ENABLE_COUNT);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 5));
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setAdapter(adapter);
        adapter.setiClickListener(new IClickListener<String>() {
            @Override
            public void onClick(String path, int pos) {
                if (path == null) {
                    Intent intent = new Intent(ComplainActivity.this, UpLoadMorePicsActivity.class);
                    intent.putExtra("SELECTOR_COUNT", PHOTO_ENABLE_COUNT - allPaths.size());
                    startActivityForResult(intent, ADD);
                } else {
                    Intent intent = new Intent(ComplainActivity.this, PriviewActivity.class);
                    intent.putExtra("IMAGES", (Serializable) allPaths);
                    intent.putExtra("POS", pos - 1);
                    startActivityForResult(intent, PRIVIEW);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK || intent == null) return;
        if (requestCode == CASE) {
            cases = (Cases) intent.getSerializableExtra("COMPLAIN");
            if (cases != null) tvCase.setText(cases.getVal());
        } else if (requestCode == ADD) {
            List<String> paths = (List<String>) intent.getSerializableExtra("COMPRESS_PATHS");
            if (paths != null) allPaths.addAll(paths);
            uploadedPath.clear();
            adapter.setList(allPaths);
        } else if (requestCode == PRIVIEW) {
            List<String> paths = (List<String>) intent.getSerializableExtra("PRIVIEW_BACK");
            if (paths == null) return;
            allPaths.clear();
            allPaths.addAll(paths);
            uploadedPath.clear();
            adapter.setList(allPaths);
        }
    }

    @OnClick({R.id.iv_nav_back, R.id.layout_case, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.layout_case:
                startActivityForResult(new Intent(this, SelectComplainActivity.class), CASE);
                break;
            case R.id.tv_commit:
                if (cases == null) {
                    ToastUtil.showShort(this, "请选择投诉原因");
                    return;
                }
                if (allPaths.size() != uploadedPath.size()) {
                    uploadImgs();//有图片待上传
                } else {
                    commit();
                }
                break;
        }
    }

    private void uploadImgs() {
        api.setDefaultProgress(null);
        if (progress == null) {
            progress = new LoadingProgress(this);
        }
        progress.show();
        api.upLoad(new File(allPaths.get(uploadedPath.size())), new IBaseRequestImp<BaseBack>() {
            @Override
            public void onRequestSuccess(BaseBack data) {
                uploadedPath.add(data.getData());
                if (uploadedPath.size() == allPaths.size()) {
                    progress.dismiss();
                    commit();
                } else {
                    uploadImgs();
                }
            }

            @Override
            public void onRequestError(int code, String error) {
                progress.dismiss();
                uploadedPath.clear();//其中一张失败则不再继续上传
                ToastUtil.showShort(ComplainActivity.this, error);
            }
        });
    }

    private void commit() {
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedPath.size(); i++) {
            if (i > 0) imgs.append(",");
            imgs.append(uploadedPath.get(i));
        }
        api.complain(targetId, imgs.toString(), etContent.getText().toString(), cases.getId(), type, new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String data) {
                ToastUtil.showShort(ComplainActivity.this, data);
                finish();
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
        tvNavTitle.setText("投诉");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain;
    }
}
