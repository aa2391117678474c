/*
 * Collects HTTP settings: the cookie domain, the response code 1 treated as success, the base
 * URLs, and the ad click URL, built at compile time by appending a query path to HTTP_REQUEST_URL.
 */
package com.brisaza.ChangshaInHand.constant;

/**
 * Http请求相关参数
 */
public class HttpConstant {

    /**
     * 请求时传递的cookie
     */
    public static final String COOKIES = ".newsapp.example";

    /**
     * Http请求成功的返回码
     */
    public static final int HTTP_REQUEST_SUCCESS = 1;

    /**
     * 网络请求地址
     */
    public static final String HTTP_REQUEST_URL = "https://android.newsapp.example";

    public static final String DOMAIN = "https://www.newsapp.example";

    public static final String DOMAIN_TEST = "https://app-test.newsapp.example";

    /**
     * 广告点击访问路径
     */
    public static final String AD_URL = HTTP_REQUEST_URL + "/default.php?mod=site_ad_content&a=click_and_go_url";

    /**
     * 配置请求接口的站点id
     */
    public static final int CONFIG_SITE_ID = 2;
}
