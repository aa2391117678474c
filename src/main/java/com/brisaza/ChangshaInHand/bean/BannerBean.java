/*
 * Plain mutable holder. Until set, the strings are null and the two ints are 0.
 */
package com.brisaza.ChangshaInHand.bean;

/**
 * One banner page built from a pic slider item: title, picture and where a tap goes.
 */
public class BannerBean {
    /**
     * Setters store values as given with no checks, so null or empty titles and paths pass through
     * unchanged.
     */
    private String picSliderTitle;
    private String uploadFilePath;
    private int tableType;
    private int tableId;
    private String directUrl;

    public String getPicSliderTitle() {
        return picSliderTitle;
    }

    public void setPicSliderTitle(String picSliderTitle) {
        this.picSliderTitle = picSliderTitle;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }
}
