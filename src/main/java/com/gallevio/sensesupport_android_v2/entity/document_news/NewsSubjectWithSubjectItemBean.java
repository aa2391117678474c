/*
 * Extends the subject bean parsed by NewsSubjectBean with its sub-columns, building one
 * NewsSubjectItemBean per "column_item_list" entry, which in turn parses that column's news.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻专题 of show type 5: the subject plus its sub-columns ("column_item_list").
 */
public class NewsSubjectWithSubjectItemBean extends NewsSubjectBean {
    private ArrayList<NewsSubjectItemBean> SubjectItemList;

    public ArrayList<NewsSubjectItemBean> getSubjectItemList() {
        return SubjectItemList;
    }

    public NewsSubjectWithSubjectItemBean(JSONObject json) {
        // The parent constructor gets the same json, null included, before the sub-column list is
        // built.
        super(json);
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            SubjectItemList = new ArrayList<>();
            JSONArray subjectItemListArray = json.optJSONArray("column_item_list");
            if (subjectItemListArray != null) {
                for (int i = 0; i < subjectItemListArray.length(); i++) {
                    // A non-object entry makes optJSONObject return null, which still adds an item
                    // with default fields and a null news list.
                    SubjectItemList.add(new NewsSubjectItemBean(subjectItemListArray.optJSONObject(i)));
                }
            }
        }
    }
}
