/*
 * Single-method callback, so a lambda can receive the stored response text.
 */
package com.gallevio.sensesupport_android_v2.http.core;

/**
 * 缓存数据回调（缓存的原始返回内容）
 */
public interface ObserverOnCacheListener {
    void observerOnCache(String result);
}
