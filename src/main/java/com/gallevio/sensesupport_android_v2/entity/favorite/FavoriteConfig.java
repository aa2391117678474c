/*
 * Lists the row-type codes of a favorites list and registers ten of them in newsTypes, so
 * isMatchType can tell supported codes from others with a linear scan. Forum topics and newspaper
 * articles use the server kinds 4 and 6. Document news uses 2 for the normal template and 2000
 * plus the DocumentNewsConfig template value for the others, as FavoriteBeanV2 assigns them.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import java.util.ArrayList;

/**
 * 收藏列表的显示类型, 分别对应不同的类型
 * 
 * 
 */
public class FavoriteConfig {
    /**
     * Not registered, so isMatchType(-1) is false.
     */
    public static final int OBJECT_TYPE_EMPTY = -1;

    public static final int OBJECT_TYPE_DOCUMENT_NEWS = 2; // 文档新闻普通的

    public static final int OBJECT_TYPE_FORUM_TOPIC = 4; // 论坛话题

    public static final int OBJECT_TYPE_NEWSPAPER_ARTICLE = 6; // 报纸文章

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 2001; // 文档中心

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 2002; // 文档中心

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 2003; // 文档中心

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 2007; // 文档中心

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 2008; // 文档中心

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 2009; // 文档中心

    /**
     * No DocumentNewsConfig constant has the value 10; FavoriteBeanV2 maps template 10 straight to
     * this code.
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2 = 2010; // 文档中心

    public static ArrayList<Integer> newsTypes = new ArrayList<Integer>();

    public static boolean isMatchType(int type) {
        boolean isMatch = false;
        for (Integer i : newsTypes) {
            if (i == type) {
                isMatch = true;
                break;
            }
        }

        return isMatch;
    }

    static {
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);

        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2);

        newsTypes.add(OBJECT_TYPE_FORUM_TOPIC);
        newsTypes.add(OBJECT_TYPE_NEWSPAPER_ARTICLE);
    }
}
