/*
 * Maps a forum topic JSON object to fields read once in the constructor and exposed only through
 * getters; the post time is read twice from the same key, once converted through DateTimeHelper
 * and once left as text, and up to three content picture paths are kept as separate fields.
 */
package com.gallevio.sensesupport_android_v2.entity.forum;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * 论坛话题 / 帖子
 *
 * PostTime is kept twice: parsed to a Date, and as the server's text.
 * ContentUploadFilePathN is "null" when the server sends null (optString), which the callers test for.
 */
public class ForumTopicBean {
    private int ForumTopicId;
    private String ForumTopicTitle;
    private String UserName;
    private String AvatarUploadFilePath;
    /**
     * Converted value, whose result for empty or unparseable text is whatever
     * DateTimeHelper.ParseStringToDate returns.
     */
    private Date PostTime;
    /**
     * Raw text of the same "PostTime" key, kept alongside the Date so neither has to be rebuilt
     * from the other.
     */
    private String PostTimeStr;
    private int HitCount;
    private int ReplyCount;
    /**
     * The three picture fields come from ContentUploadFilePath1..3 in that order; a missing key
     * gives an empty string rather than "null".
     */
    private String ContentUploadFilePath1;
    private String ContentUploadFilePath2;
    private String ContentUploadFilePath3;

    public int getForumTopicId() {
        return ForumTopicId;
    }

    public String getForumTopicTitle() {
        return ForumTopicTitle;
    }

    public String getUserName() {
        return UserName;
    }

    public String getAvatarUploadFilePath() {
        return AvatarUploadFilePath;
    }

    public Date getPostTime() {
        return PostTime;
    }

    public String getPostTimeStr() {
        return PostTimeStr;
    }

    public int getHitCount() {
        return HitCount;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public String getContentUploadFilePath1() {
        return ContentUploadFilePath1;
    }

    public String getContentUploadFilePath2() {
        return ContentUploadFilePath2;
    }

    public String getContentUploadFilePath3() {
        return ContentUploadFilePath3;
    }

    public ForumTopicBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // optInt gives 0 for a missing id or count, so 0 cannot be told apart from an absent
            // value.
            ForumTopicId = json.optInt("ForumTopicId");
            ForumTopicTitle = json.optString("ForumTopicTitle");
            UserName = json.optString("UserName");
            AvatarUploadFilePath = json.optString("AvatarUploadFilePath");
            PostTime = DateTimeHelper.ParseStringToDate(json.optString("PostTime"));
            PostTimeStr = json.optString("PostTime");
            HitCount = json.optInt("HitCount");
            ReplyCount = json.optInt("ReplyCount");
            ContentUploadFilePath1 = json.optString("ContentUploadFilePath1");
            ContentUploadFilePath2 = json.optString("ContentUploadFilePath2");
            ContentUploadFilePath3 = json.optString("ContentUploadFilePath3");
        }
    }
}
