/*
 * Turns timestamps and counts into short display strings, taking unit words from LanguageUtil with
 * the app context that AppMaster holds. The date methods measure the gap to the current clock with
 * DateTimeHelper and choose relative minutes, relative hours or a formatted date. The count
 * methods shorten values above 10000 to units of ten thousand with one decimal, marked by "w".
 */
package com.brisaza.ChangshaInHand.util;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

/**
 * 格式化显示数据方法类
 *
 */
public class FormatShowUtil {
    /**
     * Passes language 0, which LanguageUtil handles in its default branch along with every value
     * other than 1.
     */
    public static String FormatDateInRegular(Date createdDate, String format){
        return FormatDateInRegular(createdDate,0,format);
    }

    /**
     * 根据语种格式化日期显示
     */
    public static String FormatDateInRegular(Date createdDate , int language ,String format)
    {
        // A null date gives the empty string. Gaps of 1 to 60 minutes read as minutes, 61 to 1439
        // as whole hours from HoursBetween, and one day or more as the date in the given format.
        // For example, 60 still reads as minutes and 61 switches to hours. A negative gap also
        // falls into the one-minute case.
        String value = "";
        if(createdDate != null)
        {
            //获取当前时间
            Date now = new Date(System.currentTimeMillis());
            //获取相隔的分钟数
            int between =  DateTimeHelper.MinutesBetween(createdDate,now);
            // Under a minute still shows "1"; 1 is passed as the count, so English gets the
            // singular word.
            if(between < 1)
                value = "1" + LanguageUtil.getMinuteByLanguageType(language, 1, AppMaster.getInstance().getAppContext());
            else if(between <= 60)
                value = between + LanguageUtil.getMinuteByLanguageType(language, between, AppMaster.getInstance().getAppContext());
            else if(between > 60 && between < 24 * 60)
            {
                int h = DateTimeHelper.HoursBetween(createdDate, now);
                value = h + LanguageUtil.getHourByLanguageType(language, h, AppMaster.getInstance().getAppContext());
            }
            else
                value = DateTimeHelper.FormatToString(createdDate,format);
        }

        return value;
    }

    /**
     * 根据语种格式化日期显示
     */
    public static String FormatDateInRegular2(Date createdDate , int language ,String format)
    {
        // Unlike FormatDateInRegular, there is no hour step and no floor at one. Gaps up to 120
        // minutes, including 0, print as minutes, and longer gaps print as the formatted date.
        String value = "";
        if(createdDate != null)
        {
            //获取当前时间
            Date now = new Date(System.currentTimeMillis());
            //获取相隔的分钟数
            int between =  DateTimeHelper.MinutesBetween(createdDate,now);

            if(between <= 2 * 60) {
                value = between + LanguageUtil.getMinuteByLanguageType(language, between, AppMaster.getInstance().getAppContext());
            } else {
                value = DateTimeHelper.FormatToString(createdDate, format);
            }
        }

        return value;
    }

    public static String FormatHitCount(int count){
        return FormatHitCount(count,0);
    }

    public static String FormatHitCount(int count , int language)
    {
        String value = "";
        // Only counts strictly above 10000 are shortened, so 10000 itself prints whole. The
        // decimal string is cut one digit past the point, which truncates rather than rounds:
        // 12345 becomes 1.2345, then "1.2w" plus the hit word.
        if(count > 10000)
        {
            value = String.valueOf(count / 10000.0);
            value = value.substring(0,value.indexOf(".")+2)+"w" + LanguageUtil.getHitByLanguageType(language, AppMaster.getInstance().getAppContext());
        }
        else
            value = count + LanguageUtil.getHitByLanguageType(language, AppMaster.getInstance().getAppContext());
        return value == null ? "" : value;
    }

    /**
     * Same shortening as FormatHitCount but with no hit word, so 19999 gives "1.9w".
     */
    public static String FormatHitCountWithoutLanguage(int count){
        String value = "";
        if(count > 10000)
        {
            value = String.valueOf(count / 10000.0);
            value = value.substring(0,value.indexOf(".")+2)+"w";
        }
        else
            value = "" + count;
        return value == null ? "" : value;
    }

    public static String formatViewCount(int count) {
        String value = "";
        if(count > 10000)
        {
            value = String.valueOf(count / 10000.0);
            value = value.substring(0,value.indexOf(".")+2)+"w";
        }
        else
            value = "" + count;
        return value;
    }
}
