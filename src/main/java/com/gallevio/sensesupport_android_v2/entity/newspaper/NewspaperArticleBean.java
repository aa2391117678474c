/*
 * Holds one digital-newspaper article parsed from JSON in the constructor: ids and counts through
 * optInt, text and file paths through optString, and the two date fields converted with
 * DateTimeHelper. The object has getters only, so its contents are fixed once built.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * 数字报文章
 */
public class NewspaperArticleBean {
    private int NewspaperArticleId;
    /**
     * Read from the same "NewspaperPageId" key name that NewspaperPageBean uses for its own id.
     */
    private int NewspaperPageId;
    private String NewspaperArticleTitle;
    private String NewspaperArticleSubTitle;
    private String NewspaperArticleCiteTitle;
    private String NewspaperArticleContent;
    private String TitlePic1UploadFilePath;
    /**
     * Both dates pass through ParseStringToDate as text; what a missing key yields is decided by
     * that helper.
     */
    private Date NewspaperPublishDate;
    private Date CreateDate;
    /**
     * HitCount and ShowHit are separate keys read independently; a missing one gives 0.
     */
    private int HitCount;
    private int ShowHit;
    /**
     * Male and female voice paths come from separate keys, so either can be an empty string while
     * the other is set.
     */
    private String SpeechVoiceMaleUploadFilePath;
    private String SpeechVoiceFemaleUploadFilePath;

    public int getNewspaperArticleId() {
        return NewspaperArticleId;
    }

    public int getNewspaperPageId() {
        return NewspaperPageId;
    }

    public String getNewspaperArticleTitle() {
        return NewspaperArticleTitle;
    }

    public String getNewspaperArticleSubTitle() {
        return NewspaperArticleSubTitle;
    }

    public String getNewspaperArticleCiteTitle() {
        return NewspaperArticleCiteTitle;
    }

    public String getNewspaperArticleContent() {
        return NewspaperArticleContent;
    }

    public String getTitlePic1UploadFilePath() {
        return TitlePic1UploadFilePath;
    }

    public Date getNewspaperPublishDate() {
        return NewspaperPublishDate;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public int getHitCount() {
        return HitCount;
    }

    public int getShowHit() {
        return ShowHit;
    }

    public String getSpeechVoiceMaleUploadFilePath() {
        return SpeechVoiceMaleUploadFilePath;
    }

    public String getSpeechVoiceFemaleUploadFilePath() {
        return SpeechVoiceFemaleUploadFilePath;
    }

    public NewspaperArticleBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // Each optInt turns a missing or non-numeric value into 0, so an id of 0 here means
            // the key was absent or unusable.
            NewspaperArticleId = json.optInt("NewspaperArticleId");
            NewspaperPageId = json.optInt("NewspaperPageId");
            NewspaperArticleTitle = json.optString("NewspaperArticleTitle");
            NewspaperArticleSubTitle = json.optString("NewspaperArticleSubTitle");
            NewspaperArticleCiteTitle = json.optString("NewspaperArticleCiteTitle");
            // The article body is kept exactly as the server sends it; no markup or whitespace is
            // processed here.
            NewspaperArticleContent = json.optString("NewspaperArticleContent");
            TitlePic1UploadFilePath = json.optString("TitlePic1UploadFilePath");
            NewspaperPublishDate = DateTimeHelper.ParseStringToDate(json.optString("NewspaperPublishDate"));
            CreateDate = DateTimeHelper.ParseStringToDate(json.optString("CreateDate"));
            HitCount = json.optInt("HitCount");
            ShowHit = json.optInt("ShowHit");
            SpeechVoiceMaleUploadFilePath = json.optString("SpeechVoiceMaleUploadFilePath");
            SpeechVoiceFemaleUploadFilePath = json.optString("SpeechVoiceFemaleUploadFilePath");
        }
    }
}
