/*
 * Maps ResponseCacheEntity objects to rows of the RESPONSE_CACHE_ENTITY SQLite table for greenDAO;
 * each row holds a URL, a response text and a millisecond time stamp. The column order 0 to 3 set
 * by Properties is shared by createTable, both bindValues methods and the readEntity methods, so
 * they must change together. greenDAO calls bindValues when writing, readKey and readEntity when
 * loading rows, and updateKeyAfterInsert to copy the new row id back into the entity.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESPONSE_CACHE_ENTITY".
 */
public class ResponseCacheEntityDao extends AbstractDao<ResponseCacheEntity, Long> {

    public static final String TABLENAME = "RESPONSE_CACHE_ENTITY";

    /**
     * Properties of entity ResponseCacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 is the Long primary key stored as _id, and the read methods take it from offset
         * + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Result = new Property(2, String.class, "result", false, "RESULT");
        /**
         * TIME is a primitive long, so its column is NOT NULL and it is always bound and read
         * without a null check.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public ResponseCacheEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ResponseCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESPONSE_CACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"RESULT\" TEXT," + // 2: result
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESPONSE_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResponseCacheEntity entity) {
        // Null fields are skipped rather than bound. Clearing first leaves them as SQL NULL
        // instead of keeping the previous entity's value in a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }
        // Statement parameters are one-based, so property index i binds to parameter i + 1; time
        // at index 3 goes to parameter 4.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Same binding for the plain Android SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResponseCacheEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so column 0 of the entity
        // is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResponseCacheEntity readEntity(Cursor cursor, int offset) {
        ResponseCacheEntity entity = new ResponseCacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // result
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResponseCacheEntity entity, int offset) {
        // Refills an existing entity in place, with the same null rules as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ResponseCacheEntity entity, long rowId) {
        // Copies the row id from the insert into the entity so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ResponseCacheEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResponseCacheEntity entity) {
        // An entity counts as stored only once it has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }
    
}
