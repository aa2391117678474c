/*
 * Holds one banner entry as a mutable bean of an integer id, a title, a picture path and two URL
 * strings, each reached only through its getter and setter with no checks, so fields keep their
 * defaults until set.
 */
package com.brisaza.ChangshaInHand.bean;

public class BannerAdBean {
    /**
     * The id is a primitive int, so an unset id reads as 0 rather than null, unlike the four
     * String fields.
     */
    private int siteAdContentId;
    private String siteAdContentTitle;
    private String titlePicUploadFilePath;
    private String directUrl;
    private String siteAdUrl;

    public int getSiteAdContentId () {
        return siteAdContentId;
    }

    public void setSiteAdContentId (int siteAdContentId) {
        this.siteAdContentId = siteAdContentId;
    }

    public String getSiteAdContentTitle () {
        return siteAdContentTitle;
    }

    public void setSiteAdContentTitle (String siteAdContentTitle) {
        this.siteAdContentTitle = siteAdContentTitle;
    }

    public String getTitlePicUploadFilePath () {
        return titlePicUploadFilePath;
    }

    public void setTitlePicUploadFilePath (String titlePicUploadFilePath) {
        this.titlePicUploadFilePath = titlePicUploadFilePath;
    }

    public String getDirectUrl () {
        return directUrl;
    }

    public void setDirectUrl (String directUrl) {
        this.directUrl = directUrl;
    }

    public String getSiteAdUrl () {
        return siteAdUrl;
    }

    public void setSiteAdUrl (String siteAdUrl) {
        this.siteAdUrl = siteAdUrl;
    }
}
