/*
 * Defines the type codes used for liked items and the set of codes treated as known, and checks a
 * code against that set. The static block fills newsTypes once with ten codes: the raw document
 * type, seven document display codes, and the forum and newspaper types. OBJECT_TYPE_EMPTY is left
 * out of the set.
 */
package com.gallevio.sensesupport_android_v2.entity.agree;

import java.util.ArrayList;

public class AgreeConfig {

    /**
     * 置空
     */
    public static final int OBJECT_TYPE_EMPTY = -1;
    /**
     * 文档数据
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS = 1;
    /**
     * 报刊文章社区
     */
    public static final int OBJECT_TYPE_NEWSPAPER_ARTICLE = 16;
    /**
     * 论坛 话题
     */
    public static final int OBJECT_TYPE_FORUM_TOPIC = 15;
    /**
     * 新闻显示3图
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 1001;
    /**
     * 新闻显示1图
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 1002;
    /**
     * 新闻显文字
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 1003;
    /**
     * 新闻显纯图
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 1009;
    /**
     * 新闻显示左3图
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 1007;
    /**
     * 新闻显视频(原生)
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 1008;
    /**
     * 新闻显视频(腾讯视频)
     */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2 = 1010;

    /**实时新闻新闻数据类型池*/
    public static ArrayList<Integer> newsTypes = new ArrayList<>();
    static {
        // Order here does not matter, because isMatchType only tests membership.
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

    /**
     * 判断类型数字是否符合
     * @param type 类型值
     * @return true 符合 false 不符合
     */
    public static boolean isMatchType(int type){
        // Linear scan in which t is unboxed for the == test, so values compare numerically. For
        // example, isMatchType(1002) is true, while isMatchType(-1) and isMatchType(0) are false.
        boolean isMatch = false;
        for (Integer t:newsTypes){
            if (t == type){
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }
}
