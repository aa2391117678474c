/*
 * Receives one download's Rx events and progress callbacks, records the resulting state on its
 * DownEntity and forwards each event to the entity's listener. The listener is held through a
 * SoftReference taken at construction, and events are forwarded only while it can still be
 * reached. Progress from update() is throttled by the entity's update interval and posted to the
 * main thread through the shared handler.
 */
package com.gallevio.sensesupport_android_v2.http.download;

import android.os.Handler;

import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;
import com.gallevio.sensesupport_android_v2.http.listener.HttpDownloadListener;
import com.gallevio.sensesupport_android_v2.http.listener.IDownloadUpdateListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

/**
 * 下载观察者：更新下载状态，并把下载事件和进度转发给监听器
 */
public class HttpDownObserver<T> implements Observer<T>, IDownloadUpdateListener {
    /**
     * Set in onSubscribe; until then unSubscribe does nothing.
     */
    private Disposable mDisposable;
    private SoftReference<HttpDownloadListener> mDownLoadSubscriberListener;
    private DownEntity downEntity;
    private long startTime = 0;
    private long endTime = 0;
    private Handler handler;

    public HttpDownObserver(DownEntity downEntity, Handler handler) {
        // The listener is captured once here; setDownEntity later changes the entity but not this
        // reference.
        this.mDownLoadSubscriberListener = new SoftReference<>(downEntity.getListener());
        this.downEntity = downEntity;
        this.handler = handler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        downEntity.setState(DownState.START);
        if (mDownLoadSubscriberListener.get() != null) {
            mDownLoadSubscriberListener.get().onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (mDownLoadSubscriberListener.get() != null) {
            mDownLoadSubscriberListener.get().onNext(t);
        }
    }

    @Override
    public void onComplete() {
        downEntity.setState(DownState.FINISH);
        if (mDownLoadSubscriberListener.get() != null) {
            mDownLoadSubscriberListener.get().onComplete(downEntity);
        }
    }

    @Override
    public void onError(Throwable e) {
        downEntity.setState(DownState.ERROR);
        if (mDownLoadSubscriberListener.get() != null) {
            // The error message is recorded on the entity only while the listener can still be
            // reached.
            downEntity.setErrorMessage(e.getMessage());
            mDownLoadSubscriberListener.get().onError(downEntity);
        }
    }

    @Override
    public void update(long read, long count, boolean done) {
        // A count below the stored total, as on a resumed range, is shifted so that read becomes
        // an absolute position. With a total of 1000 and a resumed body of 600, reading 150 gives
        // 150 + 1000 - 600 = 550.
        if (downEntity.getTotalCount() > count) {
            read += downEntity.getTotalCount() - count;
        } else {
            // Otherwise the count becomes the new total.
            downEntity.setTotalCount(count);
        }
        downEntity.setReadLength(read);
        // The read length is stored even when progress callbacks are off, so the next startDown
        // still requests from the right byte.
        if (!downEntity.isUpdateProgress()) {
            return;
        }
        if (mDownLoadSubscriberListener.get() != null) {
            handlerToMainUI();
        }
    }

    /**
     * 按更新间隔节流，在主线程回调进度
     */
    private void handlerToMainUI() {
        endTime = System.currentTimeMillis();
        long spanTime = endTime - startTime;
        // Posts once the update interval has passed since the last post, or once the read length
        // reaches the total, so the final update is never throttled away. Because startTime begins
        // at 0, the first call always posts.
        if ((spanTime >= downEntity.getUpdateIntervalTime()) || downEntity.getReadLength() >= downEntity.getTotalCount()) {
            handler.post(() -> {
                // Checked when the runnable runs on the main thread, so an update queued before a
                // pause or stop is dropped.
                if (downEntity.getState() == DownState.PAUSE || downEntity.getState() == DownState.STOP) {
                    return;
                }
                downEntity.setState(DownState.DOWN);
                mDownLoadSubscriberListener.get().updateProgress(downEntity.getReadLength(), downEntity.getTotalCount());
            });
            startTime = System.currentTimeMillis();
        }
    }

    public void unSubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public DownEntity getDownEntity() {
        return downEntity;
    }

    public void setDownEntity(DownEntity downEntity) {
        this.downEntity = downEntity;
    }

}
