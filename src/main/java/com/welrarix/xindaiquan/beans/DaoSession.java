/*
 * Creates and holds the greenDAO access object for PushBean. The constructor copies PushBeanDao's
 * config from the given map and gives the copy its own identity scope of the requested type. It
 * then builds the DAO on that copy and registers it for PushBean. clear() empties that scope's
 * cached entities.
 */
package com.welrarix.xindaiquan.beans;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pushBeanDaoConfig;

    private final PushBeanDao pushBeanDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the map's shared config. If
        // the map has no PushBeanDao entry, get returns null and this line throws.
        pushBeanDaoConfig = daoConfigMap.get(PushBeanDao.class).clone();
        pushBeanDaoConfig.initIdentityScope(type);

        pushBeanDao = new PushBeanDao(pushBeanDaoConfig, this);

        registerDao(PushBean.class, pushBeanDao);
    }

    public void clear() {
        pushBeanDaoConfig.clearIdentityScope();
    }

    public PushBeanDao getPushBeanDao() {
        return pushBeanDao;
    }

}
