/*
 * Holds one entry of the user's newspaper order list, copied key by key from a JSON object in the
 * constructor and then read only through getters; nothing changes it afterwards.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import org.json.JSONObject;

/**
 * 用户的数字报订单
 */
public class UserOrderNewspaperListBean {
    private int UserOrderId;
    private String UserOrderNumber;
    /**
     * State is the numeric code and StateName the text the reply gives with it. The two are read
     * separately and never checked against each other.
     */
    private int State;
    private String StateName;
    /**
     * Dates stay as the text that was sent, unlike WechatArticleBean, which parses its CreateDate
     * into a Date.
     */
    private String CreateDate;
    /**
     * The price is kept as text, so no rounding happens here: a JSON number 12.5 becomes "12.5".
     */
    private String AllPrice;
    private String ChannelName;
    private String NewspaperTitle;
    private int BuyNewspaperId;
    private int BuyNewspaperPageId;
    private String BuyNewspaperPublishYear;
    private String NewspaperPageName;
    private String NewspaperPageUploadFilePath;
    private String PublishDate;

    public int getUserOrderId() {
        return UserOrderId;
    }

    public String getUserOrderNumber() {
        return UserOrderNumber;
    }

    public int getState() {
        return State;
    }

    public String getStateName() {
        return StateName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getAllPrice() {
        return AllPrice;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public String getNewspaperTitle() {
        return NewspaperTitle;
    }

    public int getBuyNewspaperId() {
        return BuyNewspaperId;
    }

    public int getBuyNewspaperPageId() {
        return BuyNewspaperPageId;
    }

    public String getBuyNewspaperPublishYear() {
        return BuyNewspaperPublishYear;
    }

    public String getNewspaperPageName() {
        return NewspaperPageName;
    }

    public String getNewspaperPageUploadFilePath() {
        return NewspaperPageUploadFilePath;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public UserOrderNewspaperListBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // A missing numeric key becomes 0 and a missing text key becomes an empty string; the
            // two ids are not looked up or checked here.
            UserOrderId = json.optInt("UserOrderId");
            UserOrderNumber = json.optString("UserOrderNumber");
            State = json.optInt("State");
            StateName = json.optString("StateName");
            CreateDate = json.optString("CreateDate");
            AllPrice = json.optString("AllPrice");
            ChannelName = json.optString("ChannelName");
            NewspaperTitle = json.optString("NewspaperTitle");
            BuyNewspaperId = json.optInt("BuyNewspaperId");
            BuyNewspaperPageId = json.optInt("BuyNewspaperPageId");
            BuyNewspaperPublishYear = json.optString("BuyNewspaperPublishYear");
            NewspaperPageName = json.optString("NewspaperPageName");
            NewspaperPageUploadFilePath = json.optString("NewspaperPageUploadFilePath");
            PublishDate = json.optString("PublishDate");
        }
    }
}
