/*
 * Remembers which news items and which live items the user has liked, as comma-separated id
 * strings kept through SPUtil under two separate keys. The record methods append an id only when
 * it is not already there, and the isExist methods use the same whole-entry test, so both must
 * keep that format.
 */
package com.brisaza.ChangshaInHand.manager;

import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.util.SPUtil;

public class NewsManager {
    private static NewsManager instance;

    // ids are stored comma separated; match whole entries only
    public void recordNewsAgree(int documentNewsId){
        String newsAgree = (String) SPUtil.get("news_agree_count", "");
        if (TextUtils.isEmpty(newsAgree)){
            SPUtil.put("news_agree_count", documentNewsId + "");
        }else {
            // Wrapping both sides in commas keeps partial matches out. With "12,5" stored, id 2
            // tests ",12,5," for ",2,", finds nothing, and the string becomes "12,5,2".
            if (!("," + newsAgree + ",").contains("," + documentNewsId + ",")){
                newsAgree += "," + documentNewsId;
                SPUtil.put("news_agree_count", newsAgree);
            }
        }
    }

    /**
     * Returns false when nothing has been stored yet.
     */
    public boolean isExistNewsAgree(int documentNewsId){
        boolean isExist = false;
        String newsAgree = (String) SPUtil.get("news_agree_count", "");
        if (!TextUtils.isEmpty(newsAgree)){
            isExist = ("," + newsAgree + ",").contains("," + documentNewsId + ",");
        }
        return isExist;
    }

    /**
     * Uses the same scheme as recordNewsAgree under its own key, so a live id and a news id with
     * the same number do not collide.
     */
    public void recordLiveAgree(int liveId){
        String liveAgree = (String) SPUtil.get("live_agree_count", "");
        if (TextUtils.isEmpty(liveAgree)){
            SPUtil.put("live_agree_count", liveId + "");
        }else {
            if (!("," + liveAgree + ",").contains("," + liveId + ",")){
                liveAgree += "," + liveId;
                SPUtil.put("live_agree_count", liveAgree);
            }
        }
    }

    public boolean isExistLiveAgree(int liveId){
        boolean isExist = false;
        String liveAgree = (String) SPUtil.get("live_agree_count", "");
        if (!TextUtils.isEmpty(liveAgree)){
            isExist = ("," + liveAgree + ",").contains("," + liveId + ",");
        }
        return isExist;
    }

    public static NewsManager getInstance(){
        if (instance == null) {
            synchronized (NewsManager.class) {
                if (instance == null) {
                    instance = new NewsManager();
                }
            }
        }
        return instance;
    }

    private NewsManager(){}
}
