/*
 * Mutable state of one download, shared between the caller and the code that runs the transfer.
 * The caller sets the url, save path and listener. The transfer code writes back the state, bytes
 * read, total length, error text and the service it reuses. Connection timeout, progress interval
 * and the progress flag keep their defaults of 6 s, 500 ms and true, since they have no setters.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.http.download.DownState;
import com.gallevio.sensesupport_android_v2.http.download.HttpDownService;
import com.gallevio.sensesupport_android_v2.http.listener.HttpDownloadListener;

/**
 * 一个下载任务
 */
public class DownEntity {
    /**
     * 下载地址
     */
    private String url;
    /**
     * 保存路径
     */
    private String savePath;
    /**
     * Raw type, so the type of the listener's onNext argument is not checked here.
     */
    private HttpDownloadListener listener;
    /**
     * 下载用的service，断点续传时复用
     */
    private HttpDownService service;
    /**
     * Null until first set, so code that switches on the state must handle null.
     */
    private DownState state;
    /**
     * 已下载长度
     */
    private long readLength;
    /**
     * 总长度
     */
    private long totalCount;
    /**
     * 连接超时（秒）
     */
    private int connectionTime = 6;
    /**
     * 进度回调的最小间隔（毫秒）
     */
    private long updateIntervalTime = 500;
    /**
     * 是否回调进度
     */
    private boolean updateProgress = true;
    private String errorMessage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public HttpDownloadListener getListener() {
        return listener;
    }

    public void setListener(HttpDownloadListener listener) {
        this.listener = listener;
    }

    public HttpDownService getService() {
        return service;
    }

    public void setService(HttpDownService service) {
        this.service = service;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    /**
     * Zero until set, so a percentage built from readLength must check this value first.
     */
    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public int getConnectionTime() {
        return connectionTime;
    }

    public long getUpdateIntervalTime() {
        return updateIntervalTime;
    }

    public boolean isUpdateProgress() {
        return updateProgress;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
