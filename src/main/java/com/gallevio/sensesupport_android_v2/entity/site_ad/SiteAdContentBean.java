/*
 * Holds one site-ad entry, copied key by key from a JSON object in the constructor and afterwards
 * read only through getters.
 */
package com.gallevio.sensesupport_android_v2.entity.site_ad;

import org.json.JSONObject;

/**
 * 站点广告内容
 *
 * SiteAdWidth and SiteAdHeight are text: the callers test them with isEmpty and equals.
 */
public class SiteAdContentBean {
    private int SiteAdContentId;
    private int SiteAdId;
    private int SiteAdType;
    private String SiteAdContentTitle;
    private String SiteAdContent;
    private String TitlePicUploadFilePath;
    private String DirectUrl;
    private String SiteAdUrl;
    private String SiteAdWidth;
    private String SiteAdHeight;
    private int HiddenIcon;
    private int ResidenceTime;
    private int State;

    public int getSiteAdContentId() {
        return SiteAdContentId;
    }

    public int getSiteAdId() {
        return SiteAdId;
    }

    public int getSiteAdType() {
        return SiteAdType;
    }

    public String getSiteAdContentTitle() {
        return SiteAdContentTitle;
    }

    public String getSiteAdContent() {
        return SiteAdContent;
    }

    public String getTitlePicUploadFilePath() {
        return TitlePicUploadFilePath;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public String getSiteAdUrl() {
        return SiteAdUrl;
    }

    public String getSiteAdWidth() {
        return SiteAdWidth;
    }

    public String getSiteAdHeight() {
        return SiteAdHeight;
    }

    public int getHiddenIcon() {
        return HiddenIcon;
    }

    public int getResidenceTime() {
        return ResidenceTime;
    }

    public int getState() {
        return State;
    }

    /**
     * Reads each key under its field's own name, numbers with optInt and the rest with optString.
     */
    public SiteAdContentBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // A missing numeric key becomes 0 and a missing text key becomes an empty string, so a
            // caller that tests SiteAdWidth with isEmpty gets true rather than a null.
            SiteAdContentId = json.optInt("SiteAdContentId");
            SiteAdId = json.optInt("SiteAdId");
            SiteAdType = json.optInt("SiteAdType");
            SiteAdContentTitle = json.optString("SiteAdContentTitle");
            SiteAdContent = json.optString("SiteAdContent");
            TitlePicUploadFilePath = json.optString("TitlePicUploadFilePath");
            DirectUrl = json.optString("DirectUrl");
            SiteAdUrl = json.optString("SiteAdUrl");
            // optString turns a number into its text, so a width sent as 320 is stored as "320",
            // and an equals test on it compares that text.
            SiteAdWidth = json.optString("SiteAdWidth");
            SiteAdHeight = json.optString("SiteAdHeight");
            HiddenIcon = json.optInt("HiddenIcon");
            ResidenceTime = json.optInt("ResidenceTime");
            // State is kept as sent; nothing here filters entries by it.
            State = json.optInt("State");
        }
    }
}
