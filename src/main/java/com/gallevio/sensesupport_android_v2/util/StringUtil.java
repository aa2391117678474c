/*
 * String checks and URL encoding helpers.
 */
package com.gallevio.sensesupport_android_v2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 字符串处理
 */
public class StringUtil {

    /**
     * null、空白或“null”
     */
    public static boolean isNull(String str) {
        // Both tests trim first, so "  NULL " counts as null, as do an empty string and a blank
        // one.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 是否http(s)地址
     */
    public static boolean isHttpUrl(String str) {
        if (str == null) {
            return false;
        }
        String lower = str.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * A null input gives an empty string. An unknown charset name prints the error and returns the
     * input unencoded.
     */
    public static String urlEncoder(String str, String charset) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * 同JS的decodeURIComponent：“+”不当作空格
     */
    public static String decodeURIComponent(String str) throws UnsupportedEncodingException {
        // URLDecoder would turn "+" into a space, so it is first rewritten to %2B. As a result,
        // "a+b%20c" decodes to "a+b c".
        return URLDecoder.decode(str.replace("+", "%2B"), "UTF-8");
    }
}
