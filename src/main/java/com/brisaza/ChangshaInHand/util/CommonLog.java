package com.brisaza.ChangshaInHand.util;

/**
 * 日志对象，由 LogFactory 创建并设置 Tag
 */
public class CommonLog {

    private String tag = "CommonLog";

    public void setTag(String tag) {
        this.tag = tag;
    }
}
