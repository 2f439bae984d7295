/*
 * Lets the user write an appeal for the complaint id passed as COMPLAIN_ID, capped at 200
 * characters, and attach up to 6 photos before submitting. Photos are added through
 * UpLoadMorePicsActivity and reviewed or removed through PriviewActivity. Either result updates
 * allPaths and resets upload progress. Submitting uploads the photos one at a time in list order.
 * Each success calls uploadImgs again until uploadedPath matches allPaths, then commit sends the
 * text with the returned values joined by commas. A success dialog closes the screen after 2
 * seconds unless the user goes back first.
 */
package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.ComplainImgAdapter;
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

public class AppealActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    private String id;
    private ComplainImgAdapter adapter;
    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    private final int ADD = 103;
    private final int PRIVIEW = 105;
    private final int PHOTO_ENABLE_COUNT = 6;//可选照片数量
    /**
     * allPaths holds the chosen local files. uploadedPath holds the server values returned for
     * them in the same order, and currentUploadIndex is the next file to upload.
     */
    private List<String> allPaths = new ArrayList<>();
    private List<String> uploadedPath = new ArrayList<>();
    private Handler handler = new Handler();
    private AlertDialog dialog;
    private int currentUploadIndex = 0;
    private LoadingProgress progress;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        id = getIntent().getStringExtra("COMPLAIN_ID");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Truncates to 200 characters; pasting up to 230 deletes characters 200 to 230.
                // The edit fires this listener again with length 200, where delete(200, 200)
                // changes nothing.
                if (length >= 200) {
                    s.delete(200, length);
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
                // A null path is the add tile, which asks only for the remaining slots; with 2
                // photos chosen the picker may return 4. Other taps preview from pos - 1, so a tap
                // at pos 1 opens allPaths[0].
                if (path == null) {
                    Intent intent = new Intent(AppealActivity.this, UpLoadMorePicsActivity.class);
                    intent.putExtra("SELECTOR_COUNT", PHOTO_ENABLE_COUNT - allPaths.size());
                    startActivityForResult(intent, ADD);
                } else
                    openPreview(allPaths, pos - 1, 0);
            }
        });
    }

    private void openPreview(List<String> data, int currentPostion, int isUpLoad) {
        Intent priviewIntent = new Intent(this, PriviewActivity.class);
        priviewIntent.putExtra("IMAGES", (Serializable) data);
        priviewIntent.putExtra("POS", currentPostion);
        startActivityForResult(priviewIntent, PRIVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ADD && resultCode == RESULT_OK) {
            // New picks are appended, and upload state is cleared so the next submit uploads every
            // photo again.
            List<String> paths = (List<String>) intent.getSerializableExtra("COMPRESS_PATHS");
            allPaths.addAll(paths);
            uploadedPath.clear();
            currentUploadIndex = 0;
            LogUtils.e(allPaths);
            adapter.setList(allPaths);
        } else if (resultCode == RESULT_OK && requestCode == PRIVIEW) {
            // The preview screen returns the full remaining list, so allPaths is rebuilt from it
            // rather than edited.
            allPaths.clear();
            uploadedPath.clear();
            currentUploadIndex = 0;
            if (intent == null) return;
            ArrayList<String> paths = (ArrayList<String>) intent.getSerializableExtra("PRIVIEW_BACK");
            if (paths == null) return;
            for (int i = 0; i < paths.size(); i++) {
                LogUtils.e(paths.get(i));
                allPaths.add(paths.get(i));
            }
            adapter.setList(allPaths);
        }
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
        tvNavTitle.setText("申诉");
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                onBackPressed();
                break;
            case R.id.tv_commit:
                // Uploads start only when photos exist and none are uploaded yet; otherwise commit
                // sends what uploadedPath holds.
                if (allPaths.size() != 0 && uploadedPath.size() == 0)
                    uploadImgs();//有图片待上传
                else commit();// 上传完成或无图片
                break;
        }
    }

    private void commit() {

        // Joins the uploaded values with commas, for example ["a", "b"] gives "a,b"; with no
        // photos the string is empty.
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedPath.size(); i++) {
            imgs.append(uploadedPath.get(i));
            if (i != uploadedPath.size() - 1)
                imgs.append(",");
        }
        api.appeal(id, etContent.getText().toString(), imgs.toString(), new IBaseRequestImp<String>() {
            @Override
            public void onRequestSuccess(String data) {
                View v = LayoutInflater.from(AppealActivity.this).inflate(R.layout.dialog_modify_pw, null);
                TextView tvtip = v.findViewById(R.id.tvtip);
                tvtip.setText("您的申诉提交成功，24小时内完成!\n请关注消息中心");
                dialog = new AlertDialog.Builder(AppealActivity.this, R.style.RegisterNextDialog).setView(v).setCancelable(false).create();
                dialog.show();
                // After 2000 ms the dialog is closed and the screen finishes; onBackPressed
                // removes this pending callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finish();
                    }
                }, 2000);
            }
        });
    }

    private void uploadImgs() {
        api.setDefaultProgress(null);
        // One progress view is created and reused across uploads.
        if (progress == null) {
            progress = new LoadingProgress(this);
        }
        progress.show();
        if (allPaths.size() == 0) return;
        if (currentUploadIndex >= allPaths.size()) return;
        String path = allPaths.get(currentUploadIndex);
        api.upLoad(new File(path), new IBaseRequestImp<BaseBack>() {
            @Override
            public void onRequestSuccess(BaseBack data) {
                // Each success moves to the next file. With 3 photos, three requests run in
                // sequence, and the third, when uploadedPath reaches 3, closes the progress and
                // commits.
                currentUploadIndex++;
                uploadedPath.add(data.getData());
                if (uploadedPath.size() == allPaths.size()) {
                    if (progress != null)
                        progress.dismiss();
                    commit();
                } else
                    uploadImgs();
            }

            @Override
            public void onRequestError(int code, String error) {
                // One failure stops the chain and resets progress, so the next submit uploads from
                // the first photo again.
                super.onRequestError(code, error);
                if (progress != null)
                    progress.dismiss();
                uploadedPath.clear();
                currentUploadIndex = 0;  //其中一张请求失败则不在继续请求
                ToastUtil.showShort(AppealActivity.this, error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Removing the pending callbacks stops the delayed dismiss and finish from running after
        // the user has already left.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appeal;
    }
}
