/*
 * Parses the client-update reply. parseBaseData reads the common result, and only when the result
 * code is 1 are the values of the "app_update" object copied in. On any other code every field
 * keeps its default: null for text and 0 for numbers.
 */
package com.gallevio.sensesupport_android_v2.entity.update;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 客户端更新信息 (object "app_update")
 *
 * VersionCode is text (AppUpdateManage parses it); the prompt intervals are seconds.
 */
public class AppUpdateResponse extends BaseResponse {
    /**
     * Kept as raw text, so a numeric VersionCode such as 42 arrives here as "42".
     */
    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String showTitle;
    private String showIntroduce;
    private int forceUpdate;
    private int forceUpdateCache;
    private String forceUpdateCacheDate;
    private long promptUpdateIntervalSecond;
    private long promptNotificationIntervalSecond;
    private int appSkin;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getShowIntroduce() {
        return showIntroduce;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getForceUpdateCache() {
        return forceUpdateCache;
    }

    public String getForceUpdateCacheDate() {
        return forceUpdateCacheDate;
    }

    public long getPromptUpdateIntervalSecond() {
        return promptUpdateIntervalSecond;
    }

    public long getPromptNotificationIntervalSecond() {
        return promptNotificationIntervalSecond;
    }

    public int getAppSkin() {
        return appSkin;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            if (this.resultCode == 1) {
                // A reply with code 1 but no "app_update" object makes the next line throw, and
                // the catch leaves every field at its default.
                JSONObject appUpdate = responseObject.optJSONObject("app_update");
                versionCode = appUpdate.optString("VersionCode");
                versionName = appUpdate.optString("VersionName");
                downloadUrl = appUpdate.optString("DownloadUrl");
                showTitle = appUpdate.optString("ShowTitle");
                showIntroduce = appUpdate.optString("ShowIntroduce");
                forceUpdate = appUpdate.optInt("ForceUpdate");
                forceUpdateCache = appUpdate.optInt("ForceUpdateCache");
                forceUpdateCacheDate = appUpdate.optString("ForceUpdateCacheDate");
                // optLong gives 0 for a missing interval, so a caller sees 0 seconds when the
                // server sends none.
                promptUpdateIntervalSecond = appUpdate.optLong("PromptUpdateIntervalSecond");
                promptNotificationIntervalSecond = appUpdate.optLong("PromptNotificationIntervalSecond");
                appSkin = appUpdate.optInt("AppSkin");
            }
        } catch (Exception e) {
            // If the text is not valid JSON, the first line of the try throws before parseBaseData
            // runs, so no field here is set.
            e.printStackTrace();
        }
    }
}
