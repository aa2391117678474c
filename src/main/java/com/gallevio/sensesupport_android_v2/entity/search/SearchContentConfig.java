/*
 * Lists the row numbers a search result can take and answers whether a given number is one of
 * them. The static block fills searchTypes once, when the class loads, and isMatchType scans that
 * list. Values 1004 to 1006 are not in it.
 */
package com.gallevio.sensesupport_android_v2.entity.search;

import java.util.ArrayList;

/**
 * 搜索结果的显示类型: news by list template (1000 + ShowMutiPicInClientList), reporter, newspaper
 * article; -1 is the empty row.
 */
public class SearchContentConfig {
    public static final int OBJECT_TYPE_EMPTY = -1;
    public static final int OBJECT_TYPE_DOCUMENT_NEWS = 1000;//普通新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 1001;//带3张图新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 1002;//带1张图新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 1003;//纯文字新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 1007;//左大右小的多图新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 1008;//视频类型
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 1009;//纯图
    public static final int OBJECT_TYPE_NEWS_REPORTER = 2000;//记者
    public static final int OBJECT_TYPE_NEWSPAPER_ARTICLE = 3000;//数字报文章
    /**
     * Public and mutable, so anything added here later also counts as a match in isMatchType.
     */
    public static ArrayList<Integer> searchTypes = new ArrayList<Integer>();

    /**
     * Scans searchTypes in order and stops at the first hit. For example, 1001 gives true, while
     * 1004 and -1 are not in the list and give false.
     */
    public static boolean isMatchType(int type) {
        boolean isMatch = false;
        for (Integer i : searchTypes) {
            // i unboxes to int, so this compares values, not Integer references.
            if (i == type) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    static {
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
        searchTypes.add(OBJECT_TYPE_NEWS_REPORTER);
        searchTypes.add(OBJECT_TYPE_NEWSPAPER_ARTICLE);
    }
}
