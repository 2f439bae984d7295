package com.welrarix.xindaiquan.managers;

import android.content.Intent;

import com.tencent.TIMManager;
import com.welrarix.xindaiquan.App;
import com.welrarix.xindaiquan.MemoryData;
import com.welrarix.xindaiquan.activitys.SplashActivity;

/**
 * App运行状态: 2 正常启动, -1 被系统回收后重建
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;

    private static final AppStatusManager instance = new AppStatusManager();
    private int appStatus = STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * 登录失效等情况下重新从启动页进入
     */
    public void reInitApp() {
        MemoryData.newInstance().destory();
        TIMManager.getInstance().logout(null);
        Intent intent = new Intent(App.getInstans(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getInstans().startActivity(intent);
    }
}
