/*
 * Two static helpers: a regex check for plain decimal numbers, and a mapping from the active
 * connection to a network-generation label.
 */
package com.brisaza.ChangshaInHand.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * 通用工具：数字判断、网络类型
 */
public class CommonUtil {

    /**
     * An optional leading minus, digits, then optionally a dot and more digits. "-3" and "0.2"
     * match; ".5", "1.", "+1" and "1e3" don't.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    /**
     * 是否为数字（整数或小数，如 "0.2"、"15"）；null 或空串返回 false
     */
    public static boolean isNumber(String str) {
        // Surrounding whitespace is ignored, so " 15 " counts as a number; a blank string trims to
        // empty and fails the match.
        return str != null && NUMBER.matcher(str.trim()).matches();
    }

    /**
     * 当前网络类型："WIFI"、"2G"、"3G"、"4G"、"5G"；移动网络无法细分时为 "MOBILE"，无网络为 ""
     */
    @SuppressWarnings("deprecation")
    public static String GetNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give the empty result.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Connected types other than Wi-Fi and mobile, such as Ethernet, also give an empty
        // string.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Subtypes not listed above, including unknown ones, fall back to "MOBILE".
            default:
                return "MOBILE";
        }
    }
}
