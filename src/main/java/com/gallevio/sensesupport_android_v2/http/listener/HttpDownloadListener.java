/*
 * Download callbacks: subclasses must implement start, finished file, completion and progress,
 * while error, pause and stop do nothing by default.
 */
package com.gallevio.sensesupport_android_v2.http.listener;

import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;

/**
 * 下载回调
 */
public abstract class HttpDownloadListener<T> {

    public abstract void onStart();

    /**
     * 下载完成（文件已写入）
     */
    public abstract void onNext(T t);

    public abstract void onComplete(DownEntity entity);

    public abstract void updateProgress(long readLength, long countLength);

    public void onError(DownEntity entity) {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
