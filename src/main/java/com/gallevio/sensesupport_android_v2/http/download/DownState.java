/*
 * The six states a download can be in, as held by DownEntity.
 */
package com.gallevio.sensesupport_android_v2.http.download;

/**
 * 下载状态
 */
public enum DownState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
