/*
 * Holds one newspaper issue read from JSON in the constructor, with getters only.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import org.json.JSONObject;

/**
 * 一期数字报
 */
public class NewspaperIndexBean {
    private int NewspaperId;
    private String NewspaperTitle;
    private int ChannelId;

    public int getNewspaperId() {
        return NewspaperId;
    }

    public String getNewspaperTitle() {
        return NewspaperTitle;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public NewspaperIndexBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // Missing ids become 0 through optInt and a missing title an empty string; a null json
            // leaves the title null instead.
            NewspaperId = json.optInt("NewspaperId");
            NewspaperTitle = json.optString("NewspaperTitle");
            ChannelId = json.optInt("ChannelId");
        }
    }
}
