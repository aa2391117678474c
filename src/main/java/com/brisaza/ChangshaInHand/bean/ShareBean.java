/*
 * Getters only: all five fields start null and are set only by reflection during parsing, so any
 * key missing from the JSON reads back as null.
 */
package com.brisaza.ChangshaInHand.bean;

/**
 * H5 页面传来的分享参数（Gson 解析）
 */
public class ShareBean {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String posterUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
