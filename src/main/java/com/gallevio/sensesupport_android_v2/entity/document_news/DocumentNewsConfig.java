/*
 * Defines the template codes a document-news item uses to pick its list layout, plus a registry of
 * the codes the list knows. The static block fills newsTypes once, at class load, with seven
 * codes, and isMatchType scans it linearly. The empty code -1 and the values 4 to 6 are not
 * registered, so isMatchType returns false for them.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

/**
 * 文档新闻列表的显示类型配置.
 *
 */
public class DocumentNewsConfig {
    public static final int OBJECT_TYPE_EMPTY = -1;

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_NORMAL = 0; // 文档新闻普通的

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PICS = 1; // 文档中心&&本地文档新闻 显示3张图
    /**
     * Favorites map this template to code 2007, just as they map template 1 above to 2001.
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PICS_LEFT = 7;

    //大图片在最下方 一张
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_BIG = 2; // 文档中心&&本地文档新闻 大图显示在下面

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PRUE_TEXT = 3; // 文档中心&&本地文档新闻 纯文字类型

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 9; // 纯图片模板
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 8; // 视频模板

    public static ArrayList<Integer> newsTypes = new ArrayList<Integer>();

    public static boolean isMatchType(int type) {
        boolean isMatch = false;
        for (Integer i : newsTypes) {
            // Comparing the Integer with an int unboxes it, so codes compare by value:
            // isMatchType(8) is true and isMatchType(5) is false.
            if (i == type) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    static {
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_NORMAL);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_BIG);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PRUE_TEXT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PICS);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PICS_LEFT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
    }
}
