/*
 * Opens the greenDAO database through the generated DaoMaster helper. On an upgrade it hands the
 * database to MigrationHelper with PushBeanDao as the only DAO to migrate.
 */
package com.welrarix.xindaiquan.managers.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrarix.xindaiquan.beans.DaoMaster;
import com.welrarix.xindaiquan.beans.PushBeanDao;

import org.greenrobot.greendao.database.Database;

public class GreenDaoOpenHelper extends DaoMaster.OpenHelper {


    public GreenDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }



    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not used, so every upgrade runs the same migration, and
        // only the PushBeanDao table is passed.
        MigrationHelper.getInstance().migrate(db, PushBeanDao.class);
    }
}
