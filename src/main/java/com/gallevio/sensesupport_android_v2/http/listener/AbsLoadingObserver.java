/*
 * Base class with one hook, onDispose, for tearing down an observer.
 */
package com.gallevio.sensesupport_android_v2.http.listener;

/**
 * 带加载框的请求观察者：加载框被取消时取消请求
 */
public abstract class AbsLoadingObserver {

    public abstract void onDispose();
}
