/*
 * Holds one news article from a JSON object, reading each key with the matching optInt, optString
 * or optDouble call. The two full-date strings are turned into Date objects through
 * DateTimeHelper. Every field is a primitive, String or Date, so the whole object can be
 * serialized into a Bundle. After construction only the agree count and agree flag can change,
 * through their setters. A null object leaves ints 0, doubles 0.0, and Strings and Dates null.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * 文档新闻
 *
 * Keys are the PascalCase column names. Serializable: the video screens pass it in a Bundle
 * under "news".
 */
public class DocumentNewsBean implements Serializable {
    private int DocumentNewsId;
    private int ChannelId;
    private String ChannelName;
    private String DocumentNewsTitle;
    private String DocumentNewsSubTitle;
    private String DocumentNewsCiteTitle;
    private String DocumentNewsIntro;
    private String DocumentNewsContent;
    private String DirectUrl;
    private int State;
    private int LanguageType;
    private int ShowMutiPicInClientList;
    /**
     * Parsed from the ShowFullDate string, whose raw text is not kept; the value depends on
     * DateTimeHelper.ParseStringToDate.
     */
    private Date ShowFullDate;
    /**
     * Stored exactly as the server sends it, with no parsing, unlike ShowFullDate and PublishDate.
     */
    private String StrDate;
    private Date PublishDate;
    private String Author;
    private String Intern;
    private String ManageUserName;
    private String SourceName;
    /**
     * An int here, while NewsReporterBean reads its HitCount as a long.
     */
    private int Hit;
    /**
     * AgreeCount and HasAgree are the only fields with setters, so they alone can change after
     * construction.
     */
    private int AgreeCount;
    private int HasAgree;
    /**
     * CanAgree has no setter and stays as parsed, even if HasAgree is changed later.
     */
    private int CanAgree;
    /**
     * Icon paths for the agreed and not-agreed states, taken from the reply as text.
     */
    private String AgreedIconPath;
    private String NotAgreeIconPath;
    private int OpenComment;
    /**
     * TitlePic1 is the only picture with an id, and it has no mobile path; TitlePic2 and TitlePic3
     * each carry a path and a mobile path instead.
     */
    private int TitlePic1UploadFileId;
    private String TitlePic1UploadFilePath;
    private String TitlePic2UploadFilePath;
    private String TitlePic2UploadFileMobilePath;
    private String TitlePic3UploadFilePath;
    private String TitlePic3UploadFileMobilePath;
    private String ShareLogoUploadFilePath;
    private String AudioUrl;
    private String VideoUrl;
    private String VideoLocationAddress;
    /**
     * Read with optDouble, which returns NaN for an absent or non-numeric key. Test these
     * coordinates with Double.isNaN, not against 0, to tell a missing location apart.
     */
    private double VideoLocationLongitude;
    private double VideoLocationLatitude;
    private String SpeechVoiceMaleUploadFilePath;
    private String SpeechVoiceFemaleUploadFilePath;
    /**
     * These reporter fields sit flat on the article, under the same keys NewsReporterBean reads.
     */
    private int IsShowReporterInfo;
    private int ReporterUserId;
    private String ReporterUserName;
    private String ReporterUserAvatar;
    private String ReporterUserTitle;
    private String ReporterUserDepartment;
    private int ShowBlockChinaInfo;
    private int UserBlockChainWorkId;

