package com.welrarix.xindaiquan;

import android.app.Application;

import com.welrarix.xindaiquan.beans.DaoMaster;
import com.welrarix.xindaiquan.beans.DaoSession;
import com.welrarix.xindaiquan.managers.JpushManager;
import com.welrarix.xindaiquan.managers.greendao.GreenDaoOpenHelper;

public class App extends Application {

    private static App instance;
    private DaoSession daoSession;

    public static App getInstans() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new JpushManager(this).init();
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            GreenDaoOpenHelper helper = new GreenDaoOpenHelper(this, "xindaiquan.db", null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
