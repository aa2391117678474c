/*
 * Holds one account entry read from a JSON object. The constructor copies eleven values under keys
 * that must match the field names exactly, including the leading capital letter. A missing key
 * gives 0 for an int field and an empty string for a String field. After construction, only the
 * subscription value can still change, through its setter.
 */
package com.gallevio.sensesupport_android_v2.entity.wei_xin;

import org.json.JSONObject;

/**
 * 微信矩阵中的公众号
 */
public class WechatArticleMatrixBean {
    private int WechatMatrixId;
    private String WechatName;
    private String WechatNickName;
    private String WechatAvatarPath;
    private String WechatIntroduce;
    private int WechatClassId;
    private String WechatClassName;
    private String Owner;
    private int ChannelId;
    private int State;
    private int HasSubscribed;

    public int getWechatMatrixId() {
        return WechatMatrixId;
    }

    public String getWechatName() {
        return WechatName;
    }

    public String getWechatNickName() {
        return WechatNickName;
    }

    public String getWechatAvatarPath() {
        return WechatAvatarPath;
    }

    public String getWechatIntroduce() {
        return WechatIntroduce;
    }

    public int getWechatClassId() {
        return WechatClassId;
    }

    public String getWechatClassName() {
        return WechatClassName;
    }

    public String getOwner() {
        return Owner;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public int getState() {
        return State;
    }

    public int getHasSubscribed() {
        return HasSubscribed;
    }

    /**
     * This is the only setter, so every other value stays as the constructor read it.
     */
    public void setHasSubscribed(int hasSubscribed) {
        HasSubscribed = hasSubscribed;
    }

    public WechatArticleMatrixBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // optInt also turns a numeric string such as "5" into 5, and it yields 0 when the
            // value cannot be read as a number.
            WechatMatrixId = json.optInt("WechatMatrixId");
            WechatName = json.optString("WechatName");
            WechatNickName = json.optString("WechatNickName");
            WechatAvatarPath = json.optString("WechatAvatarPath");
            WechatIntroduce = json.optString("WechatIntroduce");
            WechatClassId = json.optInt("WechatClassId");
            WechatClassName = json.optString("WechatClassName");
            Owner = json.optString("Owner");
            ChannelId = json.optInt("ChannelId");
            State = json.optInt("State");
            HasSubscribed = json.optInt("HasSubscribed");
        }
    }
}
