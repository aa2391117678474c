/*
 * Maps one sub-column object of a subject to its id, name and news list, turning each entry of
 * "document_news_list" into a DocumentNewsBean in array order.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题下的子栏目, with its news in "document_news_list"
 */
public class NewsSubjectItemBean {
    private int ColumnItemId;
    private String ColumnItemName;
    private ArrayList<DocumentNewsBean> News;

    public int getColumnItemId() {
        return ColumnItemId;
    }

    public String getColumnItemName() {
        return ColumnItemName;
    }

    public ArrayList<DocumentNewsBean> getNews() {
        return News;
    }

    public NewsSubjectItemBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            ColumnItemId = json.optInt("ColumnItemId");
            ColumnItemName = json.optString("ColumnItemName");
            // The list is created whenever json is non-null, so a missing or non-array
            // "document_news_list" gives an empty list; only a null json leaves getNews()
            // returning null.
            News = new ArrayList<>();
            JSONArray newsArray = json.optJSONArray("document_news_list");
            if (newsArray != null) {
                for (int i = 0; i < newsArray.length(); i++) {
                    News.add(new DocumentNewsBean(newsArray.optJSONObject(i)));
                }
            }
        }
    }
}
