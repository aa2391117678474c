/*
 * Typed result callback; cached data goes to success unless a subclass overrides onCache to handle
 * it separately.
 */
package com.gallevio.sensesupport_android_v2.http.listener;

import com.gallevio.sensesupport_android_v2.http.exception.ApiException;

/**
 * 数据请求回调
 */
public abstract class MasterCallback<T> {

    public abstract void success(T t);

    public abstract void error(ApiException e);

    /**
     * 缓存数据：默认按成功数据交给界面
     */
    public void onCache(T t) {
        success(t);
    }
}
