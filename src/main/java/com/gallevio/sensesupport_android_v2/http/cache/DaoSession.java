/*
 * Session that holds the single DAO for the response cache table. The constructor clones the
 * config that DaoMaster registered for that DAO and gives the clone the requested identity scope.
 * It then builds the DAO on the clone and registers it under the entity class, so the session's
 * generic entity methods reach it.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// In the shape greenDAO generates (written by hand: this build runs no greenDAO generator).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig responseCacheEntityDaoConfig;

    private final ResponseCacheEntityDao responseCacheEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from other sessions built from the
        // same master's config map.
        responseCacheEntityDaoConfig = daoConfigMap.get(ResponseCacheEntityDao.class).clone();
        responseCacheEntityDaoConfig.initIdentityScope(type);

        responseCacheEntityDao = new ResponseCacheEntityDao(responseCacheEntityDaoConfig, this);

        registerDao(ResponseCacheEntity.class, responseCacheEntityDao);
    }
    
    public ResponseCacheEntityDao getResponseCacheEntityDao() {
        return responseCacheEntityDao;
    }

}
