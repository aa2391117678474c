/*
 * Holds one WeChat public-account article together with its account's name and avatar, copied from
 * a JSON object in the constructor. Text and numbers are stored as sent, while CreateDate is
 * turned into a Date through DateTimeHelper.
 */
package com.gallevio.sensesupport_android_v2.entity.wei_xin;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * 微信公众号文章 (with its account)
 */
public class WechatArticleBean {
    private int WechatArticleId;
    private int WechatArticleSpiderId;
    private String WechatArticleTitle;
    private String WechatArticleTitlePicUploadFilePath;
    private String WechatNikeName;
    private String WechatAvatarUploadFilePath;
    private int AllHit;
    /**
     * Held as a Date rather than as text, so the parsing happens once, here, instead of in each
     * reader.
     */
    private Date CreateDate;
    private int HasSubscribed;

    public int getWechatArticleId() {
        return WechatArticleId;
    }

    public int getWechatArticleSpiderId() {
        return WechatArticleSpiderId;
    }

    public String getWechatArticleTitle() {
        return WechatArticleTitle;
    }

    public String getWechatArticleTitlePicUploadFilePath() {
        return WechatArticleTitlePicUploadFilePath;
    }

    public String getWechatNikeName() {
        return WechatNikeName;
    }

    public String getWechatAvatarUploadFilePath() {
        return WechatAvatarUploadFilePath;
    }

    public int getAllHit() {
        return AllHit;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public int getHasSubscribed() {
        return HasSubscribed;
    }

    public WechatArticleBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // A missing numeric key becomes 0 and a missing text key becomes an empty string.
            WechatArticleId = json.optInt("WechatArticleId");
            WechatArticleSpiderId = json.optInt("WechatArticleSpiderId");
            WechatArticleTitle = json.optString("WechatArticleTitle");
            WechatArticleTitlePicUploadFilePath = json.optString("WechatArticleTitlePicUploadFilePath");
            WechatNikeName = json.optString("WechatNikeName");
            WechatAvatarUploadFilePath = json.optString("WechatAvatarUploadFilePath");
            AllHit = json.optInt("AllHit");
            // A missing key passes an empty string to DateTimeHelper.ParseStringToDate, so what
            // CreateDate then holds depends on that helper.
            CreateDate = DateTimeHelper.ParseStringToDate(json.optString("CreateDate"));
            HasSubscribed = json.optInt("HasSubscribed");
        }
    }
}
