/*
 * Holds one comment as returned by the server, with fields named after the JSON keys they are read
 * from. The JSON constructor fills every field through its setter. It uses optInt and optString so
 * that absent keys fall back to defaults, parses CreateDate with DateTimeHelper, and attaches a
 * DocumentNewsBean built from TableTypeData only when TableType is 7. The no-argument constructor
 * leaves every field at its Java default, for callers that fill the bean through setters.
 */
package com.gallevio.sensesupport_android_v2.entity.comment;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  评论列表
 *  
 * @Class: CommentBean
 */
public class CommentBean
{

    /**
     * Field names mirror the JSON keys, but the key strings in the JSON constructor, not these
     * names, decide which value fills each field.
     */
    private int     CommentId;
    private int     ParentId;
    private int     Rank;
    private int     TableId;
    private int     TableType;
    private String  Subject;
    private String  Content;
    private int     UserId;
    private String  UserName;
    private String  GuestName;
    /**
     * Set from whatever DateTimeHelper.ParseStringToDate returns for the CreateDate text, so that
     * helper's handling of missing or malformed dates decides this value.
     */
    private Date    CreateDate;
    private int     AgreeCount;
    private int     DisagreeCount;
    private String  GuestEmail;
    private int     State;
    private int     CommentType;
    private int     SiteId;
    private int     ChannelId;
    private String  SourceUrl;
    private String  Avatar;  //头像
    private String  NickName; //昵称
    /**
     * Stays null unless the JSON constructor sees a TableType of 7 together with a TableTypeData
     * key.
     */
    private DocumentNewsBean documentNewsBean;

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public int getTableId() {
        return TableId;
    }

    public void setTableId(int tableId) {
        TableId = tableId;
    }

    public int getTableType() {
        return TableType;
    }

    public void setTableType(int tableType) {
        TableType = tableType;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Date createDate) {
        CreateDate = createDate;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        AgreeCount = agreeCount;
    }

    public int getDisagreeCount() {
        return DisagreeCount;
    }

    public void setDisagreeCount(int disagreeCount) {
        DisagreeCount = disagreeCount;
    }

    public String getGuestEmail() {
        return GuestEmail;
    }

    public void setGuestEmail(String guestEmail) {
        GuestEmail = guestEmail;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public String getSourceUrl() {
        return SourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        SourceUrl = sourceUrl;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public DocumentNewsBean getDocumentNewsBean() {
        return documentNewsBean;
    }

    public void setDocumentNewsBean(DocumentNewsBean documentNewsBean) {
        this.documentNewsBean = documentNewsBean;
    }

    /**
     * Leaves the int fields at 0 and the reference fields, documentNewsBean included, at null.
     */
    public CommentBean()
    {
        
    }

    public CommentBean(JSONObject json)
    {
        // A null json skips all parsing, giving the same result as the no-argument constructor.
        if (json != null)
        {
            try
            {
                // optInt yields 0 when a key is absent or its value cannot be read as a number, so
                // a missing CommentId cannot be told apart from an id of 0.
                setCommentId(json.optInt("CommentId"));
                setParentId(json.optInt("ParentId"));
                setRank(json.optInt("Rank"));
                setTableId(json.optInt("TableId"));
                setTableType(json.optInt("TableType"));
                // When the key is absent, optString returns a string fallback rather than null, so
                // the text fields need no null check for missing keys.
                setSubject(json.optString("Subject"));
                setContent(json.optString("Content"));
                setUserId(json.optInt("UserId"));
                setUserName(json.optString("UserName"));
                setGuestName(json.optString("GuestName"));
                setCreateDate(DateTimeHelper.ParseStringToDate(json.optString("CreateDate")));
                // A missing or null AgreeCount or DisagreeCount reads as 0. Otherwise getInt is
                // used, which throws JSONException when the value is not numeric. The catch then
                // skips every later setter, so GuestEmail through NickName and documentNewsBean
                // keep their defaults.
                setAgreeCount(json.isNull("AgreeCount") ? 0 : json.getInt("AgreeCount"));
                setDisagreeCount(json.isNull("DisagreeCount") ? 0 : json.getInt("DisagreeCount"));
                setGuestEmail(json.optString("GuestEmail"));
                setState(json.optInt("State"));
                setCommentType(json.optInt("CommentType"));
                setSiteId(json.optInt("SiteId"));
                setChannelId(json.optInt("ChannelId"));
                setSourceUrl(json.optString("SourceUrl"));
                setAvatar(json.optString("Avatar"));
                setNickName(json.optString("NickName"));
                // TableType is read through the getter, so this check must stay after setTableType
                // above. has() is also true when TableTypeData is an explicit JSON null;
                // optJSONObject then returns null, and the DocumentNewsBean constructor receives
                // that null.
                if (getTableType() == 7 && json.has("TableTypeData"))//如果是评论的是新闻,新闻内容赋值
                {
                    setDocumentNewsBean(new DocumentNewsBean(json.optJSONObject("TableTypeData")));
                }
            } catch (JSONException e)
            {
                // The exception is only printed. The bean is returned with the fields set before
                // the failure and defaults for the rest.
                e.printStackTrace();
            }
        }

    }

}
