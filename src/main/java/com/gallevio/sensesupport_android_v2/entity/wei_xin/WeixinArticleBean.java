/*
 * Reads an article id and title from a JSON object; a missing key gives 0 or an empty string, and
 * a null object leaves 0 and null.
 */
package com.gallevio.sensesupport_android_v2.entity.wei_xin;

import org.json.JSONObject;

/**
 * 公众号文章 (a marquee line)
 */
public class WeixinArticleBean {
    private int WeixinArticleId;
    private String WeixinArticleTitle;

    public int getWeixinArticleId() {
        return WeixinArticleId;
    }

    public String getWeixinArticleTitle() {
        return WeixinArticleTitle;
    }

    public WeixinArticleBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            WeixinArticleId = json.optInt("WeixinArticleId");
            WeixinArticleTitle = json.optString("WeixinArticleTitle");
        }
    }
}
