/*
 * Lists seven display-type codes for news subject layouts and keeps them in subjectTypes, filled
 * by the static block, so isMatchType can test a code with a linear scan. The stored values run
 * from 0 to 6, one below the ordinal in each constant's name. OBJECT_TYPE_EMPTY (-1) is not
 * registered and fails the check.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

/**
 * 新闻专题的显示类型, 分别对应不同的类型, 1-7
 * 
 * 
 */
public class NewsSubjectConfig {
    public static final int OBJECT_TYPE_EMPTY = -1;
    public static final int OBJECT_TYPE_ONE = 0;//单图
    public static final int OBJECT_TYPE_TWO = 1;//左边三个间距
    public static final int OBJECT_TYPE_THREE = 2;//独立
    public static final int OBJECT_TYPE_FOUR = 3;//左边三个没间距
    public static final int OBJECT_TYPE_FIVE = 4;//单图 
    public static final int OBJECT_TYPE_SIX = 5;//纯文字
    public static final int OBJECT_TYPE_SEVEN = 6;//下边三个带间距
    public static ArrayList<Integer> subjectTypes = new ArrayList<Integer>();
    public static boolean isMatchType(int type) {
        boolean isMatch = false;
        for (Integer i : subjectTypes) {
            // Each Integer is unboxed, so codes compare by value.
            if (i == type) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }
    static {
    	subjectTypes.add(OBJECT_TYPE_ONE);
    	subjectTypes.add(OBJECT_TYPE_TWO);
    	subjectTypes.add(OBJECT_TYPE_THREE);
    	subjectTypes.add(OBJECT_TYPE_FOUR);
    	subjectTypes.add(OBJECT_TYPE_FIVE);
    	subjectTypes.add(OBJECT_TYPE_SIX);
    	subjectTypes.add(OBJECT_TYPE_SEVEN);
    }
}
