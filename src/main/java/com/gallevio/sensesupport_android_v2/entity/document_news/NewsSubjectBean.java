/*
 * Holds a news subject and its articles from one JSON object. Scalar fields come from PascalCase
 * keys, and each element of document_news_list becomes a DocumentNewsBean in array order.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻专题
 *
 * ClientIndexShowType picks the layout (NewsSubjectConfig); the subject's news come in
 * "document_news_list".
 */
public class NewsSubjectBean {
    private int ColumnId;
    private String ColumnName;
    private String ColumnIntroduce;
    private int ChannelId;
    private int ClientIndexShowType;
    private String IndexUrl;
    private String BadgeText;
    private String BadgeBackgroundColor;
    private String TitlePic1UploadFilePath;
    private String TitlePic2UploadFilePath;
    /**
     * Stays null when the constructor gets a null object, because the list is built only inside
     * the non-null branch.
     */
    private ArrayList<DocumentNewsBean> News;

    public int getColumnId() {
        return ColumnId;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public String getColumnIntroduce() {
        return ColumnIntroduce;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public int getClientIndexShowType() {
        return ClientIndexShowType;
    }

    public String getIndexUrl() {
        return IndexUrl;
    }

    public String getBadgeText() {
        return BadgeText;
    }

    public String getBadgeBackgroundColor() {
        return BadgeBackgroundColor;
    }

    public String getTitlePic1UploadFilePath() {
        return TitlePic1UploadFilePath;
    }

    public String getTitlePic2UploadFilePath() {
        return TitlePic2UploadFilePath;
    }

    public ArrayList<DocumentNewsBean> getNews() {
        return News;
    }

    public NewsSubjectBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            ColumnId = json.optInt("ColumnId");
            ColumnName = json.optString("ColumnName");
            ColumnIntroduce = json.optString("ColumnIntroduce");
            ChannelId = json.optInt("ChannelId");
            ClientIndexShowType = json.optInt("ClientIndexShowType");
            IndexUrl = json.optString("IndexUrl");
            BadgeText = json.optString("BadgeText");
            BadgeBackgroundColor = json.optString("BadgeBackgroundColor");
            TitlePic1UploadFilePath = json.optString("TitlePic1UploadFilePath");
            TitlePic2UploadFilePath = json.optString("TitlePic2UploadFilePath");
            // Built before the array is read, so a subject without document_news_list, or with a
            // non-array value there, gets an empty list.
            News = new ArrayList<>();
            JSONArray newsArray = json.optJSONArray("document_news_list");
            if (newsArray != null) {
                for (int i = 0; i < newsArray.length(); i++) {
                    // optJSONObject returns null for an element that is not an object, and
                    // DocumentNewsBean accepts null. Such an element still adds a default bean: an
                    // array of 3 items, one of them a string, gives a list of 3 with one blank
                    // entry.
                    News.add(new DocumentNewsBean(newsArray.optJSONObject(i)));
                }
            }
        }
    }
}
