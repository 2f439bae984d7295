package com.welrarix.xindaiquan.activitys;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请 "PERMISSIONS" 中的权限, 全部允许后返回 RESULT_OK
 */
public class PermissionActivity extends BaseActivity {

    private static final int CODE = 1;
    private String[] permissions;
    private boolean toSetting;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        String[] extra = getIntent().getStringArrayExtra("PERMISSIONS");
        if (extra != null) {
            for (String permission : extra) {
                // Android 13 起存储权限不再授予, 视为已允许
                boolean storage = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission);
                if (!(storage && Build.VERSION.SDK_INT >= 33)) list.add(permission);
            }
        }
        permissions = list.toArray(new String[list.size()]);
        requestPermission(permissions, CODE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (toSetting) {
            toSetting = false;
            requestPermission(permissions, CODE);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void permissionFail(int requestCode) {
        new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                requestPermission(permissions, CODE);
            }

            @Override
            public void onCancelListener() {
                setResult(RESULT_CANCELED);
                finish();
            }
        }).show("需要这些权限才能正常使用, 是否重新授权?");
    }

    @Override
    public void permissonNecessity(int requestCode) {
        toSetting = true;
        showSettingDialog();
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getTitleView() {
        return null;
    }
}
