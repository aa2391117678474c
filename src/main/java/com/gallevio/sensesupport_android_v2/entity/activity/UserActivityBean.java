/*
 * Holds one activity's title and mobile picture path from a JSON object. A missing key gives the
 * optString default, and a null object leaves both fields null.
 */
package com.gallevio.sensesupport_android_v2.entity.activity;

import org.json.JSONObject;

/**
 * 用户参与的活动
 */
public class UserActivityBean {
    private String ActivityTitle;
    private String TitlePic1UploadFileMobilePath;

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public String getTitlePic1UploadFileMobilePath() {
        return TitlePic1UploadFileMobilePath;
    }

    public UserActivityBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            ActivityTitle = json.optString("ActivityTitle");
            TitlePic1UploadFileMobilePath = json.optString("TitlePic1UploadFileMobilePath");
        }
    }
}
