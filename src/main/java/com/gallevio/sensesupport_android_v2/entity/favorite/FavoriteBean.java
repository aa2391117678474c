/*
 * Holds one favourite record read from a JSON object, with ids and strings taken directly by
 * optInt/optString and the creation time converted to a Date through DateTimeHelper.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * 用户收藏记录
 */
public class FavoriteBean {
    private int TableId;
    private int TableType;
    private String UserFavoriteTitle;
    private String UserFavoriteUrl;
    private String UploadFilePath;
    private Date CreateDate;

    public int getTableId() {
        return TableId;
    }

    public int getTableType() {
        return TableType;
    }

    public String getUserFavoriteTitle() {
        return UserFavoriteTitle;
    }

    public String getUserFavoriteUrl() {
        return UserFavoriteUrl;
    }

    public String getUploadFilePath() {
        return UploadFilePath;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public FavoriteBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // optInt yields 0 for a missing or non-numeric field, and optString yields an empty
            // string when the field is absent.
            TableId = json.optInt("TableId");
            TableType = json.optInt("TableType");
            UserFavoriteTitle = json.optString("UserFavoriteTitle");
            UserFavoriteUrl = json.optString("UserFavoriteUrl");
            UploadFilePath = json.optString("UploadFilePath");
            // The field is passed as text to DateTimeHelper.ParseStringToDate; what a missing or
            // malformed date becomes is decided there.
            CreateDate = DateTimeHelper.ParseStringToDate(json.optString("CreateDate"));
        }
    }
}
