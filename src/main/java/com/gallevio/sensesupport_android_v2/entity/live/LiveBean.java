/*
 * Holds one live-stream entry read from JSON in the constructor; every field except ViewCount
 * comes from the JSON object.
 */
package com.gallevio.sensesupport_android_v2.entity.live;

import org.json.JSONObject;

/**
 * 直播
 */
public class LiveBean {
    private int LiveId;
    private String LiveTitle;
    private String LiveUrl;
    private String ImgCoverPath;
    private int AllHitCount;
    /**
     * Not read from JSON and has no getter in this class, so it stays 0 until setViewCount is
     * called.
     */
    private int ViewCount; // set from the like count after a like

    public int getLiveId() {
        return LiveId;
    }

    public String getLiveTitle() {
        return LiveTitle;
    }

    public String getLiveUrl() {
        return LiveUrl;
    }

    public String getImgCoverPath() {
        return ImgCoverPath;
    }

    public int getAllHitCount() {
        return AllHitCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public LiveBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            LiveId = json.optInt("LiveId");
            LiveTitle = json.optString("LiveTitle");
            LiveUrl = json.optString("LiveUrl");
            ImgCoverPath = json.optString("ImgCoverPath");
            // AllHitCount comes from the server and is not changed by setViewCount; a missing key
            // gives 0.
            AllHitCount = json.optInt("AllHitCount");
        }
    }
}
