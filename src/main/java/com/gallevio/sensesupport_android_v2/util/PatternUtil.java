/*
 * Cuts an address down to its scheme, host and a trailing slash.
 */
package com.gallevio.sensesupport_android_v2.util;

/**
 * 地址处理
 */
public class PatternUtil {

    /**
     * 取地址的“协议://主机/”部分，作为Retrofit的baseUrl
     * 如 https://a.example/dl/app.apk -> https://a.example/
     */
    public static String getBasUrl(String url) {
        int hostStart = url.indexOf("://");
        hostStart = hostStart == -1 ? 0 : hostStart + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart == -1 ? url + "/" : url.substring(0, pathStart + 1);
    }
}
