/*
 * Single-method callback that receives the body text of a successful response.
 */
package com.gallevio.sensesupport_android_v2.http.core;

/**
 * 请求成功回调（原始返回内容）
 */
public interface ObserverOnNextListener {
    void observerOnNext(String result);
}
