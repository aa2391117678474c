/*
 * Picks the unit words that FormatShowUtil appends to counts and times, read from string resources
 * by language code. Each switch lists default first, but case 1 still matches wherever it appears.
 * So 1 selects English text with a leading space, and every other value selects the default
 * resource with no space.
 */
package com.brisaza.ChangshaInHand.util;

import android.content.Context;

import com.brisaza.ChangshaInHand.R;

/**
 * <p>语种显示处理类</p>
 *
 */
public class LanguageUtil {

    /**
     * 根据语种返回“次”文字
     */
    public static String getHitByLanguageType(int language, Context context) {
        // No plural form here; English always gets the same hit word.
        String returnValue = "";
        switch (language) {
            default:
                returnValue = context.getString(R.string.hit_ch);
                break;
            case 1:
                returnValue = " " + context.getString(R.string.hit_en);
                break;
        }
        return returnValue;
    }

    /**
     * 根据语种返回“分钟”字面意思
     * @param time    为分钟数
     */
    public static String getMinuteByLanguageType(int language, int time, Context context) {
        // English uses the singular word only when time is exactly 1, so 0, negatives and larger
        // values take the plural.
        String returnValue = "";
        switch (language) {
            default:
                returnValue = context.getString(R.string.minute_ch);
                break;
            case 1:
                if (time == 1) {
                    returnValue = " " + context.getString(R.string.minute_en);
                } else {
                    returnValue = " " + context.getString(R.string.minute_plural_en);
                }
                break;
        }
        return returnValue;
    }

    /**
     * 根据语种返回“小时”字面意思
     * @param time   小时数
     */
    public static String getHourByLanguageType(int language, int time, Context context) {
        String returnValue = "";
        switch (language) {
            default:
                returnValue = context.getString(R.string.hour_ch);
                break;
            case 1:
                if (time == 1) {
                    returnValue = " " + context.getString(R.string.hour_en);
                } else {
                    returnValue = " " + context.getString(R.string.hour_plural_en);
                }
                break;
        }
        return returnValue;
    }
}
