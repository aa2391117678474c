/*
 * Singleton over one SQLite table of cached responses, opened through DaoMaster.DevOpenHelper,
 * which drops and recreates its tables when the schema version rises. Callers look an entry up by
 * key, then either insert a new row or update the row they got back.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

import java.util.List;

/**
 * 请求结果缓存的数据库操作
 */
public class DBCacheUtil {

    private static final String DB_NAME = "cswb_http_cache.db";

    private static DBCacheUtil instance;

    private final ResponseCacheEntityDao dao;

    private DBCacheUtil() {
        // Uses the application context from AppMaster, so AppMaster must be ready before the first
        // getInstance call.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppMaster.getInstance().getAppContext(), DB_NAME);
        dao = new DaoMaster(helper.getWritableDb()).newSession().getResponseCacheEntityDao();
    }

    public static DBCacheUtil getInstance() {
        if (instance == null) {
            synchronized (DBCacheUtil.class) {
                if (instance == null) {
                    instance = new DBCacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 按缓存key查询，没有时返回null
     */
    public ResponseCacheEntity queryBy(String url) {
        List<ResponseCacheEntity> list = dao.queryBuilder()
                .where(ResponseCacheEntityDao.Properties.Url.eq(url))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void save(ResponseCacheEntity entity) {
        dao.insert(entity);
    }

    /**
     * greenDAO matches the row by id, so pass an entity that came from queryBy or was already
     * saved.
     */
    public void update(ResponseCacheEntity entity) {
        dao.update(entity);
    }
}
