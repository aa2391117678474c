/*
 * Formats dates to strings and parses strings back to dates. formatter builds a fresh
 * SimpleDateFormat on every call, so no instance is shared between callers. A pattern ending in a
 * quoted GMT uses English names and the GMT zone; every other pattern uses the device locale and
 * zone. Parsing tries a fixed list of patterns in order and reports failure as null.
 */
package com.gallevio.sensesupport_android_v2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期处理
 */
public class DateTimeHelper {

    /**
     * GMT时间格式（cookie的expires）
     */
    private static final String GMT_FORMAT = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    /**
     * ParseStringToDate能识别的格式
     */
    private static final String[] PARSE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd", GMT_FORMAT};

    /**
     * 转为GMT时间字符串，如 Wed, 10 May 2017 06:30:50 GMT
     */
    public static String FormatToGmt(Date date) {
        return format(date, GMT_FORMAT);
    }

    public static String FormatToString(Date date, String format) {
        return date == null ? "" : format(date, format);
    }

    /**
     * 日期字符串按新格式输出；无法识别时返回空串
     */
    public static String FormatToString(String date, String format) {
        return FormatToString(ParseStringToDate(date), format);
    }

    /**
     * 字符串转日期；无法识别时返回null
     */
    public static Date ParseStringToDate(String date) {
        if (StringUtil.isNull(date)) {
            return null;
        }
        // The order matters because parse reads from the start and may leave trailing text, so
        // longer patterns come first. "2017-05-10 06:30" fails the seconds pattern and then
        // matches the second one, keeping its time. If a date-only pattern were tried first, it
        // would accept the string and drop the time.
        for (String pattern : PARSE_FORMATS) {
            try {
                return formatter(pattern).parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 相隔的小时数（end - start）
     */
    public static int HoursBetween(Date start, Date end) {
        // Integer division truncates toward zero. 90 minutes gives 1, and -90 minutes, when end is
        // before start, gives -1.
        return (int) ((end.getTime() - start.getTime()) / (60 * 60 * 1000));
    }

    /**
     * 相隔的分钟数（end - start）
     */
    public static int MinutesBetween(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / (60 * 1000));
    }

    private static String format(Date date, String pattern) {
        return formatter(pattern).format(date);
    }

    /**
     * 以'GMT'结尾的格式按GMT时区，其他按本地时区
     */
    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, pattern.endsWith("'GMT'") ? Locale.US : Locale.getDefault());
        // The formatter is non-lenient, so an out-of-range field such as month 13 throws instead
        // of rolling over. That throw lets ParseStringToDate move on to the next pattern.
        sdf.setLenient(false);
        if (pattern.endsWith("'GMT'")) {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return sdf;
    }
}
