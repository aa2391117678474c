/*
 * Holds one article picture read once from JSON, with 0 or an empty string for any key the server
 * leaves out.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import org.json.JSONObject;

/**
 * 数字报文章的图片
 */
public class NewspaperArticlePicBean {
    private int UploadFileId;
    private String UploadFileMobilePath;
    /**
     * The mobile path and the watermark path are separate keys; nothing here chooses between them.
     */
    private String UploadFileWatermarkPath1;
    private String Remark;

    public int getUploadFileId() {
        return UploadFileId;
    }

    public String getUploadFileMobilePath() {
        return UploadFileMobilePath;
    }

    public String getUploadFileWatermarkPath1() {
        return UploadFileWatermarkPath1;
    }

    public String getRemark() {
        return Remark;
    }

    public NewspaperArticlePicBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            UploadFileId = json.optInt("UploadFileId");
            UploadFileMobilePath = json.optString("UploadFileMobilePath");
            UploadFileWatermarkPath1 = json.optString("UploadFileWatermarkPath1");
            // Remark is stored as sent, and a JSON null becomes the text "null" through optString.
            Remark = json.optString("Remark");
        }
    }
}
