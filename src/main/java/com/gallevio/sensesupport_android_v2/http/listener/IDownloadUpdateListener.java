/*
 * Receives the running byte count, the total length, and whether the stream has ended.
 */
package com.gallevio.sensesupport_android_v2.http.listener;

/**
 * 下载进度回调（在下载线程）
 */
public interface IDownloadUpdateListener {
    void update(long read, long count, boolean done);
}
