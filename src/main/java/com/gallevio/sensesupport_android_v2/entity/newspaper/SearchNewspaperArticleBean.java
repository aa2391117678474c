/*
 * Holds one newspaper-article hit from a search result, copied once from a JSON object in the
 * constructor and then read only through getters, so an instance does not change after it is
 * built.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import org.json.JSONObject;

/**
 * 搜索结果中的数字报文章
 */
public class SearchNewspaperArticleBean {
    private int NewspaperArticleId;
    private String NewspaperArticleTitle;
    private String NewspaperTitle;
    private String NewspaperPageName;
    private String NewspaperPageNo;
    private String DirectUrl;

    public int getNewspaperArticleId() {
        return NewspaperArticleId;
    }

    public String getNewspaperArticleTitle() {
        return NewspaperArticleTitle;
    }

    public String getNewspaperTitle() {
        return NewspaperTitle;
    }

    public String getNewspaperPageName() {
        return NewspaperPageName;
    }

    public String getNewspaperPageNo() {
        return NewspaperPageNo;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public SearchNewspaperArticleBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // optInt and optString give 0 and an empty string for a missing key, so once a
            // non-null object is read, no text field is null.
            NewspaperArticleId = json.optInt("NewspaperArticleId");
            NewspaperArticleTitle = json.optString("NewspaperArticleTitle");
            NewspaperTitle = json.optString("NewspaperTitle");
            NewspaperPageName = json.optString("NewspaperPageName");
            NewspaperPageNo = json.optString("NewspaperPageNo");
            DirectUrl = json.optString("DirectUrl");
        }
    }
}
