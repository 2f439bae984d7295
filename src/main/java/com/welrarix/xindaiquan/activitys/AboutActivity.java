package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Version;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.services.DownLoadService;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.LoadingProgress;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private static final int PERMISSON = 202;
    private String ver;
    private static final int REQUEST_CODE_UNKNOWN_APP = 100;
    private LoadingProgress progressBar;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // 获取当前应用的包信息以显示版本号
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            tvVersion.setText(getString(R.string.app_name) + " " + info.versionName);
            ver = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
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
        tvNavTitle.setText("关于");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.iv_nav_back, R.id.tv_about, R.id.tv_checkVersion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutDetailesActivity.class));
                break;
            case R.id.tv_checkVersion:

                Intent intent = new Intent(this, PermissionActivity.class);
                intent.putExtra("PERMISSIONS",new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                startActivityForResult(intent, PERMISSON);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSON && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    check();
                } else {
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
                }
            } else {
                check();
            }
        } else if (requestCode == REQUEST_CODE_UNKNOWN_APP && resultCode == RESULT_OK) {
            check();
        } else if (requestCode == REQUEST_CODE_UNKNOWN_APP && resultCode == RESULT_CANCELED) {
            ToastUtil.showShort(this, "权限申请失败，无法更新");
            finish();
        }
    }

    private void check() {
        api.checkUpdata("android", new IBaseRequestImp<Version>() {
            @Override
            public void onRequestSuccess(Version version) {
                if (compareVersion(version.getVersion(), ver) > 0) {
                    DialogWarning dialogWarning = new DialogWarning(AboutActivity.this, new IWarningDialog() {
                        @Override
                        public void onConfirmListener() {
                            if (progressBar == null) {
                                progressBar = new LoadingProgress(AboutActivity.this);
                                progressBar.setProgressTip("正在下载 0%");
                                progressBar.show();
                                registeReceiver("ACTION_PUBLISH", "ACTION_PUBLISH_FINISH");
                            }
                            Intent intent = new Intent(AboutActivity.this, DownLoadService.class);
                            intent.putExtra("DOWNLOAD_URL", version.getDownurl());
                            startService(intent);
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });
                    dialogWarning.setPositiveMsg("更新");
                    dialogWarning.setNegativeMsg("暂不更新");
                    dialogWarning.show("发现新版本");
                } else {
                    ToastUtil.showShort(AboutActivity.this, "已是最新版本");
                }
            }
        });
    }

    /**
     * 按点分隔逐段比较版本号(1.10 比 1.9 新), 缺少的段按0计
     */
    private static int compareVersion(String a, String b) {
        String[] x = String.valueOf(a).trim().split("\\."), y = String.valueOf(b).trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = CommonUtils.parseInt(i < x.length ? x[i] : "0") - CommonUtils.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    @Override
    public void onReceive(String action, Intent data) {
        if ("ACTION_PUBLISH".equals(action)) {
            if (progressBar != null) {
                String value = data.getStringExtra("ACTION_PULISHVALUE");
                progressBar.setProgressTip("正在下载 " + value + "%");
            }
        } else if ("ACTION_PUBLISH_FINISH".equals(action)) {
            if (progressBar != null) {
                progressBar.dismiss();
            }
            finish();
        }
    }
}
