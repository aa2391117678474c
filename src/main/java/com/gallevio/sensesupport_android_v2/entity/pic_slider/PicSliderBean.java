/*
 * Holds one picture-slider entry, copied key by key from a JSON object in the constructor and
 * afterwards read only through getters.
 */
package com.gallevio.sensesupport_android_v2.entity.pic_slider;

import org.json.JSONObject;

/**
 * 图片轮播
 */
public class PicSliderBean {
    private int PicSliderId;
    private String PicSliderTitle;
    private String UploadFilePath;
    private String DirectUrl;
    private int TableId;
    private int TableType;

    public int getPicSliderId() {
        return PicSliderId;
    }

    public String getPicSliderTitle() {
        return PicSliderTitle;
    }

    public String getUploadFilePath() {
        return UploadFilePath;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public int getTableId() {
        return TableId;
    }

    public int getTableType() {
        return TableType;
    }

    public PicSliderBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // A missing numeric key becomes 0 and a missing text key becomes an empty string.
            PicSliderId = json.optInt("PicSliderId");
            PicSliderTitle = json.optString("PicSliderTitle");
            // UploadFilePath and DirectUrl stay as the raw text from the reply; nothing here joins
            // them to a host or checks them.
            UploadFilePath = json.optString("UploadFilePath");
            DirectUrl = json.optString("DirectUrl");
            TableId = json.optInt("TableId");
            TableType = json.optInt("TableType");
        }
    }
}
