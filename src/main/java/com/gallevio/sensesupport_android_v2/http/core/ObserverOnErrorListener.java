/*
 * Single-method callback that receives a failed request's ApiException, with its code and message
 * together.
 */
package com.gallevio.sensesupport_android_v2.http.core;

import com.gallevio.sensesupport_android_v2.http.exception.ApiException;

/**
 * 请求失败回调
 */
public interface ObserverOnErrorListener {
    void observerOnError(ApiException e);
}
