/*
 * Subscribes to a request that yields a string and routes its outcome to optional listener
 * callbacks, around a local response cache and a loading dialog. relevance must supply the
 * BaseRequestEntity before subscription, because the callbacks dereference it. On subscription the
 * observer first checks whether the cache can answer. Offline, it serves an entry younger than the
 * offline limit or reports an error; online, it serves an entry younger than the online limit.
 * After either of these outcomes it disposes the subscription. Otherwise it shows the dialog, and
 * onNext passes the result on and stores it under the cache URL.
 */
package com.gallevio.sensesupport_android_v2.http.core;

import android.app.Activity;
import android.content.Context;

import com.gallevio.sensesupport_android_v2.R;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.common.view.LoadingDialog;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.cache.DBCacheUtil;
import com.gallevio.sensesupport_android_v2.http.cache.ResponseCacheEntity;
import com.gallevio.sensesupport_android_v2.http.entity.BaseRequestEntity;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.exception.HttpTimeException;
import com.gallevio.sensesupport_android_v2.http.listener.AbsLoadingObserver;
import com.gallevio.sensesupport_android_v2.util.DeviceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

/**
 * 功能封装：
 * 1、封装统一对错误的统一处理
 * 2、可自定义错误处理组件并切换
 * 3、统一的弹出和关闭进度条操作
 * 4、自定义弹出进度条的显示样式。进度条可设置是否允许点击屏幕取消
 * 4、订阅事件自动自动取消订阅
 * 5、订阅接口成功时，根据请求内容自动缓存请求结果
 * ——————————————————————————————————————————
 *
 */
public class HttpRequestObserver extends AbsLoadingObserver implements Observer<String> {
    /**
     * Kept so that cached answers and onDispose can cancel the request.
     */
    private Disposable mDisposable;

    /**
     * Listeners and the context are held softly and may be cleared under memory pressure, so
     * callers check get() for null and skip the callback.
     */
    private SoftReference<ObserverOnNextListener> mOnNextListener;
    private SoftReference<ObserverOnErrorListener> mOnErrorListener;
    private SoftReference<ObserverOnCacheListener> mOnCacheListener;

    /**
     * isAlive casts this to Activity, so the observer needs an Activity context.
     */
    private SoftReference<Context> mActivity;
    private LoadingDialog mLoadingDialog;
    private BaseRequestEntity requestEntity;

    /**
     * With no listeners, results and errors reach nobody; only caching and the dialog still work.
     */
    public HttpRequestObserver(Context con) {
        this(con, null, null);
    }

    public HttpRequestObserver(Context con, ObserverOnNextListener observerOnNextListener, ObserverOnErrorListener observerOnErrorListener) {
        this(con, observerOnNextListener, observerOnErrorListener, null);
    }

    public HttpRequestObserver(Context con, ObserverOnNextListener observerOnNextListener, ObserverOnErrorListener observerOnErrorListener, ObserverOnCacheListener observerOnCacheListener) {
        this.mActivity = new SoftReference<>(con);
        this.mOnErrorListener = new SoftReference<>(observerOnErrorListener);
        this.mOnNextListener = new SoftReference<>(observerOnNextListener);
        this.mOnCacheListener = new SoftReference<>(observerOnCacheListener);
    }

    @Override
    public void onSubscribe(Disposable d) {
        //订阅事件
        mDisposable = d;
        // When the page is gone or finishing, this returns at once, skipping the cache check and
        // the dialog, and leaves the subscription running.
        if (!isAlive()) {
            return;
        }
        //如果网络不可用 从缓存获取
        if (!DeviceUtil.isNetWorkConnected(AppMaster.getInstance().getAppContext())) {
            if (requestEntity.isCache()) {
                //请求允许使用缓存
                ResponseCacheEntity entity = DBCacheUtil.getInstance().queryBy(requestEntity.getCacheUrl());
                if (entity == null) {
                    //如果没有找到缓存
                    errorHandler(new ApiException(new Throwable(), 4099, "没有找到缓存数据"));
                } else {
                    //找到了缓存
                    if ((System.currentTimeMillis() - entity.getTime()) / 1000 < requestEntity.getCacheNoNetWorkTime()) {
                        if (mOnCacheListener.get() != null) {
                            mOnCacheListener.get().observerOnCache(entity.getResult());
                        }
                        //如果缓存数据没过期
                        onComplete();
                    } else {
                        //数据过期
                        errorHandler(new ApiException(new Throwable(), 4100, "当前缓存已过期"));
                    }
                }
            } else {
                //无可用网络
                errorHandler(new ApiException(new Throwable(), 65824, "网络不给力"));
            }
            // Disposing after every offline outcome keeps the network request from running.
            mDisposable.dispose();
            return;
        } else {
            //有可用网络
            if (requestEntity.isCache()) {
                ResponseCacheEntity entity = DBCacheUtil.getInstance().queryBy(requestEntity.getCacheUrl());
                if (entity != null) {
                    // The online limit works the same way; a stale or missing entry falls through
                    // to the real request.
                    if ((System.currentTimeMillis() - entity.getTime()) / 1000 < requestEntity.getCacheNetWorkTime()) {
                        if (mOnCacheListener.get() != null) {
                            mOnCacheListener.get().observerOnCache(entity.getResult());
                        }
                        //如果缓存数据没过期
                        onComplete();
                        mDisposable.dispose();
                        return;
                    }
                }
            }
        }
        // Reached only when the network request goes ahead.
        if (requestEntity.isShowProgress()) {
            //需要显示进度条时
            initProgressDialog(requestEntity.isCancelProgress());
        }
    }

