/*
 * Caches news detail beans by document news id, so a bean loaded once can be fetched again by id.
 * Ids of 0 or below are never stored and always read back as null, and putting the same id again
 * replaces the earlier bean. clear() empties the cache and drops the instance.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

import java.util.HashMap;

public class NewsDetailManagerV2 {
    private static NewsDetailManagerV2 instance;

    private HashMap<Integer, DocumentNewsBean> dataMap = new HashMap<>();

    private NewsDetailManagerV2(){}

    public void putData(int documentNewsId, DocumentNewsBean bean){
        if (documentNewsId > 0 && bean != null){
            this.dataMap.put(documentNewsId, bean);
        }
    }

    /**
     * An id that was never put also gives null, so callers must handle null in both cases.
     */
    public DocumentNewsBean getData(int documentNewsId){
        return documentNewsId > 0 ? this.dataMap.get(documentNewsId) : null;
    }

    public void clear(){
        if (this.dataMap != null){
            this.dataMap.clear();
        }
        instance = null;
    }
    public static NewsDetailManagerV2 getInstance(){
        if (instance == null) {
            synchronized (NewsDetailManagerV2.class) {
                if (instance == null) {
                    instance = new NewsDetailManagerV2();
                }
            }
        }
        return instance;
    }
}
