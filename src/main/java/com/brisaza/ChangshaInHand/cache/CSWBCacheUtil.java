/*
 * Stores and queries search history rows in a local SQLite database through greenDAO, behind a
 * lazily created shared instance. The private constructor takes the application context from
 * AppMaster and builds a DevOpenHelper for the database named DBNAME. Each public method opens a
 * readable or writable database, wraps it in a fresh DaoMaster and DaoSession, and delegates to
 * SearchHistoryEntityDao. Callers reach it only through getInstance.
 */
package com.brisaza.ChangshaInHand.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CSWBCacheUtil {
    public final static String DBNAME = "cswb_cache_db";
    private static CSWBCacheUtil instance;
    private Context context;
    private DaoMaster.DevOpenHelper openHelper;

    private CSWBCacheUtil () {
        context = AppMaster.getInstance().getAppContext();
        openHelper = new DaoMaster.DevOpenHelper(context, DBNAME);
    }

    /**
     * Both accessors rebuild the helper if it is absent and share it, and the helper creates the
     * schema on the first open.
     */
    private SQLiteDatabase getReadableDatabase () {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, DBNAME);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase () {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, DBNAME);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * Inserts a new row, and when the entity's id is null the generated row id is written back
     * into it through the DAO's updateKeyAfterInsert.
     */
    public void saveSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
        searchHistoryEntityDao.insert(searchHistoryEntity);
    }

    /**
     * Deletes by the entity's id, so the entity must carry an id obtained from an insert or a
     * query.
     */
    public void deleteSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
        searchHistoryEntityDao.delete(searchHistoryEntity);
    }

    public void deleteAllSearchHistory() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
        searchHistoryEntityDao.deleteAll();
    }

    /**
     * Rewrites the title of the row whose id matches the entity.
     */
    public void updateSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
        searchHistoryEntityDao.update(searchHistoryEntity);
    }

    /**
     * Returns the first row whose title exactly equals the argument, or null when none matches.
     * With duplicate titles the query sets no ordering, so which row comes back is not fixed.
     */
    public SearchHistoryEntity queryBy(String title) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
        QueryBuilder<SearchHistoryEntity> builder = searchHistoryEntityDao.queryBuilder();
        builder.where(SearchHistoryEntityDao.Properties.Title.eq(title));
        List<SearchHistoryEntity> searchHistoryEntities = builder.list();
        return searchHistoryEntities.isEmpty() ? null : searchHistoryEntities.get(0);
    }

    /**
     * Returns every row in no set order, and an empty table yields an empty list.
     */
    public List<SearchHistoryEntity> queryAll() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
        QueryBuilder<SearchHistoryEntity> builder = searchHistoryEntityDao.queryBuilder();
        return builder.list();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each building a helper.
     */
    public static CSWBCacheUtil getInstance () {
        if (instance == null) {
            synchronized (CSWBCacheUtil.class) {
                if (instance == null) {
                    instance = new CSWBCacheUtil();
                }
            }
        }
        return instance;
    }
}