    @Override
    public void onNext(String result) {
        if (mOnNextListener.get() != null) {
            // The dialog is closed only when an onNext listener is present.
            dismissProgressDialog();
            mOnNextListener.get().observerOnNext(result);
        }
        // Results are cached whether or not a listener took them, and an existing row for the
        // cache URL is updated instead of adding another.
        if (requestEntity.isCache()) {
            long time = System.currentTimeMillis();
            ResponseCacheEntity entity = DBCacheUtil.getInstance().queryBy(requestEntity.getCacheUrl());
            if (entity == null) {
                entity = new ResponseCacheEntity(requestEntity.getCacheUrl(), result, time);
                DBCacheUtil.getInstance().save(entity);
            } else {
                entity.setResult(result);
                entity.setTime(time);
                DBCacheUtil.getInstance().update(entity);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        errorHandler(e);
        dismissProgressDialog();
    }

    /**
     * Nothing is done on completion; the dialog is closed in onNext or onError.
     */
    @Override
    public void onComplete() {

    }

    /**
     * 错误默认统一处理
     *
     * @param e
     */
    private void errorHandler(Throwable e) {
        // Errors are dropped once the context has been reclaimed or when no error listener is set.
        if (mActivity.get() == null) {
            return;
        }
        //如果需要自定义错误处理，则走自定义错误处理
        ObserverOnErrorListener errorListener = mOnErrorListener.get();
        if (errorListener == null) {
            return;
        }
        // Every error reaches the listener as an ApiException: timeouts keep their own code, and
        // other throwables get code 4098.
        if (e instanceof ApiException) {
            errorListener.observerOnError((ApiException) e);
        } else if (e instanceof HttpTimeException) {
            HttpTimeException httpTimeException = (HttpTimeException) e;
            errorListener.observerOnError(new ApiException(httpTimeException, httpTimeException.getCode(), httpTimeException.getMessage()));
        } else {
            errorListener.observerOnError(new ApiException(e, 4098, e.getMessage()));
        }
    }

    /**
     * 初始化窗口
     *
     * @param cancelBack 是否可以点击屏幕取消
     */
    private void initProgressDialog(boolean cancelBack) {
        if (!requestEntity.isShowProgress()) {
            return;
        }
        Context context = mActivity.get();
        // The dialog is built once and reused. With cancelBack, cancelling the dialog disposes the
        // request through onDispose.
        if (mLoadingDialog == null && context != null) {
            mLoadingDialog = new LoadingDialog(context,
                    R.style.NewCustomDialog,
                    cancelBack,
                    CSWBHttpMaster.getInstance().getLoadingLayoutId());
            if (cancelBack) {
                mLoadingDialog.setOnCancelListener(dialogInterface -> {
                    this.onDispose();
                });
            }
        }
        mLoadingDialog.showDialog();
    }

    private void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.closeDialog();
        }
    }

    public void onDispose() {
        // Only an active subscription is disposed and reported as cancelled with code 4112, so
        // repeated calls report it once.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            errorHandler(new ApiException(new Throwable(), 4112, "请求取消"));
        }
    }

    /**
     * 判断当前页面是否已经被回收
     *
     * @return
     */
    private boolean isAlive() {
        if (mActivity.get() == null) {
            return false;
        }
        return !((Activity) mActivity.get()).isFinishing();
    }

    public Context getContext() {
        return mActivity.get();
    }

    /**
     * Must be called before subscribing, because the entity carries the cache URL, the age limits
     * and the dialog flags.
     */
    public void relevance(BaseRequestEntity entity) {
        requestEntity = entity;
    }
}
