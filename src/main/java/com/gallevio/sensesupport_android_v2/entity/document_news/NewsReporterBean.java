/*
 * Holds one reporter's profile and counters from a JSON object. Absent keys give 0 or the
 * optString default, and a null object leaves every field at its Java default.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import org.json.JSONObject;

/**
 * 记者站的记者
 */
public class NewsReporterBean {
    private int ReporterUserId;
    private String ReporterUserName;
    private String ReporterUserAvatar;
    private String ReporterUserTitle;
    private String ReporterUserDepartment;
    private String DirectUrl;
    private int AgreeCount;
    /**
     * The only long field, read with optLong, so a hit count above Integer.MAX_VALUE (2147483647)
     * is kept whole.
     */
    private long HitCount;
    private int HasSubscribed;

    public int getReporterUserId() {
        return ReporterUserId;
    }

    public String getReporterUserName() {
        return ReporterUserName;
    }

    public String getReporterUserAvatar() {
        return ReporterUserAvatar;
    }

    public String getReporterUserTitle() {
        return ReporterUserTitle;
    }

    public String getReporterUserDepartment() {
        return ReporterUserDepartment;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public long getHitCount() {
        return HitCount;
    }

    public int getHasSubscribed() {
        return HasSubscribed;
    }

    /**
     * HasSubscribed is the only field with a setter, so it alone can change after construction;
     * the setter changes just this object.
     */
    public void setHasSubscribed(int hasSubscribed) {
        HasSubscribed = hasSubscribed;
    }

    public NewsReporterBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            ReporterUserId = json.optInt("ReporterUserId");
            ReporterUserName = json.optString("ReporterUserName");
            ReporterUserAvatar = json.optString("ReporterUserAvatar");
            ReporterUserTitle = json.optString("ReporterUserTitle");
            ReporterUserDepartment = json.optString("ReporterUserDepartment");
            DirectUrl = json.optString("DirectUrl");
            AgreeCount = json.optInt("AgreeCount");
            HitCount = json.optLong("HitCount");
            HasSubscribed = json.optInt("HasSubscribed");
        }
    }
}
