/*
 * Caches the PushBeanDao from the App's DaoSession in a static field, so all callers share one
 * instance.
 */
package com.welrarix.xindaiquan.managers.greendao.dao;

import android.content.Context;

import com.welrarix.xindaiquan.App;
import com.welrarix.xindaiquan.beans.PushBeanDao;

public class PushDaoManager {

    private static PushBeanDao pushDao;


    public static PushBeanDao getDao(Context context) {
        if (pushDao == null) {
            // The application context must be an App; the first call fills the cache, and later
            // calls ignore their context.
            pushDao = ((App) context.getApplicationContext()).getDaoSession().getPushBeanDao();
        }
        return pushDao;
    }
}
