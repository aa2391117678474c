/*
 * Mutable holder for one share target, with no validation of any field.
 */
package com.brisaza.ChangshaInHand.bean;

/**
 * 海报分享的一个目标：显示文字、图标资源和 MobSDK 平台名
 */
public class DocumentNewsPosterBean {
    private String content;
    /**
     * An int resource id, which stays 0 until set.
     */
    private int icon;
    private String mobTag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getMobTag() {
        return mobTag;
    }

    public void setMobTag(String mobTag) {
        this.mobTag = mobTag;
    }
}
