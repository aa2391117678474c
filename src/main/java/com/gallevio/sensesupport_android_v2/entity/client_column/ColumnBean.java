/*
 * Holds one client column, read field by field from a JSON object whose keys match the field
 * names. Missing int keys become 0 through optInt, and missing text keys take the optString
 * default. Only getters follow the constructor, so values are fixed once it runs. A null object
 * leaves every String null and every int 0.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import org.json.JSONObject;

/**
 * 客户端栏目 (one tab of the news or area page)
 */
public class ColumnBean {
    private int ClientColumnId;
    private String ClientColumnName;
    private int SiteId;
    private int State;
    private int CurrentIndex;
    private int LanguageType;
    private int LoadDocumentNewsMode;
    private int LoadSiteId;
    private int DocumentNewsChannelId;
    /**
     * Kept as the raw string from the reply, unlike the single int DocumentNewsChannelId; no
     * parsing is done here.
     */
    private String DocumentNewsChannelIds;
    private int PicSliderChannelId;
    private int FloatSiteAdId;
    private int IsSiteAdIdForHorizontalShowTitle;
    private String LoadWebUrl;
    /**
     * Like the other Is* fields, this is an int read with optInt, so an absent key reads as 0, not
     * as a boolean.
     */
    private int IsLoadWebUrlInNewWindow;
    private String IconUploadFilePath;
    /**
     * Icon size as sent by the server. Both are 0 when the keys are missing, so a caller computing
     * a ratio from them must check for 0 first.
     */
    private int IconUploadFileWidth;
    private int IconUploadFileHeight;

    public int getClientColumnId() {
        return ClientColumnId;
    }

    public String getClientColumnName() {
        return ClientColumnName;
    }

    public int getSiteId() {
        return SiteId;
    }

    public int getState() {
        return State;
    }

    public int getCurrentIndex() {
        return CurrentIndex;
    }

    public int getLanguageType() {
        return LanguageType;
    }

    public int getLoadDocumentNewsMode() {
        return LoadDocumentNewsMode;
    }

    public int getLoadSiteId() {
        return LoadSiteId;
    }

    public int getDocumentNewsChannelId() {
        return DocumentNewsChannelId;
    }

    public String getDocumentNewsChannelIds() {
        return DocumentNewsChannelIds;
    }

    public int getPicSliderChannelId() {
        return PicSliderChannelId;
    }

    public int getFloatSiteAdId() {
        return FloatSiteAdId;
    }

    public int getIsSiteAdIdForHorizontalShowTitle() {
        return IsSiteAdIdForHorizontalShowTitle;
    }

    public String getLoadWebUrl() {
        return LoadWebUrl;
    }

    public int getIsLoadWebUrlInNewWindow() {
        return IsLoadWebUrlInNewWindow;
    }

    public String getIconUploadFilePath() {
        return IconUploadFilePath;
    }

    public int getIconUploadFileWidth() {
        return IconUploadFileWidth;
    }

    public int getIconUploadFileHeight() {
        return IconUploadFileHeight;
    }

    /**
     * Each field is read exactly once here. A column's values change only by building a new
     * ColumnBean.
     */
    public ColumnBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            ClientColumnId = json.optInt("ClientColumnId");
            ClientColumnName = json.optString("ClientColumnName");
            SiteId = json.optInt("SiteId");
            State = json.optInt("State");
            CurrentIndex = json.optInt("CurrentIndex");
            LanguageType = json.optInt("LanguageType");
            LoadDocumentNewsMode = json.optInt("LoadDocumentNewsMode");
            LoadSiteId = json.optInt("LoadSiteId");
            DocumentNewsChannelId = json.optInt("DocumentNewsChannelId");
            DocumentNewsChannelIds = json.optString("DocumentNewsChannelIds");
            PicSliderChannelId = json.optInt("PicSliderChannelId");
            FloatSiteAdId = json.optInt("FloatSiteAdId");
            IsSiteAdIdForHorizontalShowTitle = json.optInt("IsSiteAdIdForHorizontalShowTitle");
            LoadWebUrl = json.optString("LoadWebUrl");
            IsLoadWebUrlInNewWindow = json.optInt("IsLoadWebUrlInNewWindow");
            IconUploadFilePath = json.optString("IconUploadFilePath");
            IconUploadFileWidth = json.optInt("IconUploadFileWidth");
            IconUploadFileHeight = json.optInt("IconUploadFileHeight");
        }
    }
}
