/*
 * Watches every response on the client for login cookies and saves them, while leaving the request
 * and response unchanged. The request goes ahead first. If any Set-Cookie header contains "UID" or
 * "USERNAME", every Set-Cookie value from that response is stored through MobCookieManager under
 * the same domain and root path.
 */
package com.brisaza.ChangshaInHand.interceptor;

import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 获取cookie拦截器，只负责保存cookie，判断依据是含有【UID】或【USERNAME】
 */
public class CookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response proceed = chain.proceed(chain.request());
        boolean contain = false;
        // With no Set-Cookie headers this list is empty, so the loop never runs and nothing is
        // stored.
        List<String> cookies = proceed.headers("Set-Cookie");
        for(String cookie: cookies){
            if(cookie.contains("UID") || cookie.contains("USERNAME")){
                contain = true;
                break;
            }
        }
        if(contain) {
            // All of the response's cookies are stored, not only the one that matched, so related
            // cookies from a login response are kept together.
            MobCookieManager.addCookies(".citynews.example", ".citynews.example", "/", cookies);
        }
        return proceed;
    }
}
