/*
 * Wraps the Android WebView CookieManager with static helpers that read, write, expire and clear
 * cookies for a URL. Each writing method turns cookie acceptance on and then persists the store,
 * using CookieManager.flush on API 21 and later and CookieSyncManager.sync below that; on older
 * devices, init must therefore have created the sync manager before any write. addCookies rewrites
 * each Set-Cookie style string to the given domain and path with a far-off expiry. removeCookies
 * re-sets every cookie of the URL with an expiry ten seconds in the past.
 */
package com.gallevio.sensesupport_android_v2.http.cookie;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.Date;
import java.util.List;

public class MobCookieManager {

    /**
     * Only the static methods are used, so no instance is created.
     */
    private MobCookieManager() {
    }

    /**
     * 初始化CookieSyncManager
     * 
     * @param context
     */
    public static void init(Context context) {
        CookieSyncManager.createInstance(context);
    }

    /**
     * 根据url地址来取cookie
     * 
     * @param url
     * @return
     */
    public static String getCookie(String url) {
        // Returns the cookies held for the URL as one string of name=value pairs joined by
        // semicolons, or null when there are none.
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * 同步cookie到浏览器
     * 
     * @param url
     *            地址
     * @param cookie
     *            cookie
     */
    public static void setCookie(String url, String cookie) {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.setCookie(url, cookie);
        // On API 21 and later, flush writes the cookies to storage; older versions rely on the
        // CookieSyncManager created in init.
        if (Build.VERSION.SDK_INT >= 21) {
            instance.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 使该网址下的所有Cookie字段过期
     * 
     * @param url
     *            Cookie来源网址
     * @param domain
     *            域名
     * @param path
     *            目录
     */
    public static void removeCookies(String url, String domain, String path) {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        String cookie_str = getCookie(url);
        // Ten seconds before now, so the rewritten cookies are already expired and the store drops
        // them.
        Date myDate = new Date(new Date().getTime() - 10 * 1000);
        String new_myDate = DateTimeHelper.FormatToGmt(myDate);
        String new_cookie_str = DateTimeHelper.FormatToString(new_myDate,
                "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'");// 最后面的时间必须符合下面格式Expires=Wed,
                                                   // 10-May-2017 06:30:50
                                                   // GMT;
        if (!StringUtil.isNull(cookie_str)) {
            // Each element is one name=value pair from getCookie, possibly with a leading space
            // that is trimmed from the name below.
            String[] cookies = cookie_str.split(";");
            for (int i = 0; i < cookies.length; i++) {
                String temp = cookies[i];

                if (!StringUtil.isNull(temp) && temp.split(";").length > 0) {
                    String[] cookiesArr = temp.split(";");
                    // The value keeps everything after the first '=', so ' token=a=b' is written
                    // as 'token=a=b;domain=...;path=...;Max-Age=-1;expires=...;'.
                    instance.setCookie(url,
                            cookiesArr[0].split("=")[0].trim() + "="
                                    + cookiesArr[0].split("=", 2)[1] + ";domain="
                                    + domain + ";path=" + path
                                    + ";Max-Age=-1;expires=" + new_cookie_str
                                    + ";");
                }

                // The store is flushed after each cookie rather than once at the end.
                if (Build.VERSION.SDK_INT >= 21) {
                    instance.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

    /**
     * 移除Cookie所有内容
     */
    public static void removeAllCookie() {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Session cookies are removed first, then all remaining cookies.
        instance.removeSessionCookie();
        instance.removeAllCookie();
        if (Build.VERSION.SDK_INT >= 21) {
            instance.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 添加Cookie过期时间
     * 
     * @param cooke_str
     * @return
     */
    private static String addExpireToCookie(String cooke_str) {
        // One day ahead, 86 400 000 ms. The first name=value pair is kept, Expires is inserted
        // after it, and the other attributes are appended, so 'a=1; Path=/' becomes 'a=1;
        // Expires=<date>; Path=/'.
        Date myDate = new Date(new Date().getTime() + 1000 * 60 * 60 * 24);
        String new_myDate = DateTimeHelper.FormatToGmt(myDate);
        String new_cookie_str = DateTimeHelper.FormatToString(new_myDate,
                "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'");
        String ref = "";
        String[] cookiesArr = cooke_str.split(";");
        ref += cookiesArr[0];
        ref += "; ";
        ref += "Expires=";
        ref += new_cookie_str;
        if (cookiesArr.length > 1) {
            for (int i = 1; i < cookiesArr.length; i++) {
                ref += ";";
                ref += cookiesArr[i];
            }
        }
        return ref;
    }

    /**
     * 新增Cookie
     * 
     * @param url
     * @param domain
     * @param path
     * @param cookies
     *            参数格式为：Set-Cookie: weather=warm; Expires=Wed, 29-Mar-2017
     *            17:14:25 GMT; Max-Age=86400; Path=/
     */
    public static void addCookies(String url, String domain, String path,
            List<String> cookies) {
        String old_data_str = "";
        // 36500 days in milliseconds, and the long cast keeps the product from overflowing int.
        // The same number is used as the epoch offset for the Expires date and, as text, for
        // Max-Age.
        Long overdue_time = (long) 36500 * 24 * 60 * 60 * 1000;
        Date old_date = new Date(overdue_time);
        old_data_str = DateTimeHelper.FormatToGmt(old_date);
        old_data_str = DateTimeHelper.FormatToString(old_data_str,
                "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'");// 最后面的时间必须符合下面格式Expires=Wed,
                                                   // 10-May-2017 06:30:50
        for (int i = 0; i < cookies.size(); i++) {
            String itemCookie = cookies.get(i);
            if (!StringUtil.isNull(itemCookie)) {
                if (itemCookie.split(";").length > 0) {
                    String new_item = "";
                    String[] itemCookieArr = itemCookie.split(";");
                    for (int j = 0; j < itemCookieArr.length; j++) {
                        // A limit of 2 keeps '=' inside values, so 'sid=a=b' gives key 'sid' and
                        // value 'a=b'.
                        String[] itemData = itemCookieArr[j].split("=", 2);
                        String key = itemData[0].trim();
                        // secure, HttpOnly and other valueless attributes are flags, so only the key is kept.
                        if (key.equals("secure") || key.equals("HttpOnly")
                                || (itemData.length < 2 && itemCookieArr[j].length() > 2)) {
                            new_item += key + ";";
                        } else if (itemCookieArr[j].length() > 2) {
                            String val = itemData[1];
                            if (key.equals("expires")) {
                                val = old_data_str;
                            } else if (key.equals("Max-Age")) {
                                val = overdue_time + "";
                            } else if (key.equals("path")) {
                                val = path;
                            } else if (key.equals("domain")) {
                                val = domain;
                            }
                            // For 'weather=warm; expires=X; path=/; secure', this builds
                            // 'weather=warm;expires=<far date>;path=<path>;secure;', and the last
                            // semicolon is cut below.
                            new_item += key + "=" + val + ";";
                        }
                    }
                    // 去掉末尾多余的分号
                    if (new_item.length() > 0) {
                        new_item = new_item.substring(0, new_item.length() - 1);
                    }
                    // Each rewritten cookie is written and flushed on its own through setCookie.
                    setCookie(url, new_item);
                }
            }
        }
    }
}