    public int getDocumentNewsId() {
        return DocumentNewsId;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public String getDocumentNewsTitle() {
        return DocumentNewsTitle;
    }

    public String getDocumentNewsSubTitle() {
        return DocumentNewsSubTitle;
    }

    public String getDocumentNewsCiteTitle() {
        return DocumentNewsCiteTitle;
    }

    public String getDocumentNewsIntro() {
        return DocumentNewsIntro;
    }

    public String getDocumentNewsContent() {
        return DocumentNewsContent;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public int getState() {
        return State;
    }

    public int getLanguageType() {
        return LanguageType;
    }

    public int getShowMutiPicInClientList() {
        return ShowMutiPicInClientList;
    }

    public Date getShowFullDate() {
        return ShowFullDate;
    }

    public String getStrDate() {
        return StrDate;
    }

    public Date getPublishDate() {
        return PublishDate;
    }

    public String getAuthor() {
        return Author;
    }

    public String getIntern() {
        return Intern;
    }

    public String getManageUserName() {
        return ManageUserName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public int getHit() {
        return Hit;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    /**
     * Changes only this in-memory copy; nothing here sends the value back to the server.
     */
    public void setAgreeCount(int agreeCount) {
        AgreeCount = agreeCount;
    }

    public int getHasAgree() {
        return HasAgree;
    }

    /**
     * The only other setter; it updates the flag locally, and AgreeCount is not adjusted with it.
     */
    public void setHasAgree(int hasAgree) {
        HasAgree = hasAgree;
    }

    public int getCanAgree() {
        return CanAgree;
    }

    public String getAgreedIconPath() {
        return AgreedIconPath;
    }

    public String getNotAgreeIconPath() {
        return NotAgreeIconPath;
    }

    public int getOpenComment() {
        return OpenComment;
    }

    public int getTitlePic1UploadFileId() {
        return TitlePic1UploadFileId;
    }

    public String getTitlePic1UploadFilePath() {
        return TitlePic1UploadFilePath;
    }

    public String getTitlePic2UploadFilePath() {
        return TitlePic2UploadFilePath;
    }

    public String getTitlePic2UploadFileMobilePath() {
        return TitlePic2UploadFileMobilePath;
    }

    public String getTitlePic3UploadFilePath() {
        return TitlePic3UploadFilePath;
    }

    public String getTitlePic3UploadFileMobilePath() {
        return TitlePic3UploadFileMobilePath;
    }

    public String getShareLogoUploadFilePath() {
        return ShareLogoUploadFilePath;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public String getVideoLocationAddress() {
        return VideoLocationAddress;
    }

    public double getVideoLocationLongitude() {
        return VideoLocationLongitude;
    }

    public double getVideoLocationLatitude() {
        return VideoLocationLatitude;
    }

    public String getSpeechVoiceMaleUploadFilePath() {
        return SpeechVoiceMaleUploadFilePath;
    }

    public String getSpeechVoiceFemaleUploadFilePath() {
        return SpeechVoiceFemaleUploadFilePath;
    }

    public int getIsShowReporterInfo() {
        return IsShowReporterInfo;
    }

    public int getReporterUserId() {
        return ReporterUserId;
    }

    public String getReporterUserName() {
        return ReporterUserName;
    }

    public String getReporterUserAvatar() {
        return ReporterUserAvatar;
    }

    public String getReporterUserTitle() {
        return ReporterUserTitle;
    }

    public String getReporterUserDepartment() {
        return ReporterUserDepartment;
    }

    public int getShowBlockChinaInfo() {
        return ShowBlockChinaInfo;
    }

    public int getUserBlockChainWorkId() {
        return UserBlockChainWorkId;
    }

    public DocumentNewsBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            DocumentNewsId = json.optInt("DocumentNewsId");
            ChannelId = json.optInt("ChannelId");
            ChannelName = json.optString("ChannelName");
            DocumentNewsTitle = json.optString("DocumentNewsTitle");
            DocumentNewsSubTitle = json.optString("DocumentNewsSubTitle");
            DocumentNewsCiteTitle = json.optString("DocumentNewsCiteTitle");
            DocumentNewsIntro = json.optString("DocumentNewsIntro");
            DocumentNewsContent = json.optString("DocumentNewsContent");
            DirectUrl = json.optString("DirectUrl");
            State = json.optInt("State");
            LanguageType = json.optInt("LanguageType");
            ShowMutiPicInClientList = json.optInt("ShowMutiPicInClientList");
            // optString gives a non-null default when the key is missing, so the parser always
            // receives a String. What it returns for unreadable text is up to DateTimeHelper.
            ShowFullDate = DateTimeHelper.ParseStringToDate(json.optString("ShowFullDate"));
            StrDate = json.optString("StrDate");
            PublishDate = DateTimeHelper.ParseStringToDate(json.optString("PublishDate"));
            Author = json.optString("Author");
            Intern = json.optString("Intern");
            ManageUserName = json.optString("ManageUserName");
            SourceName = json.optString("SourceName");
            // Missing counters read as 0 through optInt.
            Hit = json.optInt("Hit");
            AgreeCount = json.optInt("AgreeCount");
            HasAgree = json.optInt("HasAgree");
            CanAgree = json.optInt("CanAgree");
            AgreedIconPath = json.optString("AgreedIconPath");
            NotAgreeIconPath = json.optString("NotAgreeIconPath");
            OpenComment = json.optInt("OpenComment");
            TitlePic1UploadFileId = json.optInt("TitlePic1UploadFileId");
            TitlePic1UploadFilePath = json.optString("TitlePic1UploadFilePath");
            TitlePic2UploadFilePath = json.optString("TitlePic2UploadFilePath");
            TitlePic2UploadFileMobilePath = json.optString("TitlePic2UploadFileMobilePath");
            TitlePic3UploadFilePath = json.optString("TitlePic3UploadFilePath");
            TitlePic3UploadFileMobilePath = json.optString("TitlePic3UploadFileMobilePath");
            ShareLogoUploadFilePath = json.optString("ShareLogoUploadFilePath");
            AudioUrl = json.optString("AudioUrl");
            VideoUrl = json.optString("VideoUrl");
            VideoLocationAddress = json.optString("VideoLocationAddress");
            // Absent keys give NaN here, so a stored 0.0 can only come from an explicit value in
            // the reply.
            VideoLocationLongitude = json.optDouble("VideoLocationLongitude");
            VideoLocationLatitude = json.optDouble("VideoLocationLatitude");
            SpeechVoiceMaleUploadFilePath = json.optString("SpeechVoiceMaleUploadFilePath");
            SpeechVoiceFemaleUploadFilePath = json.optString("SpeechVoiceFemaleUploadFilePath");
            IsShowReporterInfo = json.optInt("IsShowReporterInfo");
            ReporterUserId = json.optInt("ReporterUserId");
            ReporterUserName = json.optString("ReporterUserName");
            ReporterUserAvatar = json.optString("ReporterUserAvatar");
            ReporterUserTitle = json.optString("ReporterUserTitle");
            ReporterUserDepartment = json.optString("ReporterUserDepartment");
            ShowBlockChinaInfo = json.optInt("ShowBlockChinaInfo");
            UserBlockChainWorkId = json.optInt("UserBlockChainWorkId");
        }
    }
}
