package com.welrarix.xindaiquan.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.welrarix.xindaiquan.funinterfaces.IWarningDialog;
import com.welrarix.xindaiquan.managers.AppStatusManager;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.utils.StatusBarUtils;
import com.welrarix.xindaiquan.views.dialogs.DialogWarning;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Api api;
    public boolean isResume;
    private Unbinder unbinder;
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (AppStatusManager.getInstance().getAppStatus() != AppStatusManager.STATUS_NORMAL) {
            // 进程被回收后重新进入, 从启动页重新开始
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        api = onApiCreate();
        onBaseCreate(savedInstanceState);
        initTitle();
    }

    /**
     * create初始化逻辑
     */
    public abstract void onBaseCreate(@Nullable Bundle savedInstanceState);

    /**
     * Api实例化
     */
    public abstract Api onApiCreate();

    /**
     * 获取布局id, 0 表示没有布局
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 标题栏布局(需要适配状态栏的)
     */
    public abstract View getTitleView();

    /**
     * 标题栏初始化: 沉浸式状态栏下给标题栏留出状态栏高度
     */
    public void initTitle() {
        View titleView = getTitleView();
        if (titleView != null) {
            int statusH = StatusBarUtils.getStatusBarHeight(this);
            if (titleView.getLayoutParams().height > 0) { // 固定高度的标题栏加高, 内容不被裁掉
                titleView.getLayoutParams().height += statusH;
            }
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusH,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    /**
     * 注册广播, 收到后回调 onReceive
     */
    public void registeReceiver(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity.this.onReceive(intent.getAction(), intent);
            }
        };
        receivers.add(receiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void onReceive(String action, Intent intent) {
    }

    /**
     * 请求权限
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> needs = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needs.add(permission);
            }
        }
        if (needs.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, needs.toArray(new String[needs.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permissionFail(requestCode);
                } else {
                    permissonNecessity(requestCode);
                }
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    /**
     * 请求权限成功
     */
    public void permissionSuccess(int requestCode) {
    }

    /**
     * 请求权限失败
     */
    public void permissionFail(int requestCode) {
    }

    /**
     * 权限被永久拒绝
     */
    public void permissonNecessity(int requestCode) {
    }

    /**
     * 提示去设置页打开权限
     */
    public void showSettingDialog() {
        new DialogWarning(this, new IWarningDialog() {
            @Override
            public void onConfirmListener() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }

            @Override
            public void onCancelListener() {
            }
        }).show("缺少必要权限, 请到设置中打开");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        if (api != null) api.disProgress();
    }

    @Override
    protected void onDestroy() {
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        if (unbinder != null) unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
