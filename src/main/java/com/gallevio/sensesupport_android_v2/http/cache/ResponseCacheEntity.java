/*
 * Row type mapped by greenDAO: an autoincrement Long id next to the cache key, the raw response
 * text and the save time.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 请求结果缓存：url为缓存key，time为保存时间（毫秒）
 */
@Entity
public class ResponseCacheEntity {
    /**
     * Null until the row is inserted; greenDAO then assigns the next key and sets it on the
     * entity.
     */
    @Id(autoincrement = true)
    private Long id;
    private String url;
    private String result;
    private long time;

    /**
     * For new entries: the id stays null, so the insert gets a fresh key.
     */
    public ResponseCacheEntity(String url, String result, long time) {
        this.url = url;
        this.result = result;
        this.time = time;
    }

    /**
     * Takes an existing id, as for a row read back from the table or an entry rebuilt for update.
     */
    public ResponseCacheEntity(Long id, String url, String result, long time) {
        this.id = id;
        this.url = url;
        this.result = result;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
