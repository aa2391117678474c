package com.gallevio.sensesupport_android_v2.entity.agree;

import org.json.JSONObject;

/**
 * 点赞记录 (the "data" object of an agree item)
 */
public class AgreeEntity {
    private int TableId;
    private int TableType;
    private String UserAgreeUrl;

    public int getTableId() {
        return TableId;
    }

    public int getTableType() {
        return TableType;
    }

    public String getUserAgreeUrl() {
        return UserAgreeUrl;
    }

    public AgreeEntity(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            TableId = json.optInt("TableId");
            TableType = json.optInt("TableType");
            UserAgreeUrl = json.optString("UserAgreeUrl");
        }
    }
}
