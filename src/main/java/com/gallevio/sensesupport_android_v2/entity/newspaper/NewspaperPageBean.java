/*
 * Holds one page of a newspaper issue read once from JSON, keeping its id, name and number plus
 * several image paths and a PDF path as given by the server.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import org.json.JSONObject;

/**
 * 数字报版面
 */
public class NewspaperPageBean {
    private int NewspaperPageId;
    private String NewspaperPageName;
    /**
     * The page number is kept as a string, not an int, so it is not converted or validated here.
     */
    private String NewspaperPageNo;
    /**
     * Three image variants come from three separate keys and are stored unchanged; nothing here
     * picks one of them.
     */
    private String NewspaperPagePicUploadFilePath;
    private String PicUploadFileCompressPath1;
    private String PicUploadFileWatermarkPath2;
    /**
     * An absent PDF key gives an empty string, a JSON null the text "null".
     */
    private String PdfUploadFilePath;

    public int getNewspaperPageId() {
        return NewspaperPageId;
    }

    public String getNewspaperPageName() {
        return NewspaperPageName;
    }

    public String getNewspaperPageNo() {
        return NewspaperPageNo;
    }

    public String getNewspaperPagePicUploadFilePath() {
        return NewspaperPagePicUploadFilePath;
    }

    public String getPicUploadFileCompressPath1() {
        return PicUploadFileCompressPath1;
    }

    public String getPicUploadFileWatermarkPath2() {
        return PicUploadFileWatermarkPath2;
    }

    public String getPdfUploadFilePath() {
        return PdfUploadFilePath;
    }

    public NewspaperPageBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            NewspaperPageId = json.optInt("NewspaperPageId");
            NewspaperPageName = json.optString("NewspaperPageName");
            NewspaperPageNo = json.optString("NewspaperPageNo");
            NewspaperPagePicUploadFilePath = json.optString("NewspaperPagePicUploadFilePath");
            PicUploadFileCompressPath1 = json.optString("PicUploadFileCompressPath1");
            PicUploadFileWatermarkPath2 = json.optString("PicUploadFileWatermarkPath2");
            PdfUploadFilePath = json.optString("PdfUploadFilePath");
        }
    }
}
